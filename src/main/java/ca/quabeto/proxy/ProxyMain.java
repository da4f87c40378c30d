/*
 * Command-line entry point that matches the first argument against the request names and applies
 * the options. It then either runs the listener in this process or sends one control request to a
 * running server and exits. START and DEBUG both launch a ProxyListener thread and differ only in
 * where log output goes. The other commands go through ProxyController, and their result becomes
 * the process exit code.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.TraceObject;
import ca.quabeto.io.TraceStream;
import ca.quabeto.util.Util;

import java.io.IOException;

public class ProxyMain {

  /**
   * Index of the matched request name, set by parse; equals the table length when nothing matched.
   */
  static int cmd;

  public static void main(String[] args) {

    if(!parse(args)) return;

    switch (cmd) {
    case ProxyControl.START:
    case ProxyControl.DEBUG:
      TraceObject.out = Util.getTraceOutput();
      start();
      break;
    case ProxyControl.STOP:
    case ProxyControl.SUSPEND:
    case ProxyControl.RESUME:
    case ProxyControl.STATUS:
      if (ProxyOptions.traceUtil) { 
        TraceObject.out = Util.getTraceOutput();
      } else {
        TraceObject.out = new TraceStream(System.out,false);
      }
      // Exit codes: 0 when the server answered, 8 when it is not running, 16 when it returned an
      // error.
      int rc = control();
      System.exit(rc);
    }
  }

  /**
   * Options are parsed even when the command word is unknown, so -? prints the option help and
   * returns false without the usage line. Example: "stop -p 9000" yields cmd 1 and port 9000.
   */
  private static boolean parse(String[] args) {
    int i, max = ProxyLog.request.length;
    if (args.length > 0) {
      for (cmd=0; cmd<max; cmd++) {
        if (args[0].equalsIgnoreCase(ProxyLog.request[cmd])) break;
      }
      if (!ProxyOptions.getOptions(args)) return false;
      if (cmd < max) return true;
    }
    // Reached with no arguments or an unknown command; names print in table order and in lower
    // case.
    System.out.print("usage: ");
    for (i=0; i<max; i++) {
      System.out.print(ProxyLog.request[i].toLowerCase() + " ");
    }
    System.out.println("");
    return false;
  }

  private static void start() {

    // START logs through the system log; DEBUG points both streams at System.err so messages
    // appear on the console.
    if (cmd == ProxyControl.START) {
      ProxyLog.err = null;
      ProxyLog.out = null;
      Util.writeSyslog(-1,"JSRV");
    } else {
      ProxyLog.out = System.err;
      ProxyLog.err = System.err;
    }

    // Options are printed to the trace stream set up in main, before the listener thread begins.
    ProxyOptions.printOptions();

    ProxyListener listener = new ProxyListener();
    Thread        t        = new Thread(listener,"Listener");
    t.start();

    // In DEBUG mode, Enter stops the listener by sending request STOP.
    if (cmd == ProxyControl.DEBUG) {
      System.out.println("Press enter to end...");
      try {
        System.in.read();
      } catch (IOException ignore) {}
      try {
        listener.control(ProxyControl.STOP);
      } catch (ProxyException e) {
        System.out.println(e.getMessage());
      }
    }
  }

  private static int control() {
    ProxyController controller = new ProxyController();
    try {
      if (controller.control(cmd)) {
        switch (cmd) {
        case ProxyControl.STOP:
          System.out.println("Server shutting down");
          // After STOP succeeds, a STATUS request is sent. If that also succeeds, the status block
          // below prints; otherwise only the shutdown line appears.
          if (!controller.control(ProxyControl.STATUS)) break; // no break
        case ProxyControl.STATUS:
          ProxyStatus status = controller.getStatus();
          System.out.println("Server Status");
          System.out.println("Host:    " + controller.addr.getHostName());
          System.out.println("Address: " + controller.addr.getHostAddress()
                                         + ":" + controller.port);
          // status.state indexes the state name table, so it must be below the table's length.
          System.out.println("State:   " + ProxyLog.state[status.state]);
          System.out.println("Clients: " + status.clients);
          break;
        case ProxyControl.SUSPEND:
          System.out.println("Server is suspended");
          break;
        case ProxyControl.RESUME:
          System.out.println("Server has resumed");
        }
        return 0;
      } else {
        System.out.println("Server not running");
        return 8;
      }
    } catch (ProxyException e) {
      System.out.println("Error returned by server");
      System.out.println(e.getMessage());
      return 16;
    }
  }  
}
