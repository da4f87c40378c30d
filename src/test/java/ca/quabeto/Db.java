package ca.quabeto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Connections through the driver on the stand-in, each test class on a database of its own.
 */
public final class Db {

  public static final String TAGS = "ServerName=S1,SystemID=SYS1,ApplicationID=APP1,UserID=u1,Password=p1";

  static {
    try {
      Class.forName("ca.quabeto.jdbc.DatacomJdbcDriver");
    } catch (ClassNotFoundException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  private Db() {
  }

  /** Points the stand-in of this JVM at the in-memory database name. */
  public static void use(String name) {
    System.setProperty("cadcdb32.url", "jdbc:hsqldb:mem:" + name);
  }

  /** A local connection, jdbc:datacom:/tags. */
  public static Connection local() throws SQLException {
    return DriverManager.getConnection("jdbc:datacom:/" + TAGS);
  }

  /** A connection through the proxy server on the port, jdbc:datacom://127.0.0.1:port/tags. */
  public static Connection remote(int port) throws SQLException {
    return DriverManager.getConnection("jdbc:datacom://127.0.0.1:" + port + "/" + TAGS);
  }
}
