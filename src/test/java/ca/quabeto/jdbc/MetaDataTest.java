/*
 * Checks DatabaseMetaData from the driver against a fixed set of objects in schema U1: two tables,
 * an index, a view and a procedure. open() creates them once on a local connection in the database
 * named metadata and keeps one DatabaseMetaData for every test in the class.
 * catalogCallsThroughProxyServer repeats the catalog() checks through a proxy process, which uses
 * its own in-memory database, so the objects are created again over that connection. rows() and
 * names() turn a result set into strings of selected values or column names and then close it.
 */
package ca.quabeto.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** DatabaseMetaData through the driver on the stand-in (job 12). */
class MetaDataTest {

  static Connection c;
  static DatabaseMetaData md;

  @BeforeAll
  static void open() throws SQLException {
    Db.use("metadata");
    c = Db.local();
    // The catalog tests read these objects without dropping or changing them, so they can run in
    // any order against this one shared connection.
    objects(c);
    md = c.getMetaData();
  }

  @AfterAll
  static void close() throws SQLException {
    c.close();
  }

  /** Two tables (T1 with a primary key and an index), a view and a procedure, in schema U1. */
  static void objects(Connection c) throws SQLException {
    try (Statement s = c.createStatement()) {
      s.executeUpdate("CREATE TABLE T1 (ID INTEGER NOT NULL PRIMARY KEY, NAME VARCHAR(20))");
      s.executeUpdate("CREATE INDEX T1NAME ON T1 (NAME)");
      s.executeUpdate("CREATE TABLE T2 (A INTEGER, B CHAR(5) NOT NULL)");
      s.executeUpdate("CREATE VIEW V1 AS SELECT ID, NAME FROM T1");
      // The procedure doubles A into B; catalog() expects A as IN, column type 1, and B as OUT,
      // column type 4, the JDBC procedure column constants.
      s.executeUpdate("CREATE PROCEDURE P1(IN A INTEGER, OUT B INTEGER) BEGIN ATOMIC SET B = A * 2; END");
    }
  }

  /** The named columns of every row, joined by blanks. */
  static List<String> rows(ResultSet rs, String... columns) throws SQLException {
    // Reads every value with getString by column label, so numbers come back as text, and a result
    // set with no rows gives an empty list.
    List<String> rows = new ArrayList<>();
    while (rs.next()) {
      StringJoiner row = new StringJoiner(" ");
      for (String name : columns) row.add(rs.getString(name));
      rows.add(row.toString());
    }
    rs.close();
    return rows;
  }

  /** The server catalog calls on the objects made by objects(). */
  static void catalog(DatabaseMetaData md) throws SQLException {
    // Null types mean all types; the rows are ordered by type and then by name, as JDBC requires
    // for getTables.
    assertEquals(List.of("U1 T1 TABLE", "U1 T2 TABLE", "U1 V1 VIEW"),
        rows(md.getTables(null, "U1", "%", null), "TABLE_SCHEM", "TABLE_NAME", "TABLE_TYPE"));
    assertEquals(List.of("V1"), rows(md.getTables(null, "U1", "%", new String[] {"VIEW"}), "TABLE_NAME"));
    // T_ is a LIKE pattern that matches T1 and T2 but not V1. DATA_TYPE is 4 for INTEGER, 12 for
    // VARCHAR and 1 for CHAR, as in java.sql.Types. NULLABLE is 0 for the primary key ID and the
    // NOT NULL column B.
    assertEquals(List.of("T1 ID 4 INTEGER 0 1", "T1 NAME 12 VARCHAR 1 2", "T2 A 4 INTEGER 1 1", "T2 B 1 CHARACTER 0 2"),
        rows(md.getColumns(null, "U1", "T_", "%"),
            "TABLE_NAME", "COLUMN_NAME", "DATA_TYPE", "TYPE_NAME", "NULLABLE", "ORDINAL_POSITION"));
    assertEquals(List.of("20"), rows(md.getColumns(null, "U1", "T1", "NAME"), "COLUMN_SIZE"));
    assertEquals(List.of("ID 4"), rows(md.getBestRowIdentifier(null, "U1", "T1", 0, false), "COLUMN_NAME", "DATA_TYPE"));
    // Asking only for unique indexes leaves the primary key index on ID with NON_UNIQUE 0, and
    // asking for all adds T1NAME on NAME with NON_UNIQUE 1.
    assertEquals(List.of("0 ID"), rows(md.getIndexInfo(null, "U1", "T1", true, false), "NON_UNIQUE", "COLUMN_NAME"));
    assertEquals(List.of("0 ID", "1 NAME"), rows(md.getIndexInfo(null, "U1", "T1", false, false), "NON_UNIQUE", "COLUMN_NAME"));
    assertEquals(List.of("U1 P1"), rows(md.getProcedures(null, "U1", "%"), "PROCEDURE_SCHEM", "PROCEDURE_NAME"));
    assertEquals(List.of("P1 A 1 4", "P1 B 4 4"),
        rows(md.getProcedureColumns(null, "U1", "P1", "%"), "PROCEDURE_NAME", "COLUMN_NAME", "COLUMN_TYPE", "DATA_TYPE"));
    // Patterns that match nothing give empty result sets instead of errors.
    assertFalse(md.getTables(null, "U1", "NONE%", null).next());
    assertFalse(md.getColumns(null, "NONE", "%", "%").next());
  }

  @Test
  void catalogCalls() throws SQLException {
    catalog(md);
  }

  @Test
  void catalogCallsThroughProxyServer() throws Exception {
    // try-with-resources closes the connection before the proxy process, because resources close
    // in reverse order.
    try (ProxyProcess p = new ProxyProcess(); Connection r = Db.remote(p.port)) {
      objects(r);
      catalog(r.getMetaData());
    }
  }

  @Test
  void otherResultSets() throws SQLException {
    List<String> schemas = rows(md.getSchemas(), "TABLE_SCHEM");
    assertTrue(schemas.contains("U1") && schemas.contains("SYSADM"), schemas.toString());
    assertTrue(rows(md.getTypeInfo(), "TYPE_NAME", "DATA_TYPE").contains("INTEGER 4"));
    assertEquals(List.of("TABLE", "SYNONYM", "VIEW"), rows(md.getTableTypes(), "TABLE_TYPE"));
    // Each of these calls must return an empty result set, even getPrimaryKeys on T1, although T1
    // has a primary key.
    for (ResultSet rs : new ResultSet[] {md.getCatalogs(), md.getPrimaryKeys(null, "U1", "T1"),
        md.getImportedKeys(null, "U1", "T1"), md.getExportedKeys(null, "U1", "T1"),
        md.getCrossReference(null, "U1", "T1", null, "U1", "T2"), md.getTablePrivileges(null, "U1", "%"),
        md.getColumnPrivileges(null, "U1", "T1", "%"), md.getVersionColumns(null, "U1", "T1")}) {
      assertFalse(rs.next());
      rs.close();
    }
  }

  @Test
  void capabilities() throws SQLException {
    // The product version is 15 and the major version matches it; getUserName gives the UserID tag
    // u1, and getURL returns the URL that Db.local built.
    assertEquals("15", md.getDatabaseProductVersion());
    assertEquals(15, md.getDatabaseMajorVersion());
    assertTrue(md.getDatabaseMinorVersion() >= 0);
    assertEquals(ResultSet.CLOSE_CURSORS_AT_COMMIT, md.getResultSetHoldability());
    assertEquals("u1", md.getUserName());
    assertEquals("jdbc:datacom:/" + Db.TAGS, md.getURL());
    assertFalse(md.isReadOnly());
    assertTrue(md.supportsStoredProcedures());
  }

  /** getTables sends the types as bits TABLE 1, VIEW 2, SYNONYM 4; "%" is all of them. */
  @Test
  void tableTypeBits() throws SQLException {
    // Each types array pairs with the names at the same index: TABLE gives T1 and T2, adding VIEW
    // brings in V1, % matches all, SYNONYM matches none here, lower-case view matches nothing, and
    // an empty array selects nothing, unlike null.
    String[][] types = {{"TABLE"}, {"VIEW", "TABLE"}, {"%"}, {"SYNONYM"}, {"view"}, {}};
    String[] names = {"[T1, T2]", "[T1, T2, V1]", "[T1, T2, V1]", "[]", "[]", "[]"};
    for (int i = 0; i < types.length; i++)
      assertEquals(names[i], rows(md.getTables(null, "U1", "%", types[i]), "TABLE_NAME").toString());
  }

  /** The driver renames and adds catalog columns to give the JDBC names, and hides the extra ones. */
  @Test
  void columnNames() throws SQLException {
    assertEquals("[TABLE_CAT, TABLE_SCHEM, TABLE_NAME, TABLE_TYPE, REMARKS]", names(md.getTables(null, "U1", "%", null)));
    assertEquals("[TABLE_CAT, TABLE_SCHEM, TABLE_NAME, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH,"
        + " DECIMAL_DIGITS, NUM_PREC_RADIX, NULLABLE, REMARKS, COLUMN_DEF, SQL_DATA_TYPE, SQL_DATETIME_SUB,"
        + " CHAR_OCTET_LENGTH, ORDINAL_POSITION, IS_NULLABLE]", names(md.getColumns(null, "U1", "T1", "%")));
    assertEquals("[SCOPE, COLUMN_NAME, DATA_TYPE, TYPE_NAME, COLUMN_SIZE, BUFFER_LENGTH, DECIMAL_DIGITS, PSEUDO_COLUMN]",
        names(md.getBestRowIdentifier(null, "U1", "T1", 0, false)));
    assertEquals("[TABLE_CAT, TABLE_SCHEM, TABLE_NAME, NON_UNIQUE, INDEX_QUALIFIER, INDEX_NAME, TYPE, ORDINAL_POSITION,"
        + " COLUMN_NAME, ASC_OR_DESC, CARDINALITY, PAGES, FILTER_CONDITION]", names(md.getIndexInfo(null, "U1", "T1", false, false)));
    // getProcedures carries three columns all labelled RESERVED, so the lists are compared by
    // position and not looked up by label.
    assertEquals("[PROCEDURE_CAT, PROCEDURE_SCHEM, PROCEDURE_NAME, RESERVED, RESERVED, RESERVED, REMARKS, PROCEDURE_TYPE]",
        names(md.getProcedures(null, "U1", "%")));
    assertEquals("[PROCEDURE_CAT, PROCEDURE_SCHEM, PROCEDURE_NAME, COLUMN_NAME, COLUMN_TYPE, DATA_TYPE, TYPE_NAME,"
        + " PRECISION, LENGTH, SCALE, RADIX, NULLABLE, REMARKS]", names(md.getProcedureColumns(null, "U1", "P1", "%")));
  }

  /**
   * Collects getColumnName for indexes 1 to getColumnCount, so any renamed catalog column must
   * also appear under its new name in the metadata.
   */
  static String names(ResultSet rs) throws SQLException {
    ResultSetMetaData m = rs.getMetaData();
    List<String> names = new ArrayList<>();
    for (int i = 1; i <= m.getColumnCount(); i++) names.add(m.getColumnName(i));
    rs.close();
    return names.toString();
  }
}
