package cadcdb32;

import ca.quabeto.io.NativeFormat;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in engine for the database's native client library cadcdb32 (stubs/ only; the real
 * library and its database server can't be had here). stubs/native/cadcdb32.c hands it every
 * buffer that ca.quabeto.db.Jni or PJni passes to a native method. It reads the block the driver
 * wrote, does the work on an embedded HSQLDB database and writes the answer fields (sqlcode,
 * message, row count, descriptors, ids, values) back into the same buffer, at the places the
 * ca.quabeto.db classes read them. The database is the system property cadcdb32.url, in memory
 * by default.
 */
public final class Engine
{
	static final String URL = "cadcdb32.url";
	static final int WDBSQLE = 0, CONNECT = 1, DISCONNECT = 2, CATALOG = 8;
	// Sqlca and Sqlwa fields, from the start of each part
	static final int CA_VERSION = 12, CA_RELEASE = 14, CA_SQLCODE = 24, CA_ERRMSG = 30,
		CA_ERROR4 = 132, CA_AUTHID = 160, CA_PLAN = 178;
	static final int WA_COMMAND = 12, WA_FILLER2 = 28, WA_STMTID = 32, WA_NUM = 52, WA_VARS = 56;
	// Roles of the ids handed out by a prepare
	static final int STMT = 0, DECLARE = 1, OPEN = 2, FETCH = 3, CLOSE = 4;

	private static final Map<Integer, Session> sessions = new ConcurrentHashMap<>();
	private static final Set<String> databases = ConcurrentHashMap.newKeySet();
	private static int handles = 0;

	private Engine() { }

	/**
	 * Entry point of every native method; fn tells which one. The answer goes into buf.
	 */
	public static short call(int fn, byte[] buf)
	{
		Buf b = new Buf(buf);
		int ca = b.i(4);
		b.i(ca + CA_ERROR4, 0);
		int code;
		String msg = "";
		try {
			switch (fn) {
			case CONNECT:	code = connect(b, ca); break;
			case DISCONNECT: code = session(b).disconnect(b); break;
			case WDBSQLE:	code = session(b).sqle(b, ca); break;
			case CATALOG:	code = session(b).catalog(b, ca); break;
			default:	code = 0;
			}
		} catch (SQLException e) {
			code = e.getErrorCode() == 0 ? -1 : -Math.abs(e.getErrorCode());
			msg = e.getMessage();
		} catch (RuntimeException e) {
			code = -1;
			msg = e.toString();
		}
		b.i(ca + CA_SQLCODE, code);
		b.str(ca + CA_ERRMSG, msg, 80, ' ');
		return 0;
	}

	private static Session session(Buf b) throws SQLException
	{
		Session s = sessions.get(b.i(b.i(0) + 10));
		if (s == null) throw new SQLException("Connection not open", "08003", -1);
		return s;
	}

	/**
	 * Wconnect: opens an engine session for the signon and keeps its handle in the Attach block,
	 * which the driver sends back with every later call of this connection.
	 */
	private static synchronized int connect(Buf b, int ca) throws SQLException
	{
		String user = b.str(b.i(20), 8).toUpperCase();
		String appl = b.str(b.i(16), 20).toUpperCase();
		String url = System.getProperty(URL, "jdbc:hsqldb:mem:cadcdb32");
		Connection c = DriverManager.getConnection(url, "SA", "");
		c.setAutoCommit(false);
		if (databases.add(url)) {
			run(c, "SET DATABASE TRANSACTION CONTROL MVCC");
			if (!exists(c, "SYSADM")) {
				run(c, "CREATE SCHEMA SYSADM AUTHORIZATION DBA");
				run(c, "CREATE VIEW SYSADM.AUTHORIZATION AS SELECT SCHEMA_NAME AS ENTITY_NAME,"
					+ " 'P' AS STATUS, 'S' AS AUTH_USAGE FROM INFORMATION_SCHEMA.SCHEMATA");
			}
		}
		String authid = user.length() == 0 ? "SYSADM" : user;
		if (!exists(c, authid)) run(c, "CREATE SCHEMA \"" + authid + "\" AUTHORIZATION DBA");
		run(c, "SET SCHEMA \"" + authid + "\"");
		c.commit();
		int h = ++handles;
		sessions.put(h, new Session(c, authid, appl.length() == 0 ? "DAJAVA" : appl));
		b.i(b.i(0) + 10, h);
		return 0;
	}

	private static boolean exists(Connection c, String schema) throws SQLException
	{
		try (PreparedStatement ps = c.prepareStatement(
				"SELECT 1 FROM INFORMATION_SCHEMA.SCHEMATA WHERE SCHEMA_NAME = ?")) {
			ps.setString(1, schema);
			try (ResultSet rs = ps.executeQuery()) { return rs.next(); }
		}
	}

	private static void run(Connection c, String sql) throws SQLException
	{
		try (Statement s = c.createStatement()) { s.execute(sql); }
	}

	/** One connection of the driver. */
	static final class Session
	{
		final Connection c;
		final String authid, plan;
		final Map<Integer, Object[]> ids = new HashMap<>();
		private int next = 0;

		Session(Connection c, String authid, String plan)
		{
			this.c = c;
			this.authid = authid;
			this.plan = plan;
		}

		synchronized int disconnect(Buf b) throws SQLException
		{
			sessions.remove(b.i(b.i(0) + 10));
			c.rollback();
			c.close();
			return 0;
		}

		/**
		 * An id for one role of a statement. Every byte stays below 0x80, since the driver
		 * decodes some ids through its character encoding.
		 */
		int id(Stmt st, int role)
		{
			int n = ++next, id = (n & 0x7f) | (n >> 7 & 0x7f) << 8 | (n >> 14 & 0x7f) << 16;
			ids.put(id, new Object[] {st, role});
			return id;
		}

		/**
		 * Wdbsqle: one Sqlwa command.
		 */
		synchronized int sqle(Buf b, int ca) throws SQLException
		{
			int wa = b.i(8), st = b.i(12), da = b.i(16);
			String cmd = b.str(wa + WA_COMMAND, 5);
			Sqlda sqlda = da == 0 ? null : new Sqlda(b, da);
			String sql = st == 0 ? null : b.sql(st, (da == 0 ? b.i(20) : da) - st - 1).split("\0")[0];
			switch (cmd) {
			case "OPENP":
				int slot = wa + WA_VARS + 16 * b.s(wa + WA_NUM) + 4;
				b.str(slot + 2, authid, 18, ' ');
				b.str(slot + 22, plan, 18, ' ');
				b.str(ca + CA_VERSION, "15", 2, ' ');
				b.str(ca + CA_RELEASE, "00", 2, ' ');
				b.str(ca + CA_AUTHID, authid, 18, ' ');
				b.str(ca + CA_PLAN, plan, 18, ' ');
				return 0;
			case "INQMU":
				// 38-45 catalog name, 54 'R' when read-only
				StringBuilder q = new StringBuilder(String.format("%-71s", ""));
				q.setCharAt(4, 'Y');
				q.replace(38, 46, String.format("%-8.8s", c.getCatalog()));
				q.setCharAt(54, c.isReadOnly() ? 'R' : 'W');
				b.str(wa + WA_VARS + 16 * b.s(wa + WA_NUM) + 6, q.toString(), 71, ' ');
				return 0;
			case "QDELP":
				return 0;
			case "CLOSE":
				for (Object[] r : ids.values()) ((Stmt) r[0]).close();
				ids.clear();
				return 0;
			case "QEXEI":
				try (Statement s = c.createStatement()) {
					s.execute(sql);
					b.i(ca + CA_ERROR4, Math.max(s.getUpdateCount(), 0));
				}
				return 0;
			case "QPRPC":
			case "QPRPD":
			case "QPRPP":
				return prepare(b, wa, st, cmd, sql, sqlda);
			case "QEXEC":
				return exec(b, ca, b.i(wa + WA_STMTID), sqlda);
			}
			throw new SQLException("Invalid command " + cmd, "42000", -1);
		}

		/**
		 * Prepares a cursor (QPRPC), an update (QPRPD) or a call (QPRPP), describes it in the
		 * Sqlda and answers the statement id, and the DECLARE, OPEN, FETCH and CLOSE ids in the
		 * first 16 statement bytes.
		 */
		private int prepare(Buf b, int wa, int st, String cmd, String sql, Sqlda da) throws SQLException
		{
			Stmt s = new Stmt();
			if (cmd.equals("QPRPC")) {
				Matcher m = CURSOR.matcher(sql);
				if (m.matches()) sql = m.group(1);
			}
			s.call = cmd.equals("QPRPP");
			s.ps = s.call ? c.prepareCall(sql) : c.prepareStatement(sql);
			int params = s.ps.getParameterMetaData().getParameterCount();
			if (s.call) {
				s.outputs(b, da);
				b.i(wa + WA_STMTID, id(s, STMT));
				return 0;
			}
			ResultSetMetaData md = cmd.equals("QPRPC") ? s.ps.getMetaData() : null;
			int cols = md == null ? 0 : md.getColumnCount();
			if (params > da.list1.size() || da.list2 != null && cols > da.list2.size()) {
				b.s(da.at + 14, params);
				if (da.list2 != null) b.s(da.head2 + 14, cols);
				s.close();
				return -136;
			}
			b.s(da.at + 14, params);
			if (md != null) {
				for (int i = 0; i < cols; i++) da.list2.get(i).describe(b, md, i + 1);
				b.s(da.head2 + 14, cols);
			}
			b.i(wa + WA_STMTID, id(s, STMT));
			ByteBuffer ids = ByteBuffer.wrap(b.a, st, 16).order(ByteOrder.LITTLE_ENDIAN);
			for (int r = DECLARE; r <= CLOSE; r++) ids.putInt(id(s, r));
			return 0;
		}

		/**
		 * QEXEC: runs the statement, opens, fetches from or closes the cursor the id names.
		 */
		private int exec(Buf b, int ca, int id, Sqlda da) throws SQLException
		{
			Object[] r = ids.get(id);
			if (r == null) throw new SQLException("Statement " + id + " not prepared", "26000", -514);
			Stmt s = (Stmt) r[0];
			switch ((Integer) r[1]) {
			case STMT:
				if (s.call) return s.call(b, da);
				s.bind(b, da);
				b.i(ca + CA_ERROR4, s.ps.executeUpdate());
				return 0;
			case OPEN:
				if (da != null && da.dir == 'T') s.bind(b, da);
				s.close();
				s.rs = s.ps.executeQuery();
				return 0;
			case FETCH:
				if (s.rs == null || !s.rs.next()) return 100;
				da.put(b, s.rs);
				return 0;
			case CLOSE:
				s.close();
				return 0;
			}
			return 0;
		}

		synchronized int catalog(Buf b, int ca) throws SQLException
		{
			return Catalog.answer(this, b);
		}
	}

	static final Pattern CURSOR = Pattern.compile(
		"\\s*DECLARE\\s+\\S+\\s+CURSOR\\s+(?:WITH\\s+HOLD\\s+)?FOR\\s+(.*)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	/** A prepared statement of the engine with its open cursor. */
	static final class Stmt
	{
		PreparedStatement ps;
		ResultSet rs;
		boolean call;

		void close() throws SQLException
		{
			if (rs != null) rs.close();
			rs = null;
		}

		// For a call: the markers of its IN and INOUT, and of its OUT and INOUT parameters
		final List<Integer> ins = new ArrayList<>(), outs = new ArrayList<>();

		/**
		 * Binds the values of the input list, in order, to the statement's markers, or to the
		 * input markers of a call.
		 */
		void bind(Buf b, Sqlda da) throws SQLException
		{
			if (da == null) return;
			int n = ps.getParameterMetaData().getParameterCount(), p = da.slots;
			for (int i = 0, k = 0; i < da.list1.size() && k < n; i++) {
				Var v = da.list1.get(i);
				if (!v.written()) continue;
				ps.setObject(call ? ins.get(k++) : ++k, v.get(b, p));
				p += 2 + v.len();
			}
		}

		/**
		 * QPRPP: sorts the call's markers into inputs and outputs, and answers the size of each
		 * output the driver registered.
		 */
		void outputs(Buf b, Sqlda da) throws SQLException
		{
			ParameterMetaData md = ps.getParameterMetaData();
			for (int i = 1; i <= md.getParameterCount(); i++) {
				int mode = md.getParameterMode(i);
				if (mode != ParameterMetaData.parameterModeOut) ins.add(i);
				if (mode == ParameterMetaData.parameterModeOut || mode == ParameterMetaData.parameterModeInOut) outs.add(i);
			}
			for (int j = 0; j < da.list2.size() && j < outs.size(); j++) da.list2.get(j).size(b, md, outs.get(j));
		}

		/**
		 * QEXEC of a call: binds the inputs, runs it and writes the outputs into the slots of
		 * the second list.
		 */
		int call(Buf b, Sqlda da) throws SQLException
		{
			CallableStatement cs = (CallableStatement) ps;
			bind(b, da);
			for (int i : outs) cs.registerOutParameter(i, cs.getParameterMetaData().getParameterType(i));
			cs.execute();
			int p = da.slots;
			for (Var v : da.list1) if (v.read()) p += 2 + v.len();
			for (int j = 0; j < da.list2.size() && j < outs.size(); j++) {
				Var v = da.list2.get(j);
				if (!v.read()) continue;
				v.put(b, p, v.value(cs.getObject(outs.get(j))));
				p += 2 + v.len();
			}
			return 0;
		}
	}

	/** An Sqlda: one or two descriptor lists, then the value slots. */
	static final class Sqlda
	{
		final int at;
		final char dir;
		final List<Var> list1;
		List<Var> list2;
		int head2, slots;

		Sqlda(Buf b, int at)
		{
			this.at = at;
			dir = (char) b.a[at + 7];
			int p = at + 16;
			list1 = vars(b, p, b.s(at + 12));
			p += 44 * list1.size();
			if (b.str(p, 6).equals("*SQLDA")) {
				head2 = p;
				list2 = vars(b, p + 16, b.s(p + 12));
				p += 16 + 44 * list2.size();
			}
			slots = p;
		}

		private static List<Var> vars(Buf b, int p, int n)
		{
			List<Var> l = new ArrayList<>();
			for (int i = 0; i < n; i++) l.add(new Var(b, p + 44 * i));
			return l;
		}

		/**
		 * Writes the current row into the slots the driver reads, one column per descriptor;
		 * descriptors past the row's columns get no value.
		 */
		void put(Buf b, ResultSet rs) throws SQLException
		{
			int p = slots, cols = rs.getMetaData().getColumnCount();
			for (int i = 0; i < list1.size(); i++) {
				Var v = list1.get(i);
				if (!v.read()) continue;
				v.put(b, p, i < cols ? v.value(rs.getObject(i + 1)) : null);
				p += 2 + v.len();
			}
		}
	}

	/** One 44-byte Sqlda descriptor. */
	static final class Var
	{
		final int at;
		int type, size, scale, data;

		Var(Buf b, int at)
		{
			this.at = at;
			type = b.s(at);
			if (decimal()) {
				size = b.a[at + 2] & 0xff;
				scale = b.a[at + 3] & 0xff;
			} else size = b.s(at + 2);
			data = b.i(at + 4);
		}

		boolean decimal()	{ int t = type & ~1; return t == 436 || t == 438 || t == 484 || t == 486; }
		/** The driver writes a slot for this descriptor. */
		boolean written()	{ return type != 0 && size != 0 && data != 0; }
		/** The driver reads a slot for this descriptor. */
		boolean read()		{ return type != 0 && data != 0; }

		/** Value bytes after the 2-byte indicator. */
		int len()
		{
			switch (type & ~1) {
			case 448: case 456: case 464: case 472: return size + 2;
			case 480: return 8;
			case 484: case 486: return size / 2 + 1;
			case 462: return size * 2;
			case 496: return 4;
			case 500: return 2;
			default: return size;
			}
		}

		/**
		 * Describes column i of a result in this descriptor with the type code the driver maps.
		 */
		void describe(Buf b, ResultSetMetaData md, int i) throws SQLException
		{
			int prec = md.getPrecision(i);
			scale = Math.max(md.getScale(i), 0);
			switch (md.getColumnType(i)) {
			case Types.CHAR:	type = 452; size = prec; break;
			case Types.SMALLINT:
			case Types.TINYINT:
			case Types.BOOLEAN:	type = 500; size = 2; break;
			case Types.INTEGER:	type = 496; size = 4; break;
			case Types.BIGINT:	type = 484; size = 19; scale = 0; break;
			case Types.DECIMAL:	type = 484; size = Math.min(prec, 31); break;
			case Types.NUMERIC:	type = 436; size = Math.min(prec, 31); break;
			case Types.DOUBLE:
			case Types.FLOAT:
			case Types.REAL:	type = 480; size = 8; break;
			case Types.DATE:	type = 384; size = 10; break;
			case Types.TIME:	type = 388; size = 8; break;
			case Types.TIMESTAMP:	type = 392; size = 26; break;
			// the driver takes the precision of a VARCHAR as its size less 2
			default:		type = 448; size = Math.min(Math.max(prec, 1), 32000) + 2;
			}
			if (md.isNullable(i) != ResultSetMetaData.columnNoNulls) type |= 1;
			b.s(at, type);
			if (decimal()) {
				b.a[at + 2] = (byte) size;
				b.a[at + 3] = (byte) scale;
			} else b.s(at + 2, size);
			b.str(at + 12, md.getColumnLabel(i), 32, '\0');
		}

		/**
		 * Sets the size of the output that marker i of a call returns, where the type the driver
		 * registered has no fixed size.
		 */
		void size(Buf b, ParameterMetaData md, int i) throws SQLException
		{
			if (decimal()) {
				b.a[at + 2] = (byte) Math.min(md.getPrecision(i), 31);
				b.a[at + 3] = (byte) Math.max(md.getScale(i), 0);
			} else if (len() == size || len() == size + 2) b.s(at + 2, Math.min(Math.max(md.getPrecision(i), 1), 32000));
		}

		/** A value of the engine, as the Java value this descriptor's type carries. */
		Object value(Object o)
		{
			if (o == null) return null;
			Number n = o instanceof Number ? (Number) o : o instanceof Boolean ? (Boolean) o ? 1 : 0 : null;
			switch (type & ~1) {
			case 480: return n == null ? Double.valueOf(o.toString().trim()) : n.doubleValue();
			case 496: case 500: return n == null ? Integer.valueOf(o.toString().trim()) : n.intValue();
			case 436: case 438: case 484: case 486:
				return o instanceof BigDecimal ? o : new BigDecimal(n == null ? o.toString().trim() : n.toString());
			default: return o;
			}
		}

		/** Writes one slot at p: the indicator, then the value. */
		void put(Buf b, int p, Object x)
		{
			int n = len();
			java.util.Arrays.fill(b.a, p, p + 2 + n, (byte) 0);
			if (x == null) {
				if ((type & 1) == 1) b.a[p] = b.a[p + 1] = (byte) -1;
				return;
			}
			p += 2;
			switch (type & ~1) {
			case 448: case 456:
				String s = x.toString();
				if (s.length() > size) s = s.substring(0, size);
				b.s(p, s.length());
				b.str(p + 2, s, size, ' ');
				break;
			case 480: b.bb.putDouble(p, (Double) x); break;
			case 496: b.i(p, (Integer) x); break;
			case 500: b.s(p, (Integer) x); break;
			case 484: case 486: Decimal.packed(b.a, p, n, (BigDecimal) x, scale); break;
			case 436: case 438: b.str(p, Decimal.zoned((BigDecimal) x, size, scale), n, ' '); break;
			case 392:
				String t = x.toString();
				t = (t + "000000").substring(0, 26);
				b.str(p, t.substring(0, 10) + '-' + t.substring(11, 13) + '.' + t.substring(14, 16)
					+ '.' + t.substring(17), n, ' ');
				break;
			default: b.str(p, x.toString(), n, ' ');
			}
		}

		/** Reads the value the driver wrote in the slot at p; null for a null indicator. */
		Object get(Buf b, int p)
		{
			if ((type & 1) == 1 && b.a[p] == -1 && b.a[p + 1] == -1) return null;
			p += 2;
			switch (type & ~1) {
			case 448: case 456:
				return b.raw(p + 2, size).substring(0, Math.min(b.s(p), size));
			case 480: return b.bb.getDouble(p);
			case 496: return b.i(p);
			case 500: return (int) b.s(p);
			case 484: case 486: return Decimal.packed(b.a, p, len(), scale);
			case 436: case 438: return Decimal.zoned(b.raw(p, size), scale);
			case 392:
				String t = b.raw(p, size);
				return Timestamp.valueOf(t.substring(0, 10) + ' ' + t.substring(11, 19).replace('.', ':')
					+ t.substring(19));
			default: return b.raw(p, size);
			}
		}
	}

	/** The buffer, read and written in the driver's byte order and character encoding. */
	static final class Buf
	{
		final byte[] a;
		final ByteBuffer bb;
		final NativeFormat fmt = new NativeFormat();

		Buf(byte[] a)
		{
			this.a = a;
			bb = ByteBuffer.wrap(a).order(fmt.isLow() ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);
		}

		int i(int p)			{ return bb.getInt(p); }
		void i(int p, int v)		{ bb.putInt(p, v); }
		int s(int p)			{ return bb.getShort(p); }
		void s(int p, int v)		{ bb.putShort(p, (short) v); }

		/** SQL text, which the driver writes in the platform charset. */
		String sql(int p, int n)	{ return new String(a, p, n); }

		/** The text of a fixed field. */
		String raw(int p, int n)
		{
			try { return fmt.getString(a, p, n); }
			catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
		}

		/** The text of a fixed field without its NUL or space padding. */
		String str(int p, int n)
		{
			String s = raw(p, n);
			int e = s.length();
			while (e > 0 && (s.charAt(e - 1) == '\0' || s.charAt(e - 1) == ' ')) e--;
			return s.substring(0, e);
		}

		/** Writes text into a fixed field, cut or padded to n bytes. */
		void str(int p, String v, int n, char pad)
		{
			byte[] t;
			try { t = fmt.getBytes(v == null ? "" : v); }
			catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); }
			for (int i = 0; i < n; i++) a[p + i] = i < t.length ? t[i] : (byte) pad;
		}
	}

	/** Packed (BCD, sign nibble C or D) and zoned (sign in the last digit) decimals. */
	static final class Decimal
	{
		private static String digits(BigDecimal x, int n, int scale)
		{
			String d = x.setScale(scale, RoundingMode.HALF_UP).unscaledValue().abs().toString();
			if (d.length() > n) throw new ArithmeticException("Value " + x + " too large for " + n + " digits");
			return "0".repeat(n - d.length()) + d;
		}

		static void packed(byte[] a, int p, int n, BigDecimal x, int scale)
		{
			String d = digits(x, 2 * n - 1, scale) + (x.signum() < 0 ? 'D' : 'C');
			for (int i = 0; i < n; i++)
				a[p + i] = (byte) (Character.digit(d.charAt(2 * i), 16) << 4 | Character.digit(d.charAt(2 * i + 1), 16));
		}

		static BigDecimal packed(byte[] a, int p, int n, int scale)
		{
			StringBuilder d = new StringBuilder();
			for (int i = 0; i < n; i++) d.append(a[p + i] >> 4 & 0xf).append(i < n - 1 ? (char) ('0' + (a[p + i] & 0xf)) : "");
			int sign = a[p + n - 1] & 0xf;
			BigDecimal x = new BigDecimal(new java.math.BigInteger(d.toString()), scale);
			return sign == 0xD || sign == 0xB ? x.negate() : x;
		}

		static String zoned(BigDecimal x, int n, int scale)
		{
			char[] d = digits(x, n, scale).toCharArray();
			int last = d[n - 1] - '0';
			d[n - 1] = x.signum() < 0 ? (last == 0 ? '}' : (char) ('J' + last - 1)) : (last == 0 ? '{' : (char) ('A' + last - 1));
			return new String(d);
		}

		static BigDecimal zoned(String s, int scale)
		{
			char c = s.charAt(s.length() - 1);
			boolean minus = c == '}' || c >= 'J' && c <= 'R';
			int last = c == '{' || c == '}' ? 0 : c >= 'A' && c <= 'I' ? c - 'A' + 1 : c >= 'J' && c <= 'R' ? c - 'J' + 1 : c - '0';
			BigDecimal x = new BigDecimal(new java.math.BigInteger(s.substring(0, s.length() - 1).trim() + last), scale);
			return minus ? x.negate() : x;
		}
	}
}
