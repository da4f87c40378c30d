package ca.quabeto.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.jupiter.api.Test;

/** Relay mode: a proxy server started with -r/-s passes every client on to another one. */
class RelayTest {

  @Test
  void relayPassesTheClientToTheSecondServer() throws Exception {
    // second is created first because first needs its port. Try-with-resources closes them in
    // reverse order.
    try (ProxyProcess second = new ProxyProcess("-b", "1");
        ProxyProcess first = new ProxyProcess("-b", "1", "-r", "127.0.0.1", "-s", String.valueOf(second.port))) {
      try (Connection c = Db.remote(first.port); Statement s = c.createStatement()) {
        s.executeUpdate("CREATE TABLE RELAYED (ID INTEGER, NAME VARCHAR(10))");
        assertEquals(2, s.executeUpdate("INSERT INTO RELAYED VALUES (1, 'one'), (2, 'two')"));
        ResultSet r = s.executeQuery("SELECT ID, NAME FROM RELAYED ORDER BY ID");
        assertTrue(r.next());
        assertEquals(1, r.getInt(1));
        assertTrue(r.next());
        assertEquals("two", r.getString(2).trim());
        assertFalse(r.next());
        assertTrue(first.control("status").out.contains("Clients: 1"));
        assertTrue(second.control("status").out.contains("Clients: 1"));
      }
      // The rows live in the second server's database.
      try (Connection c = Db.remote(second.port);
          ResultSet r = c.createStatement().executeQuery("SELECT COUNT(*) FROM RELAYED")) {
        assertTrue(r.next());
        assertEquals(2, r.getInt(1));
      }
      second.close();
      assertTrue(second.output().contains("UJS0002I"));
      // With second closed, a connection through first has nowhere to be relayed and fails.
      assertThrows(SQLException.class, () -> Db.remote(first.port));
      first.close();
      assertTrue(first.output().contains("UJS0002I"));
    }
  }

  @Test
  void aStoppedControlEndsTheClientsReadWithAnIOException() throws Exception {
    ProxyControl stopped = new ProxyControl() {
      // Only getState matters here: it reports STOPPED, while control and getStatus return fixed
      // values.
      public boolean control(int cmd) { return false; }
      public int getState() { return STOPPED; }
      public ProxyStatus getStatus() { return null; }
    };
    // The socket is bound on the loopback address with a backlog of 1, and accept is never called,
    // so the client never receives a reply.
    try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      ProxyClient client = new ProxyClient(stopped, "stopped", silent.getInetAddress(), silent.getLocalPort());
      // stimeout is set before initialize, which is where the client reads and fails.
      client.stimeout = 100;
      assertThrows(InterruptedIOException.class, () -> client.initialize(null));
    }
  }
}
