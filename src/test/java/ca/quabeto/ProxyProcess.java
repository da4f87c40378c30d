package ca.quabeto;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the proxy server program ca.quabeto.proxy.ProxyMain in a JVM of its own, as the README
 * starts it, with the stand-in library and a database of its own.
 */
public final class ProxyProcess implements AutoCloseable {

  public final int port;
  private final Process server;
  private final File log;

  /** Starts "ProxyMain start -p port -b 1" plus options on a free loopback port. */
  public ProxyProcess(String... options) throws Exception {
    this("start", options);
  }

  /** The same with another command word; for debug, {@link #enter()} presses Enter. */
  public ProxyProcess(String command, String[] options) throws Exception {
    port = freePort();
    log = File.createTempFile("proxy", ".log");
    log.deleteOnExit();
    // -b 1: the server sees a stop within a second
    List<String> args = new ArrayList<>(Arrays.asList(command, "-p", String.valueOf(port), "-b", "1"));
    args.addAll(Arrays.asList(options));
    server = command(args).redirectErrorStream(true).redirectOutput(log).start();
    for (int i = 0; i < 100 && !output().contains("UJS0001I"); i++) Thread.sleep(100);
    if (!output().contains("UJS0001I")) throw new IllegalStateException("server not started: " + output());
  }

  /** What the server printed so far. */
  public String output() throws IOException {
    return new String(java.nio.file.Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
  }

  /** Runs a control command against this server. */
  public Result control(String command) throws Exception {
    return run(command, "-p", String.valueOf(port));
  }

  /** Stops the server and waits for its process to end. */
  public void close() throws Exception {
    if (server.isAlive()) control("stop");
    if (!server.waitFor(20, TimeUnit.SECONDS)) server.destroyForcibly();
  }

  /** Presses Enter on the server's console. */
  public void enter() throws IOException {
    server.getOutputStream().write('\n');
    server.getOutputStream().flush();
  }

  /** Waits up to the seconds for the server process to end. */
  public boolean ended(int seconds) throws InterruptedException {
    return server.waitFor(seconds, TimeUnit.SECONDS);
  }

  /** Runs ProxyMain with the given arguments to its end. */
  public static Result run(String... args) throws Exception {
    Process p = command(Arrays.asList(args)).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    p.waitFor(30, TimeUnit.SECONDS);
    return new Result(p.exitValue(), out);
  }

  private static ProcessBuilder command(List<String> args) {
    List<String> cmd = new ArrayList<>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-Djava.library.path=" + System.getProperty("java.library.path"),
        "-Dcadcdb32.url=jdbc:hsqldb:mem:proxy",
        "-cp", System.getProperty("java.class.path"),
        "ca.quabeto.proxy.ProxyMain"));
    cmd.addAll(args);
    return new ProcessBuilder(cmd);
  }

  public static int freePort() throws IOException {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  /** Exit code and output of one run. */
  public static final class Result {
    public final int code;
    public final String out;

    Result(int code, String out) {
      this.code = code;
      this.out = out;
    }
  }
}
