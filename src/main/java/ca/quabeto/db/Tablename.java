package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 *
 * This class represents the Tablename object
 */

public class Tablename extends NativeObject
{
    /**
     * Constructor
     */
    public Tablename()
    {
    }

    /**
     * Constructor that sets the tablename to tablename. For example:
     * <p>
     * <B>Example:</B><BR>
     * Tablename tn = new Tablename("tablename");
     *
     * @param tablename the tablename
     */
    public Tablename(String tablename)
    {
        // The name is kept as a fixed 32-character buffer, never as a reference to the given
        // string.
        settablename(tablename);
    }

    /**
     * Overridden from superclass
     */
    protected Object get(Field f) throws IllegalAccessException
    {
        // Doing the reflective read in this class lets Java's access check pass for its private
        // fields, such as m_tablename.
        return f.get(this);
    }

    /**
     * Return the length of this native object
     *
     * @param fmt ignored
     *
     * @return int
     */
    public int length(NativeFormat fmt)
    {
        return LENGTH;
    }

    /**
     * Read the native object from the input
     *
     * @param in the input
     * @param fmt the native format
     *
     * @exception java.io.IOException
     */
    public void
    readNative(DataInput in, NativeFormat fmt)
        throws IOException
    {
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("readNative(").append(in).append(", ").
                  append(fmt).append(")").toString());
        }
        // Reads exactly LENGTH bytes. settablename then keeps at most 31 characters and always
        // makes the last one '\0'.
        settablename(fmt.readBytes(in, LENGTH));
    }

    /**
     * Write the native object to the output
     *
     * @param out the output
     * @param fmt the native format
     *
     * @exception java.io.IOException
     */
    public void
    writeNative(DataOutput out, NativeFormat fmt)
        throws IOException
    {
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("writeNative(").append(out).append(", ").
                  append(fmt).append(")").toString());
        }
        fmt.writeBytes(out, gettablename(), LENGTH);
    }

    /**
     * Replace/append '\0' characters up to length of Tablename object
     *
     * In the event: length = 8, tablename = "table", the resulting
     * field is a Tablename object containing "table" + "\0\0\0"
     *
     * @param tablename
     */
    protected void settablename(String tablename)
    {
        int i = 0;

        // All 32 slots are filled on every call, so no characters from an earlier name survive. A
        // null name gives 32 '\0's, "table" gives 5 characters and 27 '\0's, and a name of 32 or
        // more characters is cut to 31.
        for(i = 0; i < LENGTH; i++) {
            if(tablename != null) {
                if(i < tablename.length() && i < LENGTH - 1) {
                    m_tablename[i] = tablename.charAt(i);
                } else {
                    m_tablename[i] = '\0';
                }
            } else {
                m_tablename[i] = '\0';
            }
        }

    }

    /**
     * The result is always 32 characters long, padding included, which is what writeNative sends.
     */
    protected final String gettablename()        { return String.copyValueOf(m_tablename); }

    private char[] m_tablename = new char[LENGTH];

    /**
     * Tablename size in bytes
     */
    public static final int LENGTH = 32;

    //Copyright
    private static final String Copyright = "/* Copyright " +
            "(c) 1999 Northwind " +
            "Software Group, " +
            "Limited " +
            "All rights reserved ." +
            "Software Superior by Design. ";

}
