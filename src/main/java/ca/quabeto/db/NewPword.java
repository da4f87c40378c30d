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
 * <b>Creates:</b> NewPword block.
 * 
 * @see ca.quabeto.io.NativeObject
 * 
 */
public class NewPword extends NativeObject
{
    // Length
    public static final int LENGTH = 21;
    
    /**
     * Default constructor.
     */
	public				NewPword()
						{
						}
	
	/**
	 * Pword value constructor.
	 * 
	 * @param pswd Pword value.
	 */
	public				NewPword(String pswd)
						{
							setnewpswd(pswd);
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
	public final int	length(NativeFormat fmt)
						{
							return LENGTH;
						}

	/**
     * Read from input stream in Native format.
     * 
     * @exception java.io.IOException
     * @param in Input stream for object creation.
     * @param fmt Native format specification.
     */
	public void		readNative(DataInput in, NativeFormat fmt) throws IOException
					{
						if (trace(TraceObject.traceNative)) trace("readNative("+in+", "+fmt+")");
						// Exactly LENGTH bytes are read. The setter then zeroes the last position,
						// even if the stream held a character there.
						setnewpswd(fmt.readBytes(in,LENGTH));
					}

    /**
     * Write to output stream in Native format.
     * 
     * @exception java.io.IOException
     * @param out Output stream for object write.
     * @param fmt Native format specification.
     */
	public void		writeNative(DataOutput out, NativeFormat fmt) throws IOException
					{
						if (trace(TraceObject.traceNative)) trace("writeNative("+out+", "+fmt+")");
						// The full 21-char value is passed, trailing zeros included.
						fmt.writeBytes(out,getnewpswd(),LENGTH);
					}

	/**
	 * Set and Pword value; the last position is always a terminating zero.
	 * 
	 * @param str Value to set Pword to.
	 */
	protected void 		setnewpswd(String str)
						{
    						// All 21 positions are always rewritten, with at most 20 characters
    						// copied. Index 20 and everything past the input are zero. For
    						// example, "secret" gives 6 chars and then 15 zeros. Null input gives
    						// all zeros.
    						for (int i=0; i<LENGTH; i++)
    						{
    							if (str!=null)
    							{
        							if ((i<str.length())&&(i<LENGTH-1))
        								m_newpswd[i] = str.charAt(i);
        							else
        						        m_newpswd[i] = 0;
    							}
    							else
    						        m_newpswd[i] = 0;
    						}
						}

	/**
	 * Return Pword value (See: <a href="#setnewpswd">setnewpswd</a>).
	 * 
	 * @see #setnewpswd
	 * @return Pword.
	 */
	protected final String 	getnewpswd()
						{
							// The string always has 21 chars, trailing zeros included.
							return String.copyValueOf(m_newpswd);
						}

    // Member variables
    private char[] m_newpswd = new char[LENGTH];

    // Copyright
    private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";
}
