package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:ApplID

	This class defines the Connect ID.
	You can use this or set the Connect ID
	to inheriting from this class.
	This is passed as a parameter to every call to
	a stored procedure.

SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:
INHERIT:NativeObject
*/

public class ApplID extends NativeObject {

    /**
     * Twenty characters of ID plus one position that setconnectApplID always leaves as a null.
     */
    public static final int LENGTH =  20+1; // long name
    private char        m_connectApplID[] = new char[LENGTH];
	////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////
 
	/*.MD

	SYNTAX  Constructor()

	DESCRIPTION:Default constructor

	PARAMETERS:

	EXAMPLES:
	NOTE: */

	public ApplID() {
		// An empty ID fills all 21 positions with nulls.
		setconnectApplID("");
	}

	/*.MD

	SYNTAX  Constructor(String)

	DESCRIPTION:Constructor

	PARAMETERS:
	String ID			ID number to use

	EXAMPLES:
	NOTE: */

	public ApplID(String ID) {
		setconnectApplID(ID);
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
		// Passed back through setconnectApplID, so the 21st character read is dropped and replaced
		// by a null.
		setconnectApplID(format.readBytes(in, LENGTH));
	}
	public void writeNative (DataOutput out, NativeFormat format)
		throws IOException 
	{
		format.writeBytes(out, getconnectApplID(), LENGTH);
	}
    
	/*.MD
	SYNTAX protected void setconnectApplID(String ID)
    
	DESCRIPTION:
	Simple way to set the Connect ID for the Connection

	PARAMETERS:
	String ID			ID to use

	EXAMPLES:
	NOTE: */

	protected void setconnectApplID(String ID) {		
		int i = 0;
		for(i = 0; i < LENGTH; i++){
			if(ID != null){
			  // At most LENGTH-1 = 20 characters are copied; a 25-character ID keeps its first 20,
			  // and null or shorter input is padded with '\0'.
			  if((i < (ID.length()))&& 
				(i < (LENGTH-1))){
					m_connectApplID[i] = ID.charAt(i);
			  } else {
				  m_connectApplID[i] = '\0';
			  }
			} else {
				m_connectApplID[i] = '\0';
			}
		}
	}

	/*.MD
	SYNTAX protected final String getconnectApplID()
    
	DESCRIPTION:
	Simple way to get the Connect ID for the String

	PARAMETERS:
	None

	EXAMPLES:
	NOTE: */

	protected final String getconnectApplID() {
		// Always returns 21 characters with the null padding kept.
		return String.copyValueOf(m_connectApplID);
	}
	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
