/*
 * Exercises PreparedStatement and CallableStatement against the database that Db.use selects as
 * "prepared". The @BeforeAll step runs SETUP once to create table P and the procedures TWICE,
 * NAMED and ADDTAX, and each test then opens its own connections through Db.local. The tests share
 * table P, so each inserts rows under IDs of its own (1 to 3, 10 and 11, 20 to 22) and reads them
 * back by ID. The private helper call runs the same TWICE and NAMED checks both locally and
 * through a ProxyProcess reached with Db.remote.
 */
package ca.quabeto.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** PreparedStatement and CallableStatement on the stand-in. */
class PreparedTest {

  /**
   * Run once locally in tables and again through the remote connection in the proxy test. P has
   * nine columns to match the nine placeholders of the insert in everySetterLandsAsBound. ADDTAX
   * computes TOTAL and N as AMT + AMT * RATE / 100, so AMT 200.00 at RATE 15 gives 230.00, and
   * computes F as RATE / 4E0, which is 3.75 for 15.
   */
  static final String[] SETUP = {
      "CREATE TABLE P (ID INTEGER, NAME VARCHAR(20), AMT DECIMAL(9,2), F DOUBLE, D DATE, TM TIME,"
          + " TS TIMESTAMP, B SMALLINT, O VARCHAR(10))",
      "CREATE PROCEDURE TWICE(IN A INTEGER, OUT B INTEGER) BEGIN ATOMIC SET B = A * 2; END",
      "CREATE PROCEDURE NAMED(IN A INTEGER, OUT B VARCHAR(20)) BEGIN ATOMIC SET B = 'n' || CAST(A AS VARCHAR(10)); END",
      "CREATE PROCEDURE ADDTAX(IN AMT DECIMAL(9,2), IN RATE INTEGER, OUT TOTAL DECIMAL(9,2), OUT NOTE VARCHAR(30),"
          + " OUT N NUMERIC(9,2), OUT F FLOAT) BEGIN ATOMIC SET TOTAL = AMT + AMT * RATE / 100;"
          + " SET NOTE = 'rate ' || CAST(RATE AS VARCHAR(5)); SET N = AMT + AMT * RATE / 100; SET F = RATE / 4E0; END"};

  @BeforeAll
  static void tables() throws SQLException {
    // Called before the first Db.local, as the setup of each test class here does.
    Db.use("prepared");
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      // Each statement, DDL included, goes through executeUpdate; if any one fails, the
      // SQLException ends setup and every test of the class fails with it.
      for (String sql : SETUP) s.executeUpdate(sql);
    }
  }

  @Test
  void everySetterLandsAsBound() throws SQLException {
    try (Connection c = Db.local()) {
      // One statement serves three inserts, and values stay bound between executions until they
      // are replaced. The second insert rebinds all nine parameters, while the third changes only
      // parameters 1 and 3 and reuses the rest.
      PreparedStatement ps = c.prepareStatement("INSERT INTO P VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)");
      ps.setInt(1, 1);
      ps.setString(2, "one");
      ps.setBigDecimal(3, new BigDecimal("-12.34"));
      ps.setDouble(4, 1.5);
      ps.setDate(5, Date.valueOf("2024-01-02"));
      ps.setTime(6, Time.valueOf("03:04:05"));
      ps.setTimestamp(7, Timestamp.valueOf("2024-01-02 03:04:05.6"));
      // Column B is SMALLINT, so the boolean is stored as a number; getBoolean turns it back into
      // true below.
      ps.setBoolean(8, true);
      ps.setNull(9, Types.VARCHAR);
      assertEquals(1, ps.executeUpdate());
      // With setObject the SQL type comes from the Java class of the value: Integer, String and
      // BigDecimal here.
      ps.setObject(1, 2);
      ps.setObject(2, "two");
      ps.setObject(3, new BigDecimal("7"));
      ps.setNull(4, Types.DOUBLE);
      ps.setNull(5, Types.DATE);
      ps.setNull(6, Types.TIME);
      ps.setNull(7, Types.TIMESTAMP);
      ps.setBoolean(8, false);
      ps.setObject(9, "nine");
      assertEquals(1, ps.executeUpdate());

      // ID <= 2 keeps out the row with ID 3 that this test adds later, and ORDER BY puts row 1
      // before row 2.
      ResultSet rs = c.createStatement().executeQuery("SELECT * FROM P WHERE ID <= 2 ORDER BY ID");
      assertTrue(rs.next());
      assertEquals("one", rs.getString(2));
      assertEquals(new BigDecimal("-12.34"), rs.getBigDecimal(3));
      assertEquals(1.5, rs.getDouble(4));
      assertEquals(Date.valueOf("2024-01-02"), rs.getDate(5));
      assertEquals(Time.valueOf("03:04:05"), rs.getTime(6));
      assertEquals(Timestamp.valueOf("2024-01-02 03:04:05.6"), rs.getTimestamp(7));
      assertTrue(rs.getBoolean(8));
      assertNull(rs.getObject(9));
      assertTrue(rs.next());
      assertEquals("two", rs.getString(2));
      // AMT is DECIMAL(9,2), so 7 comes back with scale 2 as 7.00. BigDecimal.equals compares
      // scale too, so new BigDecimal("7") would not match.
      assertEquals(new BigDecimal("7.00"), rs.getBigDecimal(3));
      // Columns 4 to 7 were bound with setNull, each with its own Types constant.
      for (int i = 4; i <= 7; i++) assertNull(rs.getObject(i));
      assertFalse(rs.getBoolean(8));
      assertEquals("nine", rs.getString(9));
      ps.setObject(1, 3);
      // The three-argument setObject assumes a scale of zero for NUMERIC, so 1.25 is bound as 1
      // and reads back from DECIMAL(9,2) as 1.00.
      ps.setObject(3, new BigDecimal("1.25"), Types.NUMERIC);
      assertEquals(1, ps.executeUpdate());
      rs = c.createStatement().executeQuery("SELECT AMT FROM P WHERE ID = 3");
      assertTrue(rs.next());
      assertEquals(new BigDecimal("1.00"), rs.getBigDecimal(1));
    }
  }

  @Test
  void queryAgainWithNewValues() throws SQLException {
    try (Connection c = Db.local()) {
      c.createStatement().executeUpdate("INSERT INTO P (ID, NAME) VALUES (10, 'ten'), (11, 'eleven')");
      // The same prepared query is executed twice with different values; the first result holds
      // only the row for ID 10.
      PreparedStatement q = c.prepareStatement("SELECT NAME FROM P WHERE ID = ?");
      q.setInt(1, 10);
      ResultSet rs = q.executeQuery();
      assertTrue(rs.next());
      assertEquals("ten", rs.getString(1));
      assertFalse(rs.next());
      q.setInt(1, 11);
      rs = q.executeQuery();
      assertTrue(rs.next());
      assertEquals("eleven", rs.getString(1));
      // execute returns true here because the first result is a result set; the UPDATE below
      // returns false because it yields only an update count.
      assertTrue(q.execute());
      PreparedStatement u = c.prepareStatement("UPDATE P SET NAME = ? WHERE ID >= ?");
      u.setString(1, "x");
      u.setInt(2, 10);
      assertFalse(u.execute());
    }
  }

  @Test
  void longsStreamsAndCalendarNullsBindTheirOwnValues() throws SQLException {
    try (Connection c = Db.local()) {
      c.createStatement().executeUpdate("CREATE TABLE L (ID BIGINT, A VARCHAR(10), B VARCHAR(10), D DATE)");
      PreparedStatement ps = c.prepareStatement("INSERT INTO L VALUES (?, ?, ?, ?)");
      // 4294967297 is 2^32 + 1, so a value cut to 32 bits would read back as 1 instead.
      ps.setLong(1, 4294967297L);
      // The declared length of 10 is longer than the three bytes in the stream, and the test
      // expects "abc" to be stored all the same.
      ps.setAsciiStream(2, new ByteArrayInputStream("abc".getBytes()), 10);
      // Binary stream bytes go into a VARCHAR column and read back as the text "xyz".
      ps.setBinaryStream(3, new ByteArrayInputStream("xyz".getBytes()), 3);
      ps.setDate(4, Date.valueOf("2024-01-02"));
      assertEquals(1, ps.executeUpdate());
      // A null Date with a Calendar binds SQL NULL to D. Parameters 1 to 3 keep their values, so
      // both rows share ID, A and B.
      ps.setDate(4, null, Calendar.getInstance());
      assertEquals(1, ps.executeUpdate());
      // The assertions expect the row with the NULL date first and the row dated 2024-01-02
      // second.
      ResultSet rs = c.createStatement().executeQuery("SELECT ID, A, B, D FROM L ORDER BY D");
      assertTrue(rs.next());
      assertEquals(4294967297L, rs.getLong(1));
      assertEquals("abc", rs.getString(2));
      assertEquals("xyz", rs.getString(3));
      assertNull(rs.getObject(4));
      assertTrue(rs.next());
      assertEquals(Date.valueOf("2024-01-02"), rs.getDate(4));
    }
  }

  @Test
  void updateCountAndAutoCommit() throws SQLException {
    // Connection d only reads. It sees c's update without an explicit commit, which shows that
    // under default auto-commit each executeUpdate is committed on its own.
    try (Connection c = Db.local(); Connection d = Db.local()) {
      c.createStatement().executeUpdate("INSERT INTO P (ID, NAME) VALUES (20, 'a'), (21, 'b'), (22, 'c')");
      PreparedStatement u = c.prepareStatement("UPDATE P SET NAME = ? WHERE ID > ?");
      u.setString(1, "z");
      u.setInt(2, 20);
      // ID > 20 matches 21 and 22 but not 20, which gives the count of 2.
      assertEquals(2, u.executeUpdate());
      ResultSet rs = d.createStatement().executeQuery("SELECT COUNT(*) FROM P WHERE NAME = 'z'");
      assertTrue(rs.next());
      assertEquals(2, rs.getInt(1));
    }
  }

  @Test
  void statementShorterThanItsIds() throws SQLException {
    try (Connection c = Db.local()) {
      c.createStatement().executeUpdate("CREATE TABLE S (A INTEGER)");
      c.createStatement().executeUpdate("INSERT INTO S VALUES (1), (2)");
      // SQL without placeholders also runs through prepareStatement. The DELETE removes both rows,
      // and the effect of the DROP is shown by the query on S failing afterwards.
      assertEquals(2, c.prepareStatement("DELETE FROM S").executeUpdate());
      c.prepareStatement("DROP TABLE S").executeUpdate();
      assertThrows(SQLException.class, () -> c.createStatement().executeQuery("SELECT * FROM S"));
    }
  }

  @Test
  void unboundParameterThenClearAndRebind() throws SQLException {
    try (Connection c = Db.local()) {
      PreparedStatement q = c.prepareStatement("SELECT ID FROM P WHERE ID = ? AND NAME = ?");
      q.setInt(1, 1);
      // Parameter 2 is never bound, so executeQuery fails with SQLState HY011 before it returns
      // any rows.
      assertEquals("HY011", assertThrows(SQLException.class, q::executeQuery).getSQLState());
      // clearParameters unbinds parameter 1 as well, which is why it is set again before the query
      // is retried.
      q.clearParameters();
      q.setInt(1, 1);
      q.setString(2, "one");
      assertNotNull(q.executeQuery());
    }
  }

  @Test
  void callWithInAndOutParameters() throws SQLException {
    try (Connection c = Db.local()) {
      call(c);
    }
  }

  @Test
  void decimalNumericAndFloatOutParameters() throws SQLException {
    try (Connection c = Db.local()) {
      // RATE is the literal 15 in the call text, so it takes no placeholder. Index 1 is AMT, and
      // indexes 2 to 5 are TOTAL, NOTE, N and F.
      CallableStatement cs = c.prepareCall("CALL ADDTAX(?, 15, ?, ?, ?, ?)");
      cs.setBigDecimal(1, new BigDecimal("200.00"));
      cs.registerOutParameter(2, Types.DECIMAL);
      cs.registerOutParameter(3, Types.VARCHAR);
      cs.registerOutParameter(4, Types.NUMERIC);
      cs.registerOutParameter(5, Types.FLOAT);
      cs.execute();
      assertEquals(new BigDecimal("230.00"), cs.getBigDecimal(2));
      assertEquals("rate 15", cs.getString(3));
      // getObject on the NUMERIC out parameter must give a BigDecimal with scale 2 for the equals
      // check against 230.00 to hold.
      assertEquals(new BigDecimal("230.00"), cs.getObject(4));
      assertEquals(3.75, cs.getDouble(5));
      // Only AMT is rebound, and the out registrations stay in force for the second execute:
      // -10.00 + -10.00 * 15 / 100 = -11.50.
      cs.setBigDecimal(1, new BigDecimal("-10.00"));
      cs.execute();
      // getString on the DECIMAL out parameter keeps both decimal places, giving "-11.50".
      assertEquals("-11.50", cs.getString(2));
      assertEquals(new BigDecimal("-11.50"), cs.getBigDecimal(4));
    }
  }

  @Test
  void preparedAndCallThroughTheProxyServer() throws Exception {
    try (ProxyProcess server = new ProxyProcess(); Connection c = Db.remote(server.port)) {
      // P and the procedures do not exist yet on the server's side, so SETUP is run again through
      // the remote connection before they are used.
      for (String sql : SETUP) c.createStatement().executeUpdate(sql);
      PreparedStatement ps = c.prepareStatement("INSERT INTO P (ID, NAME) VALUES (?, ?)");
      ps.setInt(1, 1);
      ps.setString(2, "far");
      assertEquals(1, ps.executeUpdate());
      PreparedStatement q = c.prepareStatement("SELECT NAME FROM P WHERE ID = ?");
      q.setInt(1, 1);
      ResultSet rs = q.executeQuery();
      assertTrue(rs.next());
      assertEquals("far", rs.getString(1));
      call(c);
    }
  }

  /**
   * Shared by the local and the proxy test. TWICE sets B to A * 2, so 21 gives 42; after A is
   * rebound to 5, the same registration gives 10. NAMED joins 'n' with A as text, so 7 gives "n7".
   */
  private static void call(Connection c) throws SQLException {
    CallableStatement cs = c.prepareCall("CALL TWICE(?, ?)");
    cs.setInt(1, 21);
    cs.registerOutParameter(2, Types.INTEGER);
    assertTrue(cs.execute());
    assertEquals(42, cs.getInt(2));
    // wasNull refers to the last getter called, getInt(2), which returned 42.
    assertFalse(cs.wasNull());
    cs.setInt(1, 5);
    cs.execute();
    assertEquals(10, cs.getInt(2));
    CallableStatement named = c.prepareCall("CALL NAMED(?, ?)");
    named.setInt(1, 7);
    named.registerOutParameter(2, Types.VARCHAR);
    named.execute();
    assertEquals("n7", named.getString(2));
    named.close();
  }
}
