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
DESCRIPTION:flag

	This class defines the flag datatype.
SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:
INHERIT:NativeObject
*/

public class Flag extends NativeObject {

    /**
     * Holds the flag as a one-character string built from a byte, not as the decimal text passed
     * to setflag.
     */
    private String        m_flag;
    public static final int LENGTH =  1;

	////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////
 
	/*.MD
	SYNTAX Constructor()

	DESCRIPTION:
	Default constructor

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	public Flag() {
		// "0" parses to byte 0, so the default flag is a single null character.
		setflag("0");
	}

	/*.MD
	SYNTAX Constructor(String)

	DESCRIPTION:
	Constructor

	PARAMETERS:
	String flag             Flag to use

	EXAMPLES:

	NOTE: */

	public Flag(String user) {
		setflag(user);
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
		if(trace(TraceObject.traceNative)){
			trace(new StringBuffer("readNative(")
				.append(in)
				.append(", ")
				.append(format)
				.append(")").toString());
		}
		String stemp = format.readBytes(in, LENGTH);
		// Turns the character back into decimal text because setflag expects a number; 'A' becomes
		// "65" and then byte 65 again, and characters above 127 wrap negative, which still parses.
		Byte temp = new Byte((byte)stemp.charAt(0));
		setflag(temp.toString());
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
		format.writeBytes(out, getflag(), LENGTH);
	}
    
	/*.MD
	SYNTAX public void setflag(String flag)
    
	DESCRIPTION:
	sets the String into the flag block

	PARAMETERS:
	String flag             Flag block to use

	EXAMPLES:

	NOTE: */

	public void setflag(String flag) {		
		// Parses decimal text in -128..127; other text or null throws NumberFormatException.
		Byte bite = new Byte(flag);
		byte[] b = new byte[1];
		b[0] = bite.byteValue();
		m_flag = new String(b);
	}
    
	/*.MD
	SYNTAX public  final String getflag()
    
	DESCRIPTION:
	Returns the flag block as a formatted String

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	public  final String getflag() {
		// Returns the one-character form, so a flag set with "65" reads back as that byte's
		// character, not "65".
		return m_flag;
	}
	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
