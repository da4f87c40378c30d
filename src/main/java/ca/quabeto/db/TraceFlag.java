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
 * This class represents the TraceFlag object
 */

public class TraceFlag extends NativeObject
{
    /** 
     * Constructor 
     */
    public TraceFlag() 
	{
		// The default maps to a single 0x00 byte, since only '1' to '3' are recognised.
		setTraceFlag("0");
    }

	/** 
     * Constructor 
     */
    public TraceFlag(String flag) 
	{
		setTraceFlag(flag);
    }

    /**
     * Overridden from superclass
     */
    protected Object get(Field f) throws IllegalAccessException
    {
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

    public void
    readNative(DataInput in, NativeFormat fmt)
        throws IOException 
	{

		if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("readNative(").append(in).append(", ").
                  append(fmt).append(")").toString());
        }

		//
		// Read the trace flag in as a string and convert to a byte
		//
		String stemp = fmt.readBytes(in, LENGTH);
		// The raw byte is turned into its decimal text, so a wire value of 1, 2 or 3 becomes "1",
		// "2" or "3", and setTraceFlag maps it back to the same byte. A value of 0 or a negative
		// value gives 0x00.
		Byte temp = new Byte((byte)stemp.charAt(0));

		setTraceFlag(temp.toString());
	}
    
    public void
    writeNative(DataOutput out, NativeFormat fmt) 
        throws IOException 
	{
		fmt.writeBytes(out, getTraceFlag(), LENGTH);

		if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("writeNative(").append(out).append(", ").
                  append(fmt).append(")").toString());
        }
    }

    /**
     * Convert the first character of flag ('1', '2' or '3') to a one
     * byte string holding that value; any other character gives 0
     *
     * @param flag
     */
    protected void setTraceFlag(String flag) 
	{
		byte ONE_VALUE = 0x01;
		byte TWO_VALUE = 0x02;
		byte THREE_VALUE = 0x03;

		// flag must be non-null and non-empty, or charAt throws. Only the first character counts,
		// so "12" gives 0x01.
		char flagChar = flag.charAt(0);
		byte bytes[] = new byte[1];

		if (flagChar == '1') {
	        bytes[0] = ONE_VALUE;
		}

		if (flagChar == '2') {
	        bytes[0] = TWO_VALUE;
		}

		if (flagChar == '3') {
	        bytes[0] = THREE_VALUE;
		}

		// A single byte is built to fill the LENGTH of 1 that writeNative sends.
		m_traceFlag = new String (bytes);
    }

    protected final String getTraceFlag() 
	{ 
		return m_traceFlag; 
	}

	private String m_traceFlag = "";

    /**
     * TraceFlag size in bytes
     */
    public static final int LENGTH	= 1;

    //Copyright
    private static final String Copyright = "/* Copyright " + 
            "(c) 1999 Northwind " + 
            "Software Group, " + 
            "Limited " + 
            "All rights reserved ." + 
            "Software Superior by Design. ";


}
