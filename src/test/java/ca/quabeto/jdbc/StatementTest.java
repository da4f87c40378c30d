/*
 * Covers a connection's life and plain Statement updates in the "statement" database, selected
 * once with Db.use. It checks local and remote connect and close, update counts from executeUpdate
 * and execute, and how commit and rollback on one connection look from a second. The remote case
 * starts a ProxyProcess and reads its status output while a client is connected.
 */
package ca.quabeto.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Connect, update, commit and close, locally and through the proxy server. */
class StatementTest {

  @BeforeAll
  static void database() {
    Db.use("statement");
  }

  @Test
  void localConnectAndClose() throws SQLException {
    Connection c = Db.local();
    assertEquals("PUBLIC", c.getCatalog().trim());
    assertNull(c.getWarnings());
    assertFalse(c.isClosed());
    c.close();
    assertTrue(c.isClosed());
  }

  @Test
  void remoteConnectShowsClientInStatus() throws Exception {
    try (ProxyProcess server = new ProxyProcess()) {
      Connection c = Db.remote(server.port);
      assertEquals("PUBLIC", c.getCatalog().trim());
      // The status command is run while c is still open, so it must report the one client.
      assertTrue(server.control("status").out.contains("Clients: 1"));
      c.close();
      assertTrue(c.isClosed());
    }
  }

  @Test
  void executeUpdateCountsRows() throws SQLException {
    try (Connection c = Db.local(); Statement s = c.createStatement()) {
      assertEquals(0, s.executeUpdate("CREATE TABLE UPD (ID INTEGER, NAME VARCHAR(10))"));
      for (int i = 1; i <= 3; i++) assertEquals(1, s.executeUpdate("INSERT INTO UPD VALUES (" + i + ", 'n')"));
      assertEquals(2, s.executeUpdate("UPDATE UPD SET NAME = 'x' WHERE ID > 1"));
      // execute returns false for a DELETE. The count of 1 is then read with getUpdateCount, and
      // there is no result set.
      assertFalse(s.execute("DELETE FROM UPD WHERE ID = 1"));
      assertEquals(1, s.getUpdateCount());
      assertNull(s.getResultSet());
      SQLException e = assertThrows(SQLException.class, () -> s.executeUpdate("INSERT INTO NOPE VALUES (1)"));
      assertTrue(e.getMessage().contains("NOPE"), e.getMessage());
      // The statement stays usable after the failed insert, and non-ASCII text is stored through
      // it.
      assertEquals(1, s.executeUpdate("INSERT INTO UPD VALUES (9, 'Zoë')"));
    }
  }

  @Test
  void commitAndRollbackAsSeenFromAnotherConnection() throws SQLException {
    try (Connection c = Db.local(); Connection d = Db.local(); Statement s = c.createStatement()) {
      s.executeUpdate("CREATE TABLE TX (ID INTEGER)");
      s.executeUpdate("INSERT INTO TX VALUES (1)");
      assertEquals("1", ids(d));
      c.setAutoCommit(false);
      Statement t = c.createStatement();
      t.executeUpdate("INSERT INTO TX VALUES (2)");
      assertEquals("1", ids(d));
      // The rollback discards row 2 and the commit keeps row 3, so d ends up seeing "1 3".
      c.rollback();
      t.executeUpdate("INSERT INTO TX VALUES (3)");
      c.commit();
      assertEquals("1 3", ids(d));
    }
  }

  private static String ids(Connection c) throws SQLException {
    StringBuilder b = new StringBuilder();
    // Joins IDs with single spaces and no leading space: rows 1 and 3 give "1 3".
    try (Statement s = c.createStatement(); ResultSet rs = s.executeQuery("SELECT ID FROM TX ORDER BY ID")) {
      while (rs.next()) b.append(b.length() == 0 ? "" : " ").append(rs.getInt(1));
    }
    return b.toString();
  }
}
