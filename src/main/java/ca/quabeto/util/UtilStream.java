package ca.quabeto.util;

import ca.quabeto.io.TraceOutput;

/** Class UtilStream implements the output stream by which tracing
 * is generated when JNI methods are available.
 */

public class UtilStream implements TraceOutput
{

/**
 * Prints a string with newline. 
 * @param s the string to be printed
 **/

public void println(String s)
{
    Util.utPrint(s);
}

/**
 * Converts the object to a string with newline, and invokes {@link #println(String)}.
 * @param o the object from which tracing information is desired
 **/

public void println(Object o)
{
    println(String.valueOf(o));
}
}
