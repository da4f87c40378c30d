package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Native structure processing class.
 * 
 * <p>
 * <b>Creates:</b> LogTimeout block.
 * 
 * <p>
 * Valid values: any integer
 * 
 * @see ca.quabeto.io.NativeObject
 * 
 */
public class LogTimeout extends NativeObject
{
    // Length
    public static final int LENGTH = 4;
    
    /**
     * Default constructor.
     */
	public				LogTimeout()
						{
							// Passing 0 explicitly gives the same value as the field initializer.
							setLogTimeout(0);
						}
	
	/**
	 * Timeout value constructor.
	 * 
	 * @param seconds timeout in seconds.
	 */
	public				LogTimeout(int seconds)
						{
							setLogTimeout(seconds);
						}

	/**
	 * String constructor; leaves the timeout at 0.
	 * 
	 * @param seconds timeout in seconds (not applied).
	 */
	public				LogTimeout(String seconds)
						{
						}

    //
    // Framework
    //
    
    /**
     * Accessor method to extract object fields.
     * 
     * @exception java.lang.IllegalAccessException
     * @param  f  Field object defining field type.
     * @return  Object for field specified.
     */
	protected Object	get(Field f) throws IllegalAccessException 
						{
							return f.get(this);
						}

    /**
     * Return length of object when Native format specified.
     * 
     * @param fmt Native format specification.
     * @return  Length value.
     */
	public int			length(NativeFormat fmt)
						{
							// The length is fixed at 4 bytes whatever the format, which matches
							// the single int read and written below.
							return LENGTH;
						}

	/**
     * Read from input stream in Native format.
     * 
     * @exception java.io.IOException
     * @param in Input stream for object creation.
     * @param fmt Native format specification.
     */
	public void			readNative(DataInput in, NativeFormat fmt) throws IOException
						{
							if (trace(TraceObject.traceNative)) trace("readNative("+in+", "+fmt+")");
							// This consumes one int, 4 bytes, matching LENGTH and the write in
							// writeNative.
							setLogTimeout(in.readInt());
						}

    /**
     * Write to output stream in Native format.
     * 
     * @exception java.io.IOException
     * @param out Output stream for object write.
     * @param fmt Native format specification.
     */
	public void			writeNative(DataOutput out, NativeFormat fmt) throws IOException
						{
							if (trace(TraceObject.traceNative)) trace("writeNative("+out+", "+fmt+")");
							// This must stay in step with readNative: one int and nothing else.
							out.writeInt(getLogTimeout());
						}

	/**
	 * Set and LogTimeout value.
	 * 
	 * @param seconds Value to set LogTimeout to.
	 */
	protected void		setLogTimeout(String seconds)
						{
							// The text is trimmed and parsed base 10. Null throws
							// NullPointerException. Non-numeric text or a value outside int range
							// throws NumberFormatException and leaves the stored timeout
							// unchanged.
							int i = Integer.parseInt(seconds.trim(), 10);
							m_logTimeout = i;
						}

	/**
	 * Set and LogTimeout value.
	 * 
	 * @param seconds Value to set LogTimeout to.
	 */
	protected void		setLogTimeout(int seconds)
						{
							m_logTimeout = seconds;
						}
	
	/**
	 * Return LogTimeout value (See: <a href="#setLogTimeout">setLogTimeout</a>).
	 * 
	 * @see #setLogTimeout
	 * @return LogTimeout.
	 */
	protected final int	getLogTimeout()
						{
							return m_logTimeout;
						}

	// Member variables
	private int	 m_logTimeout = 0;

    // Copyright
    private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";
}
