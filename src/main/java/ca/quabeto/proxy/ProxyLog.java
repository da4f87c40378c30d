/*
 * Formats numbered proxy messages and sends them to the trace stream and to either the system log
 * or a configured PrintStream. The thresholds come from ProxyOptions.logTrace and
 * ProxyOptions.logLevel. syslog handles informational, verbose and debug codes, syserr handles
 * errors, and both build their prefix with sysnum before writing. The static name tables turn
 * packet, state and request numbers into text; ProxyMain matches the command word against the
 * request table and prints status through the state table. ProxyMain.start sets out and err before
 * the listener runs.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.TraceObject;
import ca.quabeto.net.Packet;
import ca.quabeto.util.Util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

class ProxyLog {

  public static final String NAME      = "JDBC";

  public static final int UJS0001I = 1;
  public static final int UJS0002I = 2;
  public static final int UJS0003D = 3;
  public static final int UJS0004D = 4;
  public static final int UJS0005I = 5;
  public static final int UJS0006I = 6;

  public static final int UJS0101I = 101;
  public static final int UJS0102I = 102;
  public static final int UJS0103D = 103;
  public static final int UJS0104I = 104;
  public static final int UJS0105D = 105;

  public static final int UJS0200E = 200;
  public static final int UJS0201E = 201;
  public static final int UJS0202E = 202;

  /**
   * Name tables indexed by numeric code. Every slot first gets an empty string, so a code without
   * a name prints as blank rather than null. The static block needs each MAX constant to be larger
   * than the highest index it assigns, or class initialization fails.
   */
  static final String[] packet  = new String[Packet.MAX_PACKET];
  static final String[] state   = new String[ProxyControl.MAX_STATE];
  static final String[] request = new String[ProxyControl.MAX_REQUEST];

  static {
    for (int i=0; i<packet.length;  i++) {
      packet[i] = "";
    }
    for (int i=0; i<state.length;   i++) {
      state[i] = "";
    }
    for (int i=0; i<request.length; i++) {
      request[i] = "";
    }
    packet[0] = "BASE";
    packet[1] = "INIT";
    packet[2] = "CONF";
    packet[3] = "TERM";
    packet[4] = "CONN";
    packet[5] = "DISC";
    packet[6] = "SEND";
    packet[7] = "ACK";
    packet[8] = "NACK";
    packet[9] = "CTRL";
    packet[10]= "STAT";
    state[0]  = "RUNNING";
    state[1]  = "INITIALIZING";
    state[2]  = "INITIALIZED";
    state[3]  = "CONNECTED";
    state[4]  = "TERMINATED";
    state[5]  = "SUSPENDED";
    state[6]  = "STOPPED";
    state[7]  = "STOPPING";
    // The order here defines the command numbers: ProxyMain.parse uses the matched index as cmd
    // and lists these names in this order as the usage text.
    request[0] = "START";
    request[1] = "STOP";
    request[2] = "SUSPEND";
    request[3] = "RESUME";
    request[4] = "STATUS";
    request[5] = "DEBUG";
  }

  /**
   * Destinations for syslog and syserr output; when one is null, lines go to Util.writeSyslog
   * instead.
   */
  static PrintStream out;
  static PrintStream err;

  private ProxyLog() {}

  /**
   * Example with the defaults logLevel 8 and logTrace 4: UJS0001I gets level 8, so it reaches the
   * system log but not the trace stream; UJS0103D gets level 12 and is dropped from both. Codes
   * the switch doesn't list keep the info level.
   */
  static void syslog(int num, String src, String msg) {

    // Skips formatting entirely when both outputs are switched off.
    if (ProxyOptions.logLevel==0 && ProxyOptions.logTrace==0) return;

    char sev = 'I';
    int  sys = Util.LOG_INFO;
    int  lev = ProxyOptions.LOG_INFO;
    switch (num) {
    case UJS0003D:
    case UJS0004D:
    case UJS0103D:
    case UJS0105D:
      sev = 'D';
      sys = Util.LOG_DEBUG;
      lev = ProxyOptions.LOG_DEBUG;
      break;
    case UJS0101I:
    case UJS0102I:
    case UJS0104I:
      lev = ProxyOptions.LOG_VERBOSE;
      break;
    }

    StringBuffer sb = new StringBuffer(128);
    sb.append(sysnum(num,sev) + src);
    if (msg != null) sb.append(msg);
    String str = sb.toString();

    if (ProxyOptions.logTrace >= lev) message(str);
    if (ProxyOptions.logLevel >= lev) { 
      if (out == null) {
        Util.writeSyslog(sys,str);
      } else {
        out.println(str);
      }
    }
  }

  /**
   * Unlike syslog, errors are not ranked: any positive logTrace or logLevel lets them through.
   * Only 201 and 202 get a text label between the source and the message.
   */
  static void syserr(int num, String src, String msg) {

    if (ProxyOptions.logLevel==0 && ProxyOptions.logTrace==0) return;

    String str = null;
    switch (num) {
    case UJS0201E:
      str = "socket error: ";
      break;
    case UJS0202E:
      str = "protocol error: ";
      break;
    }

    StringBuffer sb = new StringBuffer(128);
    sb.append(sysnum(num,'E') + src);
    if (str != null) sb.append(str);
    if (msg != null) sb.append(msg);
    str = sb.toString();

    if (ProxyOptions.logTrace > 0) message(str);
    if (ProxyOptions.logLevel > 0) {
      if (err == null) {
        Util.writeSyslog(Util.LOG_ERR,str);
      } else {
        err.println(str);
      }
    }
  }

  /**
   * The stack trace goes to the trace stream only, never to the system log. It is written even
   * when both levels are zero, though the summary line is not.
   */
  static void syserr(String src, Throwable err) {
    syserr(UJS0200E,src,"internal error: " + err);
    StringWriter sw = new StringWriter();
    PrintWriter  pw = new PrintWriter(sw);   
    pw.println("stack trace follows:");
    err.printStackTrace(pw);
    message(sw.toString());
  }

  /**
   * Zero-pads the number to four digits after UJS, then appends the severity and a space. For
   * example, 3 with 'D' gives "UJS0003D " and 201 with 'E' gives "UJS0201E ". Numbers longer than
   * four digits are neither padded nor cut.
   */
  private static String sysnum(int num, char sev) {
    StringBuffer sb = new StringBuffer(9);
    String s = String.valueOf(num);
    sb.append("UJS");
    int l = 4 - s.length();
    for (int i=0; i<l; i++) sb.append('0');
    sb.append(s);
    sb.append(sev);
    sb.append(' ');
    return sb.toString();
  }

  /**
   * Drops the line silently when no trace stream has been set.
   */
  private static void message(String s) {
    if (TraceObject.out != null) TraceObject.out.println(s);
  }
}
