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
DESCRIPTION:Authid

	This class defines the Authid object.
SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:
INHERIT:NativeObject
*/

public class Authid extends NativeObject {

    /**
     * 32 positions on the stream: up to 31 characters of authid and a null that setauthid always
     * writes last.
     */
    public static final int LENGTH =  32;
    /**
     * Starts as 32 nulls, which the default constructor keeps.
     */
    private char        m_authid[] = new char[LENGTH];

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

	public Authid() {}

	/*.MD
	SYNTAX Constructor(String)

	DESCRIPTION:
	Constructor

	PARAMETERS:
	String authid       Authid block to use (not asserted)

	EXAMPLES:

	NOTE: */

	public Authid(String user) {
		setauthid(user);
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
		// The trace text is built only when native tracing is on, so the normal path does no
		// string work.
		if(trace(TraceObject.traceNative)){
			trace(new StringBuffer("readNative(")
				.append(in)
				.append(", ")
				.append(format)
				.append(")").toString());
		}

		// Routed through setauthid, so the 32nd character read becomes a null.
		setauthid(format.readBytes(in, LENGTH));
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
		format.writeBytes(out, getauthid(), LENGTH);
	}

	/*.MD
	SYNTAX protected void setauthid(String authid)
    
	DESCRIPTION:
	Sets the authid block into the block

	PARAMETERS:
	String authid           AUthorization block string

	EXAMPLES:

	NOTE: */

	protected void setauthid(String user) {		
		int i = 0;
		for(i = 0; i < LENGTH; i++){
			if(user != null){
				// At most 31 characters are copied; null input or anything past the text is padded
				// with '\0'.
				if((i < (user.length()))&& (i < (LENGTH-1))){
					m_authid[i] = user.charAt(i);
				} else {
					m_authid[i] = '\0';
				}
			} else {
				m_authid[i] = '\0';
			}
		}
	}
    
	/*.MD
	SYNTAX private final String getauthid()
    
	DESCRIPTION:
	returns the Authid as a formatted String

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	private final String getauthid() {
		// Always 32 characters, padding included.
		return String.copyValueOf(m_authid);
	}
	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
