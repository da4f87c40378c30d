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
DESCRIPTION:Columnname

	This class defines the columnname datatype.
SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:
INHERIT:NativeObject
*/

public class Columnname extends NativeObject {

    /**
     * 31 characters of column name plus a null that setcolumnname always keeps in the last
     * position.
     */
    public static final int LENGTH =  32; // long name
    private char        m_columnname[] = new char[LENGTH];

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

	public Columnname() {}

	/*.MD
	SYNTAX Constructor(String)

	DESCRIPTION:
	Constructor

	PARAMETERS:
	String columnname   Coumn name to use NOT asserted

	EXAMPLES:

	NOTE: */

	public Columnname(String user) {
		// setcolumnname is private, so a Columnname gets its value only here or from readNative.
		setcolumnname(user);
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
		// Trace text is assembled only when native tracing is enabled.
		if(trace(TraceObject.traceNative)){
			trace(new StringBuffer("readNative(")
				.append(in)
				.append(", ")
				.append(format)
				.append(")").toString());
		}
		// Re-truncated by setcolumnname: of the 32 characters read, the last becomes a null.
		setcolumnname(format.readBytes(in, LENGTH));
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
		format.writeBytes(out, getcolumnname(), LENGTH);
	}

	/*.MD
	SYNTAX private void setcolumnname(String user)
    
	DESCRIPTION:
	Copies the string into the columnname block

	PARAMETERS:
	String user             Column name to use

	EXAMPLES:

	NOTE: */

	private void setcolumnname(String user) {		
		int i = 0;
		for(i = 0; i < LENGTH; i++){
			if(user != null){
				// A 40-character name keeps its first 31; null or shorter input is padded with
				// '\0' to 32.
				if((i < (user.length()))&& (i < (LENGTH-1))){
					m_columnname[i] = user.charAt(i);
				} else {
					m_columnname[i] = '\0';
				}
			} else {
				m_columnname[i] = '\0';
			}
		}
	}
    
	/*.MD
	SYNTAX private final String getcolumnname()
    
	DESCRIPTION:
	RReturns the columnname as a formatted String

	PARAMETERS:
	None

	EXAMPLES:

	NOTE: */

	private final String getcolumnname() {
		// Returns all 32 characters with padding, ready for a fixed-width write.
		return String.copyValueOf(m_columnname);
	}
	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
