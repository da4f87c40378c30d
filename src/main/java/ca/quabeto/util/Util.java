package ca.quabeto.util;

import ca.quabeto.io.TraceObject;
import ca.quabeto.io.TraceOutput;

/** <p>Class Util implements common methods relevant to Datacom components.
 * Among those methods are <tt>.ini</tt> file and <tt>syslog</tt>
 * handling.</p>
 * <p>The fields that enumerate the various levels of priority are those defined
 * for the UNIX <tt>syslogd</tt> facility:</p>
 * <pre class="example">
 *
 * #define LOG_EMERG	 0	// system is unusable 
 * #define LOG_ALERT 	 1	// action must be taken immediately 
 * #define LOG_CRIT	 2	// critical conditions 
 * #define LOG_ERR	 3	// error conditions 
 * #define LOG_WARNING	 4	// warning conditions 
 * #define LOG_NOTICE	 5	// normal but signification condition 
 * #define LOG_INFO	 6	// informational 
 * #define LOG_DEBUG	 7	// debug-level messages
 *
 * </pre>
 *
 * <p>The methods in this class use either Java native methods that
 * call a native library to perform the actions enumerated above, or call Java
 * console methods for the same effect. Native methods are not used when
 * the <tt>util.nojni</tt> property is set or the library cannot be loaded.</p>
 *
 **/

public class Util
{
public static final String OPTIONS	   = "Options";
public static final String TRACE_UTIL  = "trace.util";
public static final String NOJNI	   = "util.nojni";

public static final int UT_LEN_USERID = 32;
public static final int UT_LEN_PASSWD = 32;
public static final int UT_LEN_ACCT = 32;

public static final int LOG_EMERG	 = 0;
public static final int LOG_ALERT	 = 1;
public static final int LOG_CRIT	 = 2;
public static final int LOG_ERR  	 = 3;
public static final int LOG_WARNING	 = 4;
public static final int LOG_NOTICE	 = 5;
public static final int LOG_INFO	 = 6;
public static final int LOG_DEBUG	 = 7;

static {
    JniUtil u = null;
    if (!TraceObject.getBoolean(NOJNI, false)) {
        try {
            u = new JniUtil();
            if (u != null) {
                // make sure no problem here before
                // allowing jni calls.
                u.setUserid(null);
            }
        }
        catch (Throwable ex) {
            u = null;
        }
    }
    jni = u;
}

private Util()
{
}

/** Returns the trace output stream to use.
 */

public static TraceOutput getTraceOutput()
{
    return jni != null? new UtilStream() : TraceObject.out;
}

/**
 * Returns the current user name.
 **/

public static String getUserid()
{
    return jni != null? jni.getUserid() : "";
}

/**
 * Returns whether a JNI interface is in use.
 **/

public static boolean getJni()
{
	if (jni == null) {
		return false;
	}
	else {
		return true;
	}
}

/**
 * Sets a new user name.
 * @param s the new user name.
 **/

public static void setUserid(String s)
{
    if (jni != null) jni.setUserid(s);
}

/**
 * Returns a user's password, or an empty string when no JNI
 * interface is in use.
 **/

public static String getPasswd()
{
    return jni != null? jni.getPasswd() : "";
}

/**
 * Sets a new password.
 * @param s the new password.
 **/

public static void setPasswd(String s)
{
    if (jni != null) jni.setPasswd(s);
}

/**
 * Get a boolean entry in an <tt>.ini</tt> file. The entry is read
 * as an integer; a non-zero integer is TRUE and zero is FALSE.
 *
 * @param section	the <tt>.ini</tt> section to search
 * @param keyname	the key in the <tt>.ini</tt> file
 * @param dflt		use this value (true or false) if not found in the file
 **/

public static boolean getIniBoolean(String section, String keyname, boolean dflt)
{
    int v = dflt? 1 : 0;
    v = getIniInt(section, keyname, v);
    if (v != 0) return true;
    else
        return false;
}

/** Get an <tt>int</tt> entry in an <tt>.ini</tt> file. The entry is of
 * the form <tt>key=value</tt>.
 * @param section	the <tt>.ini</tt> section to search
 * @param keyname	the key in the <tt>.ini</tt> file
 * @param value		use this value if the key is not found
 **/

public static int getIniInt(String section, String keyname, int value)
{
    int v = TraceObject.getInteger(section+"."+keyname, value);
    if (jni != null) {
        v = jni.getIniInt(section, keyname, v);
    }
    return (v);
}

/** Gets a <tt>String</tt> entry in an <tt>.ini</tt> file. The entry is of the
 * form <tt>key=value</tt>.
 * @param section	the <tt>.ini</tt> section to search
 * @param keyname	the key in the <tt>.ini</tt> file
 * @param value		Use this value if the key is not found
 **/

public static String getIniString(String section, String keyname, String value)
{
    String v = TraceObject.getProperty(section+"."+keyname, value);
    if (jni != null) {
        v = jni.getIniString(section, keyname, v);
    }
    return (v);
}

/**
 * Sets up an <tt>int</tt> entry in an <tt>.ini</tt> file. The entry is of
 * the form <tt>key=value</tt>.
 * @param i the desired integer
 * @return Boolean: true for success; false for failure
 **/

public static boolean writeIni(String section, String keyname, int i)
{
    return (jni != null)? jni.writeIni(section, keyname, i) : true;
}

/**
 * Sets up a <tt>String</tt> entry in an <tt>.ini</tt> file.
 * @param v the value to write
 * @return Boolean: true for success; false for failure
 **/

public static boolean writeIni(String section, String keyname, String v)
{
    return (jni != null)? jni.writeIni(section, keyname, v) : true;
}

/**
 * Lets you write a message to the <tt>syslog</tt> file.
 * @param s the message
 * @param p The parameter <i>p</i> is the <i>priority</i> of the message;
 * see the class documentation for the priority values.
 * 
 **/

public static void writeSyslog(int p, String s)
{
    if (jni != null) {
        jni.writeSyslog(p, s);
    }
    else {
        System.err.println(s);
    }
}

/**
 * Writes a line of trace output.
 * @param s the string to be printed.
 **/

public static void utPrint(String s)
{
    if (jni != null) {
        jni.utPrint(s);
    }
    else {
        System.out.println(s);
    }
}

/**
 * Snaps your trace buffer.
 **/

public static void snapTraceBuffer()
{
    if (jni != null) {
        jni.snapTraceBuffer();
    }
}

private static final JniUtil jni;
}
