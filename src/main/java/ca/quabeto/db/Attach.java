package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:Attach

	This class defines the attach block and is the lowest
	level of datatype used in proc but never in JDBC

SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:NativeObject
*/

public class Attach extends NativeObject {

	/**
	 * The eye-catcher goes first in every block; reset does not restore it, so after readNative it
	 * holds whatever was read.
	 */
	private String m_eye_catch = ATTCH;
	private String m_buffer;
	private byte [] m_bufferbyte;
	/**
	 * Total block size; the 10-character eye-catcher leaves 1490 bytes of buffer.
	 */
	private static final int LENGTH =  1500;

	private static final String ATTCH = "CA-DBATCH\0";

	////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////
 
	/*.MD

	SYNTAX  Constructor()

	DESCRIPTION:Default constructor

	PARAMETERS:

	EXAMPLES:
	NOTE: */

	public Attach() {
		reset();
	}
    
	///////////////////////////////////////////////////////////////////
	// Methods
	///////////////////////////////////////////////////////////////////
     
	/*.MD

	SYNTAX  public void reset()

	DESCRIPTION:Reset the native object Attach to work correctly

	PARAMETERS:None

	EXAMPLES:
	NOTE: */

	public void reset() {
		// The buffer is all zeros and 1500 - 10 = 1490 bytes long.
		m_bufferbyte = new byte[LENGTH - ATTCH.length()];
		for(int i = 0; i < LENGTH - ATTCH.length(); i++) {
			m_bufferbyte[i] = 0;
		}
		m_buffer = new String(m_bufferbyte);
	}

	protected Object get (Field f) throws IllegalAccessException
	{
	    return f.get(this);
	}

	public int length (NativeFormat format){
		return LENGTH;
	}
	public void readNative (DataInput in, NativeFormat format)
		throws IOException 
	{
		// Reading must take the eye-catcher and then the buffer in the same order and sizes as
		// writeNative, so the block totals 1500 bytes.
		m_eye_catch = format.readBytes(in, ATTCH.length());
		
		m_bufferbyte = format.readBytesraw(in, 
				LENGTH - ATTCH.length());
	}
	public void writeNative (DataOutput out, NativeFormat format)
		throws IOException 
	{
		if(trace(TraceObject.traceNative)){
			trace(new StringBuffer("writeNative(")
				.append(out)
				.append(", ")
				.append(format)
				.append(")").toString());
		}


		format.writeBytes(out, m_eye_catch, ATTCH.length());
		format.writeBytesraw(out, m_bufferbyte, LENGTH - ATTCH.length());
	}
    
	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
