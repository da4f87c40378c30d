package cadcdb32;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the catalog calls of the native library cadcdb32 (stubs/ only; the real library
 * and its database server can't be had here). A Wcatalog block (MsgType 2000 + function) is
 * answered from the embedded HSQLDB database's own java.sql.DatabaseMetaData: the first columns
 * of the engine's result, as many as the driver sent descriptors for, are described in the
 * Sqlda, and the result stays open as a cursor whose FETCH id goes in Sqlwa.stmtid and whose
 * CLOSE id goes little-endian in Sqlwa.filler2. The driver then fetches the rows with QEXEC
 * through Engine.Session.exec.
 */
final class Catalog
{
	// Offsets of the parts in the Wcatalog header
	static final int SQLWA = 8, SQLDA = 12, AUTHID = 20, TABLE = 24, COLUMN = 28, FLAG = 32, MSGTYPE = 36;

	private Catalog() { }

	static int answer(Engine.Session s, Engine.Buf b) throws SQLException
	{
		int wa = b.i(SQLWA), da = b.i(SQLDA), flag = b.a[b.i(FLAG)];
		String schema = name(b, AUTHID), table = name(b, TABLE), column = name(b, COLUMN);
		DatabaseMetaData md = s.c.getMetaData();
		ResultSet rs;
		switch (b.s(b.i(MSGTYPE)) - 2000) {
		case 2: rs = md.getColumns(null, schema, table, column); break;
		case 3: rs = md.getBestRowIdentifier(null, schema, table, DatabaseMetaData.bestRowTemporary, true); break;
		case 4: rs = md.getIndexInfo(null, schema, table, flag == 1, true); break;
		case 5: rs = md.getTables(null, schema, table, types(flag)); break;
		case 10: rs = md.getProcedures(null, schema, table); break;
		case 11: rs = md.getProcedureColumns(null, schema, table, column); break;
		default: throw new SQLException("Catalog function " + b.s(b.i(MSGTYPE)) + " not supported", "0A000", -1);
		}
		Engine.Stmt st = new Engine.Stmt();
		st.rs = rs;
		Engine.Sqlda sqlda = new Engine.Sqlda(b, da);
		ResultSetMetaData m = rs.getMetaData();
		int n = Math.min(sqlda.list1.size(), m.getColumnCount());
		for (int i = 0; i < n; i++) sqlda.list1.get(i).describe(b, m, i + 1);
		b.s(da + 14, n);
		b.i(wa + Engine.WA_STMTID, s.id(st, Engine.FETCH));
		int close = s.id(st, Engine.CLOSE);
		for (int i = 0; i < 4; i++) b.a[wa + Engine.WA_FILLER2 + i] = (byte) (close >> 8 * i);
		return 0;
	}

	/** A name or pattern the driver sent; empty means any. */
	private static String name(Engine.Buf b, int part)
	{
		String v = b.str(b.i(part), 32);
		return v.isEmpty() ? null : v;
	}

	/** The table types of the flag's bits: TABLE 1, VIEW 2, SYNONYM 4. */
	private static String[] types(int flag)
	{
		List<String> t = new ArrayList<>();
		String[] names = {"TABLE", "VIEW", "SYNONYM"};
		for (int i = 0; i < names.length; i++) if ((flag & 1 << i) != 0) t.add(names[i]);
		return t.toArray(new String[0]);
	}
}
