package ca.quabeto.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import ca.quabeto.Db;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tracing. The trace switches are JVM-wide and cadatacom.properties is read once, so each case
 * runs main below in a JVM of its own with its own cadatacom.properties on the class path.
 */
class TraceTest {

  static final String URL = "jdbc:datacom:/" + Db.TAGS;

  @TempDir
  Path dir;

  /**
   * Connects to args[0] with the name, value properties that follow and a DriverManager log writer
   * on stderr, creates table T0 and closes. With -Dnext=file it then puts that file in place of
   * cadatacom.properties and does the same with table T1.
   */
  public static void main(String[] args) throws Exception {
    Class.forName("ca.quabeto.jdbc.DatacomJdbcDriver");
    DriverManager.setLogWriter(new PrintWriter(System.err, true));
    Properties p = DriverTest.props(Arrays.copyOfRange(args, 1, args.length));
    String next = System.getProperty("next");
    for (int i = 0; i < (next == null ? 1 : 2); i++) {
      try (Connection c = DriverManager.getConnection(args[0], p)) {
        c.createStatement().executeUpdate("CREATE TABLE T" + i + "(A INT)");
      }
      if (i == 0 && next != null) Files.move(Paths.get(next), Paths.get(
          TraceTest.class.getClassLoader().getResource("cadatacom.properties").toURI()),
          StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** Runs main in a new JVM; returns what went to stdout and to the log writer (stderr). */
  String[] run(String properties, String... args) throws Exception {
    Files.writeString(dir.resolve("cadatacom.properties"), properties);
    List<String> cmd = new ArrayList<>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-Dcadcdb32.url=jdbc:hsqldb:mem:trace",
        "-cp", dir + File.pathSeparator + System.getProperty("java.class.path")));
    if (Files.exists(dir.resolve("next"))) cmd.add("-Dnext=" + dir.resolve("next"));
    cmd.add(TraceTest.class.getName());
    cmd.addAll(Arrays.asList(args));
    File out = dir.resolve("out").toFile(), err = dir.resolve("err").toFile();
    Process p = new ProcessBuilder(cmd).redirectOutput(out).redirectError(err).start();
    assertTrue(p.waitFor(60, TimeUnit.SECONDS));
    String[] r = {Files.readString(out.toPath()), Files.readString(err.toPath())};
    assertEquals(0, p.exitValue(), r[0] + r[1]);
    return r;
  }

  @Test
  void traceJdbcPropertyOrTagTracesToTheLogWriter() throws Exception {
    for (String[] args : new String[][] {{URL, "TraceJdbc", "true"}, {URL + ",TraceJdbc=true"}}) {
      String[] r = run("", args);
      assertTrue(r[1].contains("DatacomStatement@"), r[1]);
      assertTrue(r[0].contains("ENTRY executeUpdate sql(CREATE TABLE T0"), r[0]);
    }
  }

  @Test
  void traceFileOfThePropertiesFile() throws Exception {
    Path file = dir.resolve("trace.txt");
    run("trace=true\ntrace.file=" + file + "\n", URL);
    assertTrue(Files.readString(file).contains("ENTRY executeUpdate sql(CREATE TABLE T0"));
  }

  @Test
  void reloadRereadsThePropertiesFileAfterTheLastClose() throws Exception {
    Path file = dir.resolve("trace.txt");
    Files.writeString(dir.resolve("next"), "reload=true\ntrace=true\ntrace.file=" + file + "\n");
    run("reload=true\n", URL);
    assertTrue(Files.readString(file).contains("ENTRY executeUpdate sql(CREATE TABLE T1"));
  }

  @Test
  void includeAndExcludeChooseTheClasses() throws Exception {
    String statement = "(?s).*\nca.quabeto.jdbc.DatacomStatement@.*", connection = "(?s).*EXIT DatacomConnection .*";
    String log = run("", URL, "Include", "ca.quabeto.jdbc.DatacomStatement")[1];
    assertTrue(log.matches(statement) && !log.matches(connection), log);
    log = run("", URL, "Exclude", "ca.quabeto.jdbc.DatacomStatement")[1];
    assertTrue(!log.matches(statement) && log.matches(connection), log);
  }
}
