/*
 * Gives objects trace lines, hex dumps of byte arrays and reflective dumps of their own fields.
 * Output goes to a shared global output and to a per-thread log that each object picks up when it
 * is constructed. Settings are read lazily: the first property lookup loads a resource properties
 * file, then getTraceProperties copies flags, include and exclude class filters and the trace file
 * into static fields. The global output gets text only while the static trace flag is on, while an
 * object's log gets it whenever it is set. Lines are built in a per-object buffer, so the dump
 * methods synchronize on the object and on each output.
 */
package ca.quabeto.io;

import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Implements {@link Trace} to provide functionality for tracing that can be viewed on
 * standard output or in a trace file.
 * <p>
 *
 * <pre>
 * public class trace extends TraceObject {
 *   public int valueToTrace = 123;
 *   public String stringToTrace = "value to trace";
 *
 *   public trace() {
 *     super();
 *     trace("trace: Enter");
 *     trace("trace: Exit");
 *   }
 *
 *   public static void main(String[] args) {
 *     trace t  = new trace();
 *   }
 * }
 * </pre>
 * <p>
 * In this way, all objects that inherit this object can write trace messages.
 * 
 * @see Trace
 */
public class TraceObject
implements Trace {

  //The property file
  public static final String PROPERTIES_FILE        = "cadatacom.properties";
  /**
   * System property whose value, read once at class initialization, replaces PROPERTIES_FILE as
   * the resource name to load.
   */
  public static final String PROPERTIES_KEY         = "ca.quabeto.properties";

  //Prefix property names with this name
  public static final String PREFIX                 = "ca.quabeto.";

  //Property names
  public static final String TRACE                  = "trace";
  /**
   * Keys for lookups: system properties are looked up as PREFIX plus the key, while the properties
   * file uses the bare key, e.g. "trace.file" in the file against "ca.quabeto.trace.file" on the
   * command line.
   */
  public static final String TRACE_FILE             = "trace.file";
  public static final String TRACE_PRODUCT          = "trace.product";
  public static final String TRACE_LIFE             = "trace.life";
  public static final String TRACE_NATIVE           = "trace.native";
  public static final String SNAP_NATIVE            = "snap.native";
  public static final String SNAP                   = "snap";
  public static final String SNAP_BYTES             = "snap.bytes";
  public static final String SNAP_OBJECT            = "snap.object";
  public static final String INCLUDE                = "include";
  public static final String EXCLUDE                = "exclude";

  //Values
  public static final String TRUE                   = "true";
  public static final String FALSE                  = "false";

  //Tracing properties
  public static boolean trace                       = false;
  /**
   * Flags below gate optional output kinds; each is combined with trace or a per-object log
   * through trace(boolean), so setting one alone prints nothing.
   */
  public static boolean traceLife                   = false;
  public static boolean traceNative                 = false;
  public static boolean snap                        = false;
  public static boolean snapNative                  = false;
  public static boolean snapBytes                   = false;
  public static boolean snapObject                  = false;
  public static boolean stub                        = false;
  /**
   * Exact runtime classes to skip or to allow; null means no filter, while an empty array from
   * include lets no class through.
   */
  protected static Class[] include                  = null;
  protected static Class[] exclude                  = null;
  /**
   * Global output; it is written only while trace is true, and it is replaced when a trace file is
   * opened or closed.
   */
  public static TraceOutput out                     = null;

  /**
   * Per-object output taken from the thread-local at construction; a later setThreadLog does not
   * change objects that already exist.
   */
  protected TraceOutput log                         = null;
  private static String tfile                       = null;
  /**
   * Writer on the opened trace file, kept so that a reload can close it before opening the file
   * again.
   */
  private static PrintWriter tout                   = null;
  private static String pfile                       = PROPERTIES_FILE;
  /**
   * Null until the first lookup; unloadProperties sets it back to null, so the next lookup reloads
   * the file and re-reads every tracing setting.
   */
  private static Properties prop                    = null;
  private static ThreadLocal tlog                   = new ThreadLocal();
  /**
   * Per-object text of the line being built by print; println emits it and clears it, so callers
   * must hold the object's lock while using it.
   */
  private StringBuffer line                         = new StringBuffer(150);

  /*
   * Map for conversion of byte values into hexadecimal representation.
   */
  private static final char[] HEX = new char[]  {'0','1','2','3','4','5','6','7',
                                                 '8','9','A','B','C','D','E','F'};

  //Construct objects
  //-----------------
  static {
    try {
      // A default output exists from class load, so messages can print before any property lookup.
      out = new TraceStream(System.out);
      trace = Boolean.getBoolean(PREFIX + TRACE);
      pfile = System.getProperty(PROPERTIES_KEY, pfile);
    } catch (SecurityException se) {System.err.println("Cannot get system properties: "+ se);}
  }

  /**
   * Creates object that traces its own creation when life tracing is enabled.
   */
  public TraceObject() {
    // Whatever log the current thread set through setThreadLog, or null if it set none.
    log = (TraceOutput)tlog.get();
    if (trace(traceLife)) trace("<init>");
  }

  protected void finalize() throws Throwable {
    if (trace(traceLife)) trace("<finalize>");
    log = null;
    line = null;
  }

  /**
   * Returns the value of the Boolean property.
   * @param   key     Key of the property
   * @param   val     Default value of the property
   * @return  Value of the property
   */
  public static boolean getBoolean(String key, boolean val) {
    String v = val ? TRUE : FALSE;
    // Only a case-insensitive "true" gives true; any other text, including a misspelling, gives
    // false rather than the default.
    if (getProperty(key, v).equalsIgnoreCase(TRUE)) return true; else return false;
  }

  /**
   * Returns the value of the Integer property.
   * @param   key     Key of the property
   * @param   val     Default value of the property
   * @return  Value of the property
   */
  public static int getInteger(String key, int val) {
    Integer i = null;

    // Precedence: a value in the properties file wins over the system property "ca.quabeto."+key,
    // which wins over val. Integer.decode accepts "0x10" and "#10" (both 16) and "010" (8). A
    // malformed file value keeps the earlier result.
    try {i = Integer.getInteger(PREFIX + key, val);}
    catch (SecurityException se) {}

    // Loading here can also reset the static tracing flags through getTraceProperties.
    if (prop == null) loadProperties();

    try {
      String s = prop.getProperty(key);
      if (s != null) i = Integer.decode(s);
    } catch (NumberFormatException nfe) {}

    return i == null ? val : i.intValue();
  }

  /**
   * Returns the string value of a property.
   * @param   key     Key of the property
   * @param   val     Default string value of the property
   * @return  String value of the property
   */
  public static String getProperty(String key, String val) {
    String s = val;

    try {s = System.getProperty(PREFIX + key, val);} catch (SecurityException se) {}
    if (prop == null) loadProperties();
    // The file value beats the system property, which beats val.
    s = prop.getProperty(key, s);

    return s;
  }

  /**
   * Lists properties to the output
   */
  public static final void listProperties(PrintStream out) {
    if (prop == null) loadProperties();
    prop.list(out);
  }

  /**
   * Unloads properties.
   */
  protected static void unloadProperties() {
    prop = null;
  }

  private static void loadProperties() {
    // The context class loader is used, so the resource is looked up where the calling thread's
    // code lives.
    ClassLoader loader = Thread.currentThread().getContextClassLoader();
    if (trace & out != null) {
      out.println("Datacom class loader:    "+ loader);
      out.println("Datacom properties file: "+ pfile);
      out.println("Datacom properties URL:  "+ loader.getResource(pfile));
      out.println("Datacom properties URL:  "+ TraceObject.class.getClassLoader().getResource(pfile));
    }
    try {
      Properties p = new Properties();
      InputStream is = loader.getResourceAsStream(pfile);
      if (trace & out != null) out.println("Datacom properties stream: "+ is);
      // A missing resource leaves p empty, so every lookup falls back to system properties and
      // defaults.
      if (is != null) try {p.load(is);} finally {is.close();}
      // prop is set before getTraceProperties runs; its lookups would otherwise call
      // loadProperties again.
      prop = p;
      if (trace) prop.list(System.err);
    } catch (Throwable t) {
      System.err.println("Cannot load Datacom properties: "+ t);
      // On any failure the properties stay empty, so the defaults stand.
      prop = new Properties();
    }
    getTraceProperties();
  }

  private static void getTraceProperties() {
    synchronized (TraceObject.class) {
      // Each current value is passed as the default, so a key missing from the file keeps the
      // setting made earlier, for example by the system property read at class load.
      trace = getBoolean(TRACE, trace);
      tfile = getProperty(TRACE_FILE, tfile);
      traceLife = getBoolean(TRACE_LIFE, traceLife);
      traceNative = getBoolean(TRACE_NATIVE, traceNative);
      snap = getBoolean(SNAP, snap);
      snapNative = getBoolean(SNAP_NATIVE, snapNative);
      snapObject = getBoolean(SNAP_OBJECT, snapObject);
      snapBytes = getBoolean(SNAP_BYTES, snapBytes);
      // An unset key gives null, then no filter; ", " gives an empty list, then an empty array,
      // which blocks every class.
      include = getClasses(parseList(getProperty(INCLUDE, null)));
      exclude = getClasses(parseList(getProperty(EXCLUDE, null)));

      String p = getProperty(TRACE_PRODUCT, "");
      if (p.length() > 0) AbstractTraceOutput.product = p+ " ";

      // A trace file opened by an earlier load is closed and output returns to standard output
      // before the file is reopened below.
      if (tout != null) {tout.close(); out = new TraceStream(System.out);}
      if (trace && tfile != null) {
        try {
          // Opened in append mode with auto-flush, so lines from each run are added to the end of
          // the file and written out at once.
          FileWriter fw = new FileWriter(tfile, true);
          tout = new PrintWriter(fw, true);
          out = new TraceWriter(tout);
        } catch (Exception e) {System.err.println("Cannot open trace file: "+ e);}
      }
      if (out == null) out = new TraceStream(System.out);
    }
  }

  public static final void setThreadLog(TraceOutput w) {
    tlog.set(w);
  }

  public static final boolean trace(TraceObject t) {
    // True when global tracing is on, or when t exists and has its own log.
    if (! trace && (t == null || t.log == null)) return false;
    return true;
  }

  public static final boolean trace(TraceObject t, boolean f) {
    // Same test as trace(t), but only if the feature flag f is also true.
    if (f && (trace || (t != null && t.log != null))) return true;
    return false;
  }

  public final boolean trace() {
    if (! trace && log == null) return false;
    return true;
  }

  public final boolean trace(boolean f) {
    if (f && (trace || log != null)) return true;
    return false;
  }

  private static boolean isTraceClass(Object o) {
    if (exclude != null) {
      // Exclusion is checked first and compares exact classes, so a subclass of a listed class is
      // not matched.
      for (int i = 0; i < exclude.length; i++) if (o.getClass() == exclude[i]) return false;
    }
    if (include != null) {
      for (int i = 0; i < include.length; i++) if (o.getClass() == include[i]) return true;
      return false;
    } else return true;
  }

  protected static Class[] getClasses(Vector v) {
    if (v == null) return null;
    Enumeration enumeration = v.elements();
    Class[] c = new Class[v.size()];
    int i = 0;
    while (enumeration.hasMoreElements()) {
      String s = (String)enumeration.nextElement();
      // Names that do not resolve are dropped, and the array is cut to the count that did, e.g.
      // three names with one unknown give two classes.
      try {c[i] = Class.forName(s); i++;} catch (ClassNotFoundException cnfe) {}
    }
    Class[] r = new Class[i];
    System.arraycopy(c, 0, r, 0, i);
    return r;
  }

  /**
   * This method parses the string specified by one or more strings
   * and delimited by commas. There is no restriction on leading or trailing spaces.
   * @param   string String to parse
   * @return  A Vector of separate strings
   */
  public static Vector parseList(String string) {

    int len = 0;
    if (string != null) len = string.length();
    // Null or empty input gives null, not an empty Vector, which getClasses turns into "no
    // filter".
    if (len == 0) return null;
    int off = 0, end;
    Vector v = new Vector();

    while (off < len) {
      String sub;
      end = string.indexOf(',', off);
      if (end < 0) {
        sub = string.substring(off);
        off = len;
      } else {
        sub = string.substring(off, end);
        off = end + 1;
      }
      sub = sub.trim();
      // Blank items are skipped, e.g. " a, ,b ," gives [a, b].
      if (sub.length() > 0) v.addElement(sub);
    }
    return v;
  }

  public void message(String string) {
    // Unlike trace, this writes to the global output even when the trace flag is off.
    if (out != null) out.println(string);
    if (log != null) log.println(string);
  }

  public void trace(Object o, String text) {
    if (trace() && isTraceClass(o)) {
      text = toString(o) +"."+ text;
      if (trace && out != null) synchronized (out) {out.println(text);}
      if (log != null) synchronized (log) {log.println(text);}
    }
  }

  public void trace(String text) {
    trace(this, text);
  }

  public void snap(Object o, byte[] b) {
    // A length of -1 means the whole array.
    snap(toString(o), b, 0, -1);
  }

  public void snap(Object o, byte[] b, int len) {
    snap(toString(o), b, 0, len);
  }

  public void snap(String text, byte[] b) {
    snap(text, b, 0, -1);
  }

  public void snap(String text, byte[] b, int len) {
    snap(text, b, 0, len);
  }

  public synchronized void snap(String text, byte[] b, int off, int len) {
    if (trace && out != null)                snap(      out, text, b, off, len);
    if (log != null)                         snap(      log, text, b, off, len);
  }

  private void snap(TraceOutput out, String text, byte[] b, int off, int len) {

    synchronized (out) {

    int size = b == null ? 0 : b.length;
    if (text == null) text = "Buffer";
    if (len < 0) len = size;
    // The header shows len before clamping, so it may show a length larger than the bytes that are
    // dumped.
    out.println(text +".snap("+ b +"["+ off +"]) length = "+ len);
    
    if (off < 0) off = 0;
    if (off > size) off = size;
    if (len < 0) len = 0;
    // len becomes an end index capped at the array size, e.g. size 10, off 4, len 20 dumps bytes 4
    // to 9.
    len += off;
    if (len > size) len = size;

    int addr2 = 0, last = 0, addr = 0, o, p;
    boolean focus = false, save = false;

    while (off < len) {

      //Is the line zeros?
      for (p = 0, o = off; p < 16 && o < len && b[o] == 0; p ++, o ++);
      // A full row of 16 zeros; a shorter last row never counts, so it is always printed.
      focus = p == 16;
      if (focus) {
        // The first zero row is printed; later ones are skipped while last records their address.
        if (save) {
          last = addr;
          addr += 16;
          off += 16;
          continue;
        } else {
          save = true;
          addr2 = addr + 16;
        }
      }
      if (save && !focus) {
        // For zero rows at 00, 10, 20 and 30 followed by data at 40, row 00 prints and then one
        // line reads "00000010 - 0000003F the same as previous line". Zero rows that run to the
        // end are skipped without such a line.
        if (last != 0) out.println(toHex(addr2) +" - "+ toHex(last + 15) +" the same as previous line");
        save = false;
        last = 0;
      }

      //Print the line address
      print(toHex(addr) +" ");

      //Print the line value
      for (p = 0, o = off; p < 16 && o < len; p ++, o ++) {
        // Bytes are grouped in fours; the address column counts from the first dumped byte, not
        // from index zero of the array.
        if (p % 4 == 0) print(" ");
        print(toHex(b[o]));
      }

      //Pad the line
      for (; p < 16; p ++) {
        if (p % 4 == 0) print(" ");
        print("  ");
      }
      print("  *");

      //Print the line ASCII
      for (p = 0, o = off; p < 16 && o < len; p ++, o ++) print(
        Character.isISOControl((char)(b[o] & 0x7F)) ? '.' : (char)(b[o] & 0x7F)
      );

      //Pad the line
      for (; p < 16; p ++) print(" ");

      //Move offset to next line
      addr += 16;
      // Rows move in steps of 16, so the last row may hold fewer bytes, and padding keeps the
      // ASCII column aligned.
      off += 16;
      print("*");
      println(out, "");
    }
    }
  }

  public synchronized void snap(String obj, String field) {
    // A null field becomes the text "null", so length() below cannot fail.
    field = String.valueOf(field);
    if (trace && out != null)                snap(      out, obj, field);
    if (log != null)                         snap(      log, obj, field);
  }

  private void snap(TraceOutput out, String obj, String field) {
    synchronized (out) {
    if (obj == null) print(" String = \"");
    else print(" "+ obj +" = \"");
    // Continuation lines are indented by the length of the name, or of "String" when there is
    // none.
    int indent = obj == null ? "String".length() : obj.length();
    int length = field.length();
    int i = 0, j = 0;
    while(true) {
      // Text is split into 64-character pieces, e.g. 150 characters print as 64, 64 and 22; empty
      // text still prints one line.
      j = i + 64;
      if (j > length) j = length;

      //Print line
      println(out, field.substring(i, j));

      i = j;
      if (i == length) break;
      for (j = 0; j < indent; j++) print(" ");
    }
    }
  }

  protected Object get(Field f) throws IllegalAccessException {
    // Subclasses can override this to read field values another way; an IllegalAccessException is
    // reported per field by snap and does not stop the loop.
    return f.get(this);
  }

  public synchronized void snap() {
    if (trace() && isTraceClass(this)) {
    if (trace && out != null)                snap(      out);
    if (log != null)                         snap(      log);
    }
  }

  private void snap(TraceOutput out) {

    synchronized (out) {
    println(out, toString(this) +"."+ "snap():");
    try {
      Class c = this.getClass();
      // Only fields declared by the runtime class itself are listed; inherited fields are not.
      Field[] f = c.getDeclaredFields();
      for (int i = 0; i < f.length; i++) {
          if (! Modifier.isFinal(f[i].getModifiers())) {
            try {
              String n = f[i].getName();
              Object v = get(f[i]);
              String s = String.valueOf(v);
              // Values over 64 characters go through the wrapping snap, which writes to both
              // outputs and not only to out.
              if (s.length() > 64) snap(n, s);
            else println(out, " "+ n +" = "+ s);
            } catch (IllegalAccessException iae) {
              println(out, " snap(): "+iae +")");
            }
          }
      }
    } catch (SecurityException s) {
        println(out, s.toString());
    }
    }
  }

  protected void print(char c) {line.append(c);}

  protected void print(Object o) {line.append(String.valueOf(o));}

  protected void print(String s) {line.append(s);}

  protected void println(Object o) {println(String.valueOf(o));}

  protected void println(String s) {
    line.append(s);
    // Emits to the global output only while tracing is on and to the log whenever set, then clears
    // the buffer for the next line.
    if (trace && out != null) synchronized (out) {out.println(line);}
    if (log != null) synchronized (log) {log.println(line);}
    line.setLength(0);
  }

  private void println(TraceOutput out, String s) {
    line.append(s);
    // Writes to the one output given, without checking the trace flags; callers test them first.
    out.println(line);
    line.setLength(0);
  }

  //Utilities
  //---------
  public static String toHex(byte v) {
    char[] c = new char[2];

    // Masking with 0xF drops the sign bits added by the shift, e.g. (byte)0xA5 gives "A5".
    c[0] = HEX[(v >> 4) & 0xF];
    c[1] = HEX[(v >> 0) & 0xF];

    return new String(c);
  }

  public static String toHex(byte[] v) {
    char[] c = new char[v.length * 2];

    // Two characters per byte, high nibble first; an empty array gives an empty string.
    for (int i = 0, j = 0; i < v.length; i++) {
        c[j++] = HEX[(v[i] >> 4) & 0xF];
        c[j++] = HEX[(v[i] >> 0) & 0xF];

    }
    return new String(c);
  }

  public static String toHex(short v) {
    char[] c = new char[4];

    c[0] = HEX[(v >> 12) & 0xF];
    c[1] = HEX[(v >>  8) & 0xF];
    c[2] = HEX[(v >>  4) & 0xF];
    c[3] = HEX[(v >>  0) & 0xF];


    return new String(c);
  }

  public static String toHex(int v) {
    char[] c = new char[8];

    // Always eight digits with leading zeros, e.g. 255 gives "000000FF"; negative values show
    // their two's complement bits.
    c[0] = HEX[(v >> 28) & 0xF];
    c[1] = HEX[(v >> 24) & 0xF];
    c[2] = HEX[(v >> 20) & 0xF];
    c[3] = HEX[(v >> 16) & 0xF];
    c[4] = HEX[(v >> 12) & 0xF];
    c[5] = HEX[(v >>  8) & 0xF];
    c[6] = HEX[(v >>  4) & 0xF];
    c[7] = HEX[(v >>  0) & 0xF];


    return new String(c);
  }

  public static String toHex(long v) {
    char[] c = new char[16];

    c[ 0] = HEX[(int)(v >> 60) & 0xF];
    c[ 1] = HEX[(int)(v >> 56) & 0xF];
    c[ 2] = HEX[(int)(v >> 52) & 0xF];
    c[ 3] = HEX[(int)(v >> 48) & 0xF];
    c[ 4] = HEX[(int)(v >> 44) & 0xF];
    c[ 5] = HEX[(int)(v >> 40) & 0xF];
    c[ 6] = HEX[(int)(v >> 36) & 0xF];
    c[ 7] = HEX[(int)(v >> 32) & 0xF];
    c[ 8] = HEX[(int)(v >> 28) & 0xF];
    c[ 9] = HEX[(int)(v >> 24) & 0xF];
    c[10] = HEX[(int)(v >> 20) & 0xF];
    c[11] = HEX[(int)(v >> 16) & 0xF];
    c[12] = HEX[(int)(v >> 12) & 0xF];
    c[13] = HEX[(int)(v >>  8) & 0xF];
    c[14] = HEX[(int)(v >>  4) & 0xF];
    c[15] = HEX[(int)(v >>  0) & 0xF];


    return new String(c);
  }

  public static String toString(Object o) {
    if (o == null) return "null";
    // Uses the class name and hash code directly, so it ignores any toString override in o.
    return o.getClass().getName() +"@"+ Integer.toHexString(o.hashCode());
  }

}
