/*
 * Tests DatacomJdbcDriver registration and each way a connection gets its signon values: published
 * property names, a DSN name resolved from system properties, URL tags, host and port in a remote
 * URL, DatacomDataSource setters and the pooled data source. One proxy server process, started
 * once for the class, serves the remote cases. Db.use picks the in-memory database named driver
 * for the local connections of this JVM. signon() reads the private m_Signon field by reflection,
 * and ids() flattens it to five trimmed words, so the tests compare what went to the server.
 */
package ca.quabeto.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import ca.quabeto.Db;
import ca.quabeto.ProxyProcess;
import ca.quabeto.db.Signon;
import ca.quabeto.io.TraceObject;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Registration, getPropertyInfo, connection properties, the DSN form, the URL rules of open, the
 * DataSource and the pooled connections.
 */
class DriverTest {

  static ProxyProcess proxy;

  @BeforeAll
  static void start() throws Exception {
    Db.use("driver");
    proxy = new ProxyProcess();
  }

  @AfterAll
  static void stop() throws Exception {
    proxy.close();
  }

  /**
   * Resets the TraceObject thread log after each test, so a log set by one test does not reach the
   * next one.
   */
  @AfterEach
  void noThreadLog() {
    TraceObject.setThreadLog(null);
  }

  /** The signon a connection was opened with, as it went to the server. */
  static Signon signon(Connection c) throws Exception {
    // m_Signon is private in DatacomConnection, so the field is opened with setAccessible; if that
    // field is renamed, every signon check here fails.
    Field f = DatacomConnection.class.getDeclaredField("m_Signon");
    f.setAccessible(true);
    return (Signon) f.get(c);
  }

  static String ids(Signon s) {
    // Joins server, system, application, user and password in that order, trimming each part so
    // padding in the stored fields stays out of the comparisons.
    return s.getserverName().trim() + " " + s.getconnectSystemID().trim() + " "
        + s.getconnectApplID().trim() + " " + s.getaccessor().trim() + " " + s.getpswd().trim();
  }

  static Properties props(String... kv) {
    Properties p = new Properties();
    // Takes alternating keys and values; with an odd count, kv[i + 1] runs past the end of the
    // array and throws.
    for (int i = 0; i < kv.length; i += 2) p.setProperty(kv[i], kv[i + 1]);
    return p;
  }

  @Test
  void registersAcceptsAndDescribesProperties() throws SQLException {
    // getDriver finds the driver by its URL prefix. acceptsURL ignores case but needs a colon
    // after jdbc:datacom, and it rejects other subprotocols.
    Driver d = DriverManager.getDriver("jdbc:datacom:/");
    assertInstanceOf(DatacomJdbcDriver.class, d);
    assertTrue(d.acceptsURL("JDBC:Datacom:X"));
    assertFalse(d.acceptsURL("jdbc:datacom"));
    assertFalse(d.acceptsURL("jdbc:hsqldb:mem:x"));
    // The property list has a fixed order that the index checks rely on: 3 is UserID carrying the
    // u1 passed in, 7 is cciport with 0, 8 is Trace with choices 1 to 3, and 16 is SnapBytes with
    // true and false.
    DriverPropertyInfo[] info = d.getPropertyInfo("jdbc:datacom:/", props("UserID", "u1"));
    assertEquals("[serverName, systemId, ApplicationID, UserID, Password, NewPassword, ccihost, cciport, Trace,"
        + " LogTimeout, TraceJdbc, TraceLife, TraceNative, SnapJdbc, SnapNative, SnapObject, SnapBytes, Include,"
        + " Exclude]", Arrays.toString(Arrays.stream(info).map(p -> p.name).toArray()));
    for (DriverPropertyInfo p : info) assertFalse(p.description.isEmpty(), p.name);
    assertEquals("u1", info[3].value);
    assertEquals("0", info[7].value);
    assertEquals("[1, 2, 3]", Arrays.toString(info[8].choices));
    assertEquals("[true, false]", Arrays.toString(info[16].choices));
  }

  @Test
  void publishedPropertyNamesReachTheSignon() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:datacom:/", props("serverName", "s1",
        "systemId", "sys1", "ApplicationID", "app1", "UserID", "u1", "Password", "p1"))) {
      // Server, system and application come back in upper case, while user and password keep their
      // case.
      assertEquals("S1 SYS1 APP1 u1 p1", ids(signon(c)));
      c.createStatement().executeUpdate("CREATE TABLE DRV(A INT)");
    }
  }

  @Test
  void dsnFormReadsServerSysidApplid() throws Exception {
    String[] keys = {"Server", "SysID", "ApplID"};
    // A name after jdbc:datacom: is resolved through the system properties ca.quabeto.DSN.Server,
    // SysID and ApplID, set here to DSERVER, DSYSID and DAPPLID. The finally block clears them
    // because system properties are shared by the whole JVM.
    for (String k : keys) System.setProperty("ca.quabeto.DSN." + k, "D" + k.toUpperCase());
    try (Connection c = DriverManager.getConnection("jdbc:datacom:MYDSN", props("UserID", "u1", "Password", "p1"))) {
      assertEquals("DSERVER DSYSID DAPPLID u1 p1", ids(signon(c)));
      c.createStatement().executeUpdate("CREATE TABLE DSN(A INT)");
    } finally {
      for (String k : keys) System.clearProperty("ca.quabeto.DSN." + k);
    }
  }

  @Test
  void urlTagsOverridePropertiesAndUserOverridesUserID() throws Exception {
    // When both UserID and user are given, user wins with pu2, and the empty password does not
    // replace Password, so pp stays.
    Properties p = props("serverName", "ps", "systemId", "psys", "ApplicationID", "papp",
        "UserID", "pu", "user", "pu2", "Password", "pp", "password", "");
    try (Connection c = DriverManager.getConnection("jdbc:datacom:/", p)) {
      assertEquals("PS PSYS PAPP pu2 pp", ids(signon(c)));
    }
    // tags are matched in any case, values are taken as written, the last one up to the end
    try (Connection c = DriverManager.getConnection("jdbc:datacom:/SERVERNAME=us,applicationid=ua,userid=uu", p)) {
      // The tags replace server, application and user, while system and password keep the property
      // values; tag values keep their lower case, unlike the property values above, which came
      // back in upper case.
      assertEquals("us PSYS ua uu pp", ids(signon(c)));
    }
  }

  @Test
  void remoteUrlTakesHostAndPort() throws Exception {
    try (Connection c = Db.remote(proxy.port)) {
      Signon s = signon(c);
      assertEquals("127.0.0.1:" + proxy.port, s.gethost() + ":" + s.getport());
      // A port that is not a number makes the open fail with SQLState 08001, the standard class
      // for a client that cannot establish a connection.
      SQLException e = assertThrows(SQLException.class,
          () -> DriverManager.getConnection("jdbc:datacom://127.0.0.1:x1/" + Db.TAGS));
      assertEquals("08001", e.getSQLState());
    }
  }

  /**
   * Sets the five signon values shared by both data source kinds; the generic return lets the
   * pooled source keep its type for getPooledConnection.
   */
  static <T extends DatacomDataSource> T source(T ds) {
    ds.setServerName("S1");
    ds.setSystemIdName("SYS1");
    ds.setApplidName("APP1");
    ds.setUser("u1");
    ds.setPassword("p1");
    return ds;
  }

  @Test
  void dataSourceConnectsLocallyAndThroughTheProxy() throws Exception {
    // Port 0 means a local connection, and any other port sets TCP, node and port so that the same
    // setup goes through the proxy.
    for (int port : new int[] {0, proxy.port}) {
      DatacomDataSource ds = source(new DatacomDataSource());
      if (port != 0) {
        ds.setNetworkProtocol("TCP");
        ds.setNodeName("127.0.0.1");
        ds.setPortNumber(port);
      }
      ds.setLoginTimeout(7);
      StringWriter log = new StringWriter();
      ds.setLogWriter(new PrintWriter(log));
      try (Connection c = ds.getConnection()) {
        // The login timeout of 7 reaches the signon as its log timeout, and a host is set only in
        // the proxy case.
        assertEquals(7, signon(c).getlogtimeout());
        assertEquals(port == 0 ? null : "127.0.0.1", signon(c).gethost());
        c.createStatement().executeUpdate("CREATE TABLE DS" + port + "(A INT)");
      }
      // getConnection with a user and password applies to that one connection only, and the plain
      // getConnection after it signs on as u1 again.
      try (Connection c = ds.getConnection("u2", "p2")) {
        assertEquals("S1 SYS1 APP1 u2 p2", ids(signon(c)));
      }
      try (Connection c = ds.getConnection()) {
        assertEquals("S1 SYS1 APP1 u1 p1", ids(signon(c)));
      }
      // The log writer given to the data source collects driver trace output, which must include
      // an EXIT DatacomConnection line.
      assertTrue(log.toString().contains("EXIT DatacomConnection"), log.toString());
    }
  }

  @Test
  void pooledConnectionHandsOutLogicalConnections() throws Exception {
    // Closing a logical connection sends connectionClosed with the PooledConnection as its source,
    // and a second getConnection still works afterwards, so the physical connection stays open.
    PooledConnection pc = source(new DatacomConnectionPoolDataSource()).getPooledConnection();
    List<Object> events = new ArrayList<>();
    pc.addConnectionEventListener(new ConnectionEventListener() {
      public void connectionClosed(ConnectionEvent e) {
        events.add(e.getSource());
      }

      public void connectionErrorOccurred(ConnectionEvent e) {
        events.add(e);
      }
    });
    Connection c = pc.getConnection();
    c.createStatement().executeUpdate("CREATE TABLE POOL(A INT)");
    c.close();
    assertEquals(List.of(pc), events);
    c = pc.getConnection();
    Statement s = c.createStatement();
    assertEquals(1, s.executeUpdate("INSERT INTO POOL VALUES (1)"));
    // Closing the PooledConnection closes the logical connection it handed out last and makes
    // statements made from that connection fail.
    pc.close();
    assertTrue(c.isClosed());
    assertThrows(SQLException.class, () -> s.executeUpdate("INSERT INTO POOL VALUES (2)"));
  }
}
