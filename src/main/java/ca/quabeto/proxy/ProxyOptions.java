/*
 * Holds the proxy's configuration in static fields, filled first from the Proxy section of the ini
 * file and then overridden by command-line switches. Class initialization reads Host, Port and
 * Backlog and calls loadOptions for the rest. ProxyMain then calls getOptions, which parses
 * switches, builds the include and exclude class lists and resolves the listener address. Later it
 * calls printOptions to dump the result to the trace stream. Trace flags such as trace, snap and
 * snapBytes are inherited from TraceObject, so setting them here changes tracing elsewhere.
 * Timeouts are entered in seconds but kept in milliseconds.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceObject;
import ca.quabeto.util.Util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class ProxyOptions extends TraceObject {

  public static final String NAME    = "Advantage CA-Datacom Server Data Base Server Option JDBC Server";
  public static final String VERSION = "5.0";
  public static final String KEY_PROXY          = "Proxy";
  public static final String KEY_HOST           = "Host";
  public static final String KEY_PORT           = "Port";
  public static final String KEY_BACKLOG        = "Backlog";
  public static final String KEY_REMOTE_HOST    = "RemoteHost";
  public static final String KEY_REMOTE_PORT    = "RemotePort";
  public static final String KEY_REMOTE_CONTROL = "RemoteControl";
  public static final String KEY_ENCODING       = "Encoding";
  public static final String KEY_UNICODE        = "Unicode";
  public static final String KEY_REPLY_TIMEOUT  = "ReplyTimeOut";
  public static final String KEY_SOCKET_TIMEOUT = "SocketTimeOut";
  public static final String KEY_WAIT_TIMEOUT   = "WaitTimeOut";
  public static final String KEY_LOG_LEVEL      = "LogLevel";
  public static final String KEY_LOG_TRACE      = "LogTrace";
  public static final String KEY_TRACE          = "Trace";
  public static final String KEY_SNAP           = "Snap";

  /**
   * Levels compared by ProxyLog: a message passes when the configured level is at least its own,
   * so a higher setting lets more through and 0 turns output off.
   */
  public static final int LOG_OFF     = 0;
  public static final int LOG_ERROR   = 4;
  public static final int LOG_WARNING = 6;
  public static final int LOG_INFO    = 8;
  public static final int LOG_VERBOSE = 10;
  public static final int LOG_DEBUG   = 12;

  /**
   * With the trace default of 4, no syslog message (levels 8 to 12) reaches the trace stream, but
   * syserr output does.
   */
  static int    logLevel   = LOG_INFO;
  static int    logTrace   = LOG_ERROR;
  static String enc        = NativeFormat.getDefaultEnc();
  static boolean unicode   = false;
  static int    rtimeout   = 0;
  /**
   * Timeouts are held in milliseconds; the socket default is 60000.
   */
  static int    stimeout   = 60*1000;
  static int    wtimeout   = 0;
  static boolean traceUtil = false;

  /**
   * getName turns an empty host into null, which getOptions reads as no listener address to
   * resolve.
   */
  static String host     = "";
  static InetAddress addr;
  static int    port     = Proxy.PORT;
  static int    backlog  = 50;

  /**
   * rhost starts empty, but getName turns an empty ini result into null. isRemote then reports
   * false until a RemoteHost entry or -r supplies a name.
   */
  private static String rhost    = "";
  private static int    rport    = Proxy.PORT;
  static boolean rcontrol = false;
  /**
   * Set only when -r or -s names a remote server on the command line; the ini entries do not set
   * it.
   */
  static boolean rserver  = false;

  static {
    // Host, Port and Backlog are read once here, while loadOptions reads the rest.
    host     = getName(Util.getIniString(KEY_PROXY,KEY_HOST,""));
    port     = Util.getIniInt(KEY_PROXY,KEY_PORT,port);
    backlog  = Util.getIniInt(KEY_PROXY,KEY_BACKLOG,backlog);
    loadOptions();
  }

  private ProxyOptions() {}

  /**
   * Each lookup passes the current value as its default, so a missing key keeps what is already
   * set. Timeouts round-trip through seconds: stimeout 60000 is offered as 60, and an ini value of
   * 30 becomes 30000.
   */
  static void loadOptions() {
    rhost    = getName(Util.getIniString(KEY_PROXY,KEY_REMOTE_HOST,value(rhost)));
    rport    = Util.getIniInt(KEY_PROXY,KEY_REMOTE_PORT,rport);
    rcontrol = Util.getIniBoolean(KEY_PROXY,KEY_REMOTE_CONTROL,rcontrol);
    enc      = Util.getIniString(KEY_PROXY,KEY_ENCODING,enc);
    unicode  = Util.getIniBoolean(KEY_PROXY,KEY_UNICODE,unicode);
    wtimeout = 1000 * Util.getIniInt(KEY_PROXY,KEY_WAIT_TIMEOUT,wtimeout/1000);
    rtimeout = 1000 * Util.getIniInt(KEY_PROXY,KEY_REPLY_TIMEOUT,rtimeout/1000);
    stimeout = 1000 * Util.getIniInt(KEY_PROXY,KEY_SOCKET_TIMEOUT,stimeout/1000);
    logLevel = Util.getIniInt(KEY_PROXY,KEY_LOG_LEVEL,logLevel);
    logTrace = Util.getIniInt(KEY_PROXY,KEY_LOG_TRACE,logTrace);
    trace    = Util.getIniBoolean(KEY_PROXY,KEY_TRACE,trace);
    snapBytes= Util.getIniBoolean(KEY_PROXY,KEY_SNAP,snapBytes);
    // Native tracing follows the Trace key here; -d native can still enable it afterwards.
    traceNative = trace;
  }

  /**
   * Scans every argument but acts only on ones that start with '-' and have a second character,
   * matched case-insensitively; unknown letters and bare words such as the command name are
   * skipped. A switch that takes a value consumes the next argument only if it doesn't start with
   * '-', while -d, -i and -x consume every such argument that follows. Returns false only for -?,
   * leaving the class lists and address untouched.
   */
  static boolean getOptions(String[] args) {

    String s = null;
    Vector inc = null;
    Vector exc = null;

    for (int i=0; i<args.length; i++) {
      if ((args[i].length()>1) && (args[i].charAt(0) == '-')) {
        try {
          switch(args[i].charAt(1)) {
          case 'b':
          case 'B':
            if ((s = getParm(args,i)) != null) {
              i++;
              stimeout = Integer.parseInt(s)*1000;
            }
            break;
          case 'c':
          case 'C':
            rcontrol = true;
            break;
          case 'd':
          case 'D':
            while ((s = getParm(args,i)) != null) {
              i++;
              if (s.equalsIgnoreCase("trace")) {
                trace = true;
              } else if (s.equalsIgnoreCase("snap")) {
                snap = true;
              } else if (s.equalsIgnoreCase("util")) {
                traceUtil = true;
              } else if (s.equalsIgnoreCase("native")) {
                traceNative = true;
              } else if (s.equalsIgnoreCase("object")) {
                snapNative = true;
              } else if (s.equalsIgnoreCase("buffer")) {
                snapBytes = true;
              } else if (s.equalsIgnoreCase("stub")) {
                stub = true;
              }
            }
            break;
          case 'u':
          case 'U':
            unicode = true;
            break;
          case 'e':
          case 'E':
            if ((s = getParm(args,i)) != null) {
              i++;
              enc = s;
            }
            break;
          case 'h':
          case 'H':
            if ((s = getParm(args,i)) != null) {
              i++;
              host = getName(s);
            }
            break;
          case 'i':
          case 'I':
            while ((s = getParm(args,i)) != null) {
              i++;
              if (inc == null) inc = new Vector();
              inc.addElement(s);
            }
            break;
          case 'p':
          case 'P':
            if ((s = getParm(args,i)) != null) {
              i++;
              port = Integer.parseInt(s);
            }
            break;
          case 'q':
          case 'Q':
            if ((s = getParm(args,i)) != null) {
              i++;
              backlog = Integer.parseInt(s);
            }
            break;
          case 'r':
         case 'R':
            if ((s = getParm(args,i)) != null) {
              i++;
              rhost = getName(s);
              // Naming a remote host or port marks a remote server as configured.
              rserver = true;
            }
            break;
          case 's':
          case 'S':
            if ((s = getParm(args,i)) != null) {
              i++;
              rport = Integer.parseInt(s);
              rserver = true;
            }
            break;
          case 't':
          case 'T':
            if ((s = getParm(args,i)) != null) {
              i++;
              rtimeout = Integer.parseInt(s)*1000;
            }
            break;
          case 'v':
          case 'V':
            // -v with no value means verbose (10); a given value below zero is raised to 0.
            logLevel = LOG_VERBOSE;
            if ((s = getParm(args,i)) != null) {
              i++;
              logLevel = Integer.parseInt(s);
              if (logLevel < 0) logLevel = 0;
            }
            break;
          case 'w':
          case 'W':
            if ((s = getParm(args,i)) != null) {
              i++;
              wtimeout = Integer.parseInt(s)*1000;
            }
            break;
          case 'l':
          case 'L':
            if ((s = getParm(args,i)) != null) {
              i++;
              logTrace = Integer.parseInt(s);
              if (logTrace < 0) logTrace = 0;
            }
            break;
          case 'x':
          case 'X':
            while ((s = getParm(args,i)) != null) {
              i++;
              if (exc == null) exc = new Vector();
              exc.addElement(s);
            }
            break;
          case '?':
            printUsage();
            return false;
          }
        } catch (NumberFormatException e) {
          System.out.println("Invalid numeric format: "+s);
        }
      }
    }

    // Both lists are built even when no -i or -x was given, in which case getClasses receives
    // null.
    include = getClasses(inc);
    exclude = getClasses(exc);

    try {
      // A failed lookup only prints the exception, so addr stays unset and getLocalHost falls back
      // to the machine's own address.
      if (host != null ) {
        addr = InetAddress.getByName(host);
        if (addr == null) addr = InetAddress.getLocalHost();
      }
    } catch (UnknownHostException ignore) {
      System.out.println(" ProxyOptions: "+ignore);
    }

    return true;
  }

  /**
   * Returns the address resolved by getOptions, or the local host when none was resolved.
   */
  static InetAddress getLocalHost() throws UnknownHostException {
    if (addr != null) return addr;
    return InetAddress.getLocalHost();
  }

  /**
   * Looks the remote host up on every call and turns a failed lookup into ProxyNotFoundException
   * carrying the configured host name.
   */
  static InetAddress getRemoteHost(String name) throws ProxyNotFoundException {
    try {
      return InetAddress.getByName(rhost);
    } catch (UnknownHostException e) {
      throw new ProxyNotFoundException(rhost);
    }
  }

  /**
   * Returns the single configured remote port.
   */
  static int getRemotePort(String name) {
    return rport;
  }

  /**
   * True whenever a remote host name is configured.
   */
  static boolean isRemote(String name) {
    if (rhost != null) return true;
    return false;
  }

  /**
   * Maps null or empty strings to null, so callers test for null only.
   */
  private static String getName(String s) {
    return ( ((s!=null) && (s.length()!=0)) ? s : null );
  }

  /**
   * Looks only at the argument after i, and an empty string counts as a value. For
   * {"-d","trace","-p","80"}, i=0 returns "trace", and i=1 returns null because "-p" starts with
   * '-'. The increment is local, so callers advance their own index.
   */
  private static String getParm(String[] args, int i) {
    if ((args.length > ++i) && ((args[i].length() == 0) || (args[i].charAt(0) != '-'))) {
      return args[i];
    }
    return null;
  }

  /**
   * Prints nothing when trace logging is off or no trace stream is set; timeouts are shown in
   * seconds.
   */
  static void printOptions() {
    if (logTrace == 0 || out == null) return;

    out.println(NAME+' '+VERSION);
    out.println("Options in effect:");
    out.println(" host             = "+host);
    out.println(" addr             = "+addr);
    out.println(" port             = "+port);
    out.println(" queue length     = "+backlog);
    out.println(" remote host      = "+rhost);
    out.println(" remote port      = "+rport);
    out.println(" remote control   = "+rcontrol);
    out.println(" unicode          = "+unicode);
    out.println(" wait   timeout   = "+(wtimeout/1000));
    out.println(" reply  timeout   = "+(rtimeout/1000));
    out.println(" socket timeout   = "+(stimeout/1000));
    out.println(" encoding         = "+enc);
    out.println(" log level        = "+logLevel);
    out.println(" log trace        = "+logTrace);
    out.println(" trace            = "+trace);
    out.println(" util             = "+traceUtil);
    out.println(" native           = "+traceNative);
    out.println(" snap             = "+snap);
    out.println(" buffer           = "+snapBytes);
    out.println(" object           = "+snapNative);
    out.println(" stub             = "+stub);

    if (include != null) {
      for (int i=0; i<include.length; i++) {
        out.println(" include          = "+include[i].getName());
      }
    }
    if (exclude != null) {
      for (int i=0; i<exclude.length; i++) {
        out.println(" exclude          = "+exclude[i].getName());
      }
    }
  }

  /**
   * Lists the switches getOptions accepts; called for -?.
   */
  private static void printUsage() {
    System.out.println("");
    System.out.println("Options:");
    System.out.println("");
    System.out.println(" -?             print this information");
    System.out.println(" -h <addr>      host listener address or name");
    System.out.println(" -p <port>      host listener port");
    System.out.println(" -q <count>     host listener queue length");
    System.out.println(" -r <addr>      remote server address or name");
    System.out.println(" -s <port>      remote server port");
    System.out.println(" -c             enable control by remote client");
    System.out.println(" -e <encoding>  override platform encoding");
    System.out.println(" -u             specify Unicode fallback encoding");
    System.out.println(" -w <seconds>   client wait timeout interval");
    System.out.println(" -t <seconds>   server reply timeout interval");
    System.out.println(" -b <seconds>   socket blocking timeout interval");
    System.out.println(" -v [<level>]   set syslog message level");
    System.out.println("                defaults to \"verbose\" if no level");
    System.out.println(" -l <level>     set trace log message level");
    System.out.println(" -d <option> [<option>]...");
    System.out.println("                debug trace options:");
    System.out.println("    util        send trace to util log");
    System.out.println("    trace       enable debug tracing");
    System.out.println("    native      enable native trace");
    System.out.println("    snap        enable object display");
    System.out.println("    buffer      enable native buffer display");
    System.out.println("    object      enable native object display");
    System.out.println("    stub        enable stub client");
    System.out.println(" -i <class> [<class>]...");
    System.out.println("                include <class> in trace");
    System.out.println(" -x <class> [<class>]...");
    System.out.println("                exclude <class> from trace");
    System.out.println("");
  }

  /**
   * Turns null into an empty string so it can serve as an ini default.
   */
  private static String value(String s) {
    return ((s==null) ? "" : s);
  }
}
