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
 * <b>Creates:</b> MsgType block.
 * 
 * <p>
 * Valid values: any 16 bit signed integer
 * 
 * @see ca.quabeto.io.NativeObject
 * 
 */
public class MsgType extends NativeObject
{
    // Length
    public static final int LENGTH = 2;
    
    /**
     * Default constructor.
     */
	public			MsgType()
					{
						// The default is 0, with no 2000 offset applied.
						setmsgtype((short)0);
					}
	
	/**
	 * MsgType value constructor; stores the value offset by 2000.
	 * 
	 * @param ID MsgType value.
	 */
	public			MsgType(short ID)
					{
						// The short cast wraps. For example, 30768 + 2000 = 32768 is stored as
						// -32768. readNative stores the raw value without removing the offset, so
						// a value read back is not the constructor argument.
						setmsgtype((short)(ID+2000));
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
	protected Object get(Field f) throws IllegalAccessException 
					{
						return f.get(this);
					}

    /**
     * Return length of object when Native format specified.
     * 
     * @param fmt Native format specification.
     * @return  Length value.
     */
	public int		length(NativeFormat fmt)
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
						// This reads 2 bytes, matching LENGTH. The value is stored as read, with
						// no offset.
						setmsgtype(in.readShort());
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
						// This writes the stored value as-is, 2 bytes, matching readNative.
						out.writeShort(getmsgtype());
					}

	/**
	 * Set and MsgType value.
	 * 
	 * @param num Value to set MsgType to.
	 */
	protected void	setmsgtype(short num)
					{
						m_msgtype = num;
					}
	
	/**
	 * Return MsgType value (See: <a href="#setmsgtype">setmsgtype</a>).
	 * 
	 * @see #setmsgtype
	 * @return MsgType.
	 */
	protected final short getmsgtype()
					{
						return m_msgtype;
					}

	// Member variables
	private short 	m_msgtype;

    // Copyright
    private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";
}
