package ca.quabeto.util;

import ca.quabeto.io.NativeFormat;

public class JniUtil
{
static
{
    String dll = "cadcutil"; // Unix
    if (NativeFormat.isX86() && !NativeFormat.isLinux()) {
        dll = "cadcut32";    // Windows     
    }
    System.loadLibrary(dll);
}

/**
 * {@link Util#getUserid()}.
 **/

public native String getUserid();

/**
 * {@link Util#setUserid(String)}.
 **/

public native void   setUserid(String userid);

/**
 * {@link Util#getPasswd()}.
 **/

public native String getPasswd();

/**
 * {@link Util#setPasswd(String)}.
 **/

public native void   setPasswd(String passwd);

/**
 * {@link Util#getIniInt(String, String, int)}.
 **/

public native int    getIniInt(String s1, String s2, int i);

/**
 * {@link Util#getIniString(String, String, String)}.
 **/

public native String getIniString(String s1, String s2, String s3);

/**
 * {@link Util#writeIni(String, String, int)}.
 **/

public native boolean writeIni(String s1, String s2, int i);

/**
 * {@link Util#writeIni(String, String, String)}.
 **/

public native boolean writeIni(String s1, String s2, String s3);

/**
 * {@link Util#writeSyslog(int, String)}.
 **/

public native void   writeSyslog(int i, String s);

/**
 * {@link Util#utPrint(String)}.
 **/

public native void   utPrint(String s);

/**
 * {@link Util#snapTraceBuffer()}.
 **/

public native void   snapTraceBuffer();
}
