/*
 * Reads every column type of table ALLT through the ResultSet getters, getObject and
 * ResultSetMetaData. The @BeforeAll step selects the "query" database with Db.use and inserts
 * three rows: ID 1 with a value in every column, ID 2 with NULL in every column but ID, and ID 3
 * with edge values such as an empty string, zero, a negative decimal and a large exponent. The
 * proxy test creates TABLE again on the remote side and inserts a row of its own.
 */
package ca.quabeto.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.Calendar;
import java.util.TimeZone;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Queries through Statement.executeQuery, every column type the driver maps, locally and remotely. */
class QueryTest {

  /**
   * Only ID is NOT NULL, which resultSetMetaData checks through isNullable. D and N carry
   * precision and scale of 9,2 and 7,3.
   */
  static final String TABLE = "CREATE TABLE ALLT (ID INTEGER NOT NULL, C CHAR(5), V VARCHAR(20), S SMALLINT,"
      + " D DECIMAL(9,2), N NUMERIC(7,3), F DOUBLE, DT DATE, TM TIME, TS TIMESTAMP)";

  @BeforeAll
  static void table() throws SQLException {
    Db.use("query");
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      s.executeUpdate(TABLE);
      s.executeUpdate("INSERT INTO ALLT VALUES (1, 'ab', 'hello', 7, 1234.56, -12.345, 2.5, DATE '2024-02-29',"
          + " TIME '13:14:15', TIMESTAMP '2024-02-29 13:14:15.123456')");
      s.executeUpdate("INSERT INTO ALLT VALUES (2, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL)");
      s.executeUpdate("INSERT INTO ALLT VALUES (3, 'xyz', '', -3, -0.5, 0, -1e10, DATE '1999-12-31',"
          + " TIME '00:00:00', TIMESTAMP '1999-12-31 23:59:59')");
    }
  }

  @Test
  void everyColumnTypeThroughTheGetters() throws SQLException {
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      ResultSet rs = s.executeQuery("SELECT * FROM ALLT ORDER BY ID");
      assertTrue(rs.next());
      assertEquals(1, rs.getInt("ID"));
      // The column label is matched without regard to case, so "id" finds ID.
      assertEquals(1, rs.getInt("id"));
      assertEquals(1L, rs.getLong(1));
      // CHAR(5) pads 'ab' with three spaces; VARCHAR in the next line keeps its length.
      assertEquals("ab   ", rs.getString(2));
      assertEquals("hello", rs.getString("V"));
      assertEquals((short) 7, rs.getShort("S"));
      // The SMALLINT 7 reads as true because it is not zero; the NULL in row 2 reads as false.
      assertTrue(rs.getBoolean("S"));
      assertEquals(new BigDecimal("1234.56"), rs.getBigDecimal("D"));
      assertEquals(new BigDecimal("-12.345"), rs.getBigDecimal(6));
      assertEquals(2.5, rs.getDouble("F"));
      // 2.5 is exactly representable as a float, so narrowing the DOUBLE loses nothing.
      assertEquals(2.5f, rs.getFloat(7));
      assertEquals(Date.valueOf("2024-02-29"), rs.getDate("DT"));
      assertEquals(Time.valueOf("13:14:15"), rs.getTime(9));
      assertEquals(Timestamp.valueOf("2024-02-29 13:14:15.123456"), rs.getTimestamp("TS"));
      Calendar est = Calendar.getInstance(TimeZone.getTimeZone("GMT-05:00"));
      // The stored 13:14:15 is taken as wall-clock time in GMT-05:00, which is 18:14:15 UTC on
      // 1970-01-01.
      assertEquals(Instant.parse("1970-01-01T18:14:15Z"), Instant.ofEpochMilli(rs.getTime("TM", est).getTime()));
      assertEquals(Integer.valueOf(1), rs.getObject(1));
      assertEquals(Double.valueOf(2.5), rs.getObject("F"));
      // wasNull refers to the last getter, getObject("F"), which returned 2.5.
      assertFalse(rs.wasNull());

      assertTrue(rs.next());
      for (int i = 2; i <= 10; i++) {
        assertNull(rs.getObject(i));
        assertTrue(rs.wasNull());
      }
      // Primitive getters turn NULL into false and 0, so only wasNull tells a NULL in S from a
      // stored 0.
      assertFalse(rs.getBoolean("S"));
      assertEquals(0, rs.getInt("S"));
      assertTrue(rs.wasNull());

      assertTrue(rs.next());
      assertEquals("", rs.getString("V"));
      // -0.5 stored in DECIMAL(9,2) comes back with scale 2 as -0.50, and BigDecimal.equals
      // compares that scale.
      assertEquals(new BigDecimal("-0.50"), rs.getBigDecimal(5));
      assertEquals(-1e10, rs.getDouble(7));
      // The table holds exactly three rows, so a fourth next returns false.
      assertFalse(rs.next());
    }
  }

  @Test
  void emptyResultAndErrors() throws SQLException {
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      assertFalse(s.executeQuery("SELECT ID FROM ALLT WHERE ID = 99").next());
      // A query wrapped in parentheses is accepted and returns rows.
      assertTrue(s.executeQuery("(SELECT ID FROM ALLT)").next());
      SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM NOPE"));
      assertTrue(e.getMessage().contains("NOPE"), e.getMessage());
      ResultSet rs = s.executeQuery("SELECT ID FROM ALLT");
      rs.next();
      e = assertThrows(SQLException.class, () -> rs.getString("NOPE"));
      // An unknown column label fails with SQLState 07009, while an unknown table fails with a
      // message that names it.
      assertEquals("07009", e.getSQLState());
    }
  }

  @Test
  void resultSetMetaData() throws SQLException {
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      ResultSetMetaData md = s.executeQuery("SELECT * FROM ALLT").getMetaData();
      assertEquals(10, md.getColumnCount());
      int[] types = {Types.INTEGER, Types.CHAR, Types.VARCHAR, Types.SMALLINT, Types.DECIMAL, Types.NUMERIC,
          Types.DOUBLE, Types.DATE, Types.TIME, Types.TIMESTAMP};
      // These are suffixes of the class names: "Integer" matches both ID and the SMALLINT column
      // S, and "sql.Date" separates java.sql.Date from java.util.Date.
      String[] classes = {"Integer", "String", "String", "Integer", "math.BigDecimal", "math.BigDecimal",
          "Double", "sql.Date", "sql.Time", "sql.Timestamp"};
      for (int i = 1; i <= 10; i++) {
        assertEquals(types[i - 1], md.getColumnType(i), md.getColumnName(i));
        assertTrue(md.getColumnClassName(i).endsWith(classes[i - 1]), md.getColumnClassName(i));
      }
      // The column name is trimmed before comparing, as getCatalog is in StatementTest.
      assertEquals("V", md.getColumnName(3).trim());
      // The precision of VARCHAR(20) is its length of 20, and DECIMAL(9,2) reports precision 9 and
      // scale 2.
      assertEquals(20, md.getPrecision(3));
      assertEquals(9, md.getPrecision(5));
      assertEquals(2, md.getScale(5));
      assertEquals(ResultSetMetaData.columnNoNulls, md.isNullable(1));
      assertEquals(ResultSetMetaData.columnNullable, md.isNullable(2));
    }
  }

  @Test
  void maxRowsCursorNameAndClose() throws SQLException {
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      // With a limit of 2, only two of the three rows are returned, so the third next is false.
      s.setMaxRows(2);
      s.setCursorName("MYCUR");
      ResultSet rs = s.executeQuery("SELECT ID FROM ALLT ORDER BY ID");
      assertEquals("MYCUR", rs.getCursorName());
      assertTrue(rs.next());
      assertTrue(rs.next());
      assertFalse(rs.next());
      rs = s.executeQuery("SELECT ID FROM ALLT ORDER BY ID");
      // Closing the statement also closes the result set it produced, so next then throws.
      s.close();
      assertThrows(SQLException.class, rs::next);
    }
  }

  @Test
  void queryThroughTheProxyServer() throws Exception {
    try (ProxyProcess server = new ProxyProcess(); Connection c = Db.remote(server.port);
        Statement s = c.createStatement()) {
      s.executeUpdate(TABLE);
      // F is not given, so it is NULL, which the getObject(5) check confirms. 1.5 in DECIMAL(9,2)
      // reads back as 1.50.
      s.executeUpdate("INSERT INTO ALLT (ID, V, D, TS) VALUES (5, 'far', 1.5, TIMESTAMP '2000-01-02 03:04:05')");
      ResultSet rs = s.executeQuery("SELECT ID, V, D, TS, F FROM ALLT");
      assertTrue(rs.next());
      assertEquals(5, rs.getInt(1));
      assertEquals("far", rs.getString(2));
      assertEquals(new BigDecimal("1.50"), rs.getBigDecimal(3));
      assertEquals(Timestamp.valueOf("2000-01-02 03:04:05"), rs.getTimestamp(4));
      assertNull(rs.getObject(5));
      assertFalse(rs.next());
    }
  }
}
