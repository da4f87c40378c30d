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
DESCRIPTION: CPAE
SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:
INHERIT:NativeObject
*/

public class Cpae extends NativeObject {

    /**
     * The codepage block holds up to 255 characters plus a trailing null.
     */
    public static final int LENGTH =  256;
    private char        m_cpae[] = new char[LENGTH];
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

	public Cpae() {
		// An empty codepage leaves all 256 positions null.
		setlpcpae("");
	}

	/*.MD
	SYNTAX Constructor(String)

	DESCRIPTION:
	Constructor

	PARAMETERS:
	String codepage		Codepage to use NOT asserted

	EXAMPLES:

	NOTE: */

	public Cpae(String codepage) {
		setlpcpae(codepage);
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

		// Consumes the six-byte tag that writeNative puts in front; its contents are discarded,
		// not checked.
		format.readBytes(in, 6);
		setlpcpae(format.readBytes(in, LENGTH));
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

		// The tag goes first, so the block on the stream is 6 + 256 = 262 bytes.
		format.writeBytes(out, ":JDBC:", 6);
		format.writeBytes(out, getlpcpae(), LENGTH);
	}
    
	/*.MD
	SYNTAX protected void setlpcpae(String codepage)
    
	DESCRIPTION:
	Sets the CPAE structure to be the String as a null 
	terminated String.

	PARAMETERS:
	String codepage		Codepage to use

	EXAMPLES:

	NOTE: */

	protected void setlpcpae(String codepage) {		
		int i = 0;
		for(i = 0; i < LENGTH; i++){
			if(codepage != null){
				// At most LENGTH-1 = 255 characters are copied; null or shorter input is padded
				// with '\0'.
				if((i < (codepage.length()))&& (i < (LENGTH-1))){
					m_cpae[i] = codepage.charAt(i);
				} else {
					m_cpae[i] = '\0';
				}
			} else {
				m_cpae[i] = '\0';
			}
		}
	}
    
	/*.MD
	SYNTAX protected final String getlpcpae()
    
	DESCRIPTION:
	Returns the lpcpae as a nicely formatted String.

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	protected final String getlpcpae() {
		// Always 256 characters including padding.
		return String.copyValueOf(m_cpae);
	}
	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
