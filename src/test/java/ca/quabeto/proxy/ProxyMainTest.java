/*
 * Runs each ProxyMain command through ProxyProcess and checks its exit code and console text. A
 * started server prints UJS0001I with its address and port and prints UJS0002I when it ends.
 * Control commands return a Result with code and out, and the codes asserted are 0 for success, 8
 * when no server answers and 16 when the server returns an error.
 */
package ca.quabeto.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import ca.quabeto.ProxyProcess.Result;
import java.sql.SQLException;
import org.junit.jupiter.api.Test;

/** The commands of ProxyMain, each run in a JVM of its own as the README runs them. */
class ProxyMainTest {

  @Test
  void startListensAndStatusReportsIt() throws Exception {
    try (ProxyProcess server = new ProxyProcess()) {
      assertTrue(server.output().contains("UJS0001I JDBC Server [0.0.0.0:" + server.port + "] started"));
      Result r = server.control("status");
      assertEquals(0, r.code, r.out);
      assertTrue(r.out.startsWith("Server Status\nHost:"), r.out);
      assertTrue(r.out.contains(":" + server.port + "\nState:   RUNNING\nClients: 0"), r.out);
    }
  }

  @Test
  void statusWithoutServerIsNotRunning() throws Exception {
    // freePort gives a port with no listener on it, so status gets no answer and exits with 8.
    Result r = ProxyProcess.run("status", "-p", String.valueOf(ProxyProcess.freePort()));
    assertEquals(8, r.code);
    assertEquals("Server not running", r.out.trim());
    // An empty host given with -h also ends with code 8.
    r = ProxyProcess.run("status", "-p", String.valueOf(ProxyProcess.freePort()), "-h", "");
    assertEquals(8, r.code, r.out);
  }

  @Test
  void suspendRefusesNewClientsUntilResume() throws Exception {
    try (ProxyProcess server = new ProxyProcess()) {
      Result r = server.control("suspend");
      assertEquals(0, r.code, r.out);
      assertEquals("Server is suspended", r.out.trim());
      // While the server is suspended, a new remote connection fails with "Connection to server
      // rejected".
      SQLException e = assertThrows(SQLException.class, () -> Db.remote(server.port));
      assertTrue(e.getMessage().contains("Connection to server rejected"), e.getMessage());
      r = server.control("resume");
      assertEquals(0, r.code, r.out);
      assertEquals("Server has resumed", r.out.trim());
      Db.remote(server.port).close();
      // The server is already running, so a second resume is answered with an error and exit code
      // 16.
      r = server.control("resume");
      assertEquals(16, r.code);
      assertTrue(r.out.startsWith("Error returned by server\n"), r.out);
    }
  }

  @Test
  void stopEndsTheStartProcess() throws Exception {
    try (ProxyProcess server = new ProxyProcess()) {
      Result r = server.control("stop");
      assertEquals(0, r.code, r.out);
      assertTrue(r.out.startsWith("Server shutting down\n"), r.out);
      assertTrue(server.ended(10), server.output());
      assertTrue(server.output().contains("UJS0002I"));
    }
  }

  @Test
  void debugStopsOnEnter() throws Exception {
    // Debug mode keeps the server up until enter is pressed on its input, then ends with UJS0002I.
    try (ProxyProcess server = new ProxyProcess("debug", new String[0])) {
      server.enter();
      assertTrue(server.ended(10), server.output());
      assertTrue(server.output().contains("Press enter to end..."));
      assertTrue(server.output().contains("UJS0002I"));
    }
  }

  @Test
  void helpAndUsage() throws Exception {
    Result r = ProxyProcess.run("-?");
    assertEquals(0, r.code);
    assertTrue(r.out.contains("Options:") && r.out.contains(" -p <port>      host listener port"), r.out);
    String usage = "usage: start stop suspend resume status debug";
    // Running with no arguments, or with an unknown command such as restart, prints only the usage
    // line.
    assertEquals(usage, ProxyProcess.run().out.trim());
    assertEquals(usage, ProxyProcess.run("restart").out.trim());
  }
}
