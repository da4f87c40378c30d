package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:Acccessor

	This class defines the accessor for JDBC to
	use in all calls to the stored procedures.
	This is passed as a parameter to every call to
	a stored procedure.

SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:NativeObject
*/

public class Accessor extends NativeObject {

	/**
	 * Fixed width of the accessor block on the stream: up to 8 characters plus at least one
	 * terminating null.
	 */
	public static final int LENGTH =  9;
	private char        m_accessor[]  = new char[LENGTH];
	////////////////////////////////////////////////////////////////
	// Constructor
	////////////////////////////////////////////////////////////////
 
	/*.MD

	SYNTAX  Constructor()

	DESCRIPTION:Default constructor

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	public Accessor() {}

	/*.MD

	SYNTAX  Constructor(String accessor)

	DESCRIPTION:Constructor

	PARAMETERS:
	String  accessor		Accessor to pass as a string

	EXAMPLES:

	NOTE: */

	public Accessor(String user) {
		setaccessor(user);
	}
    

	/**
	 * The reflective read runs inside this class, so Java access checks admit its private fields.
	 */
	protected Object get (Field f) throws IllegalAccessException
	{
	    return f.get(this);
	}

	/*.MD

	SYNTAX  public int length (NativeFormat format)

	DESCRIPTION:returns the length of the Accessor datatype

	PARAMETERS:NativeFormat format

	EXAMPLES:

	NOTE: */

	public int length (NativeFormat format){
		// Nine bytes whatever the format, the same width lengthProxy reports.
		return LENGTH;
	}

	/*.MD

	SYNTAX  public int lengthProxy(NativeFormat format)

	DESCRIPTION:returns the length of the Accessor datatype as a proxy

	PARAMETERS:
	NativeFormat   format			- format of the element

	EXAMPLES:

	NOTE: */

	public int lengthProxy(NativeFormat format){
		return LENGTH;
	}

	/*.MD

	SYNTAX  public void readNative(DataInput in, NativeFormat f) 
								   throws IOException

	DESCRIPTION:Reads the accessor from the InputStream

	PARAMETERS:
	DataInput 	 in			- stream of information
	NativeFormat   f			- format of the element

	EXAMPLES:

	NOTE: */

	public void readNative(DataInput in, NativeFormat f) 
	throws IOException {
		// What is read goes back through setaccessor, so the ninth character is always replaced by
		// a null.
		setaccessor(f.readBytes(in, LENGTH));
	}

	/*.MD

	SYNTAX  public void writeNative(DataOutput out, NativeFormat f) 
								   throws IOException

	DESCRIPTION:Writes the accessor to the OutputStream

	PARAMETERS:
	DataOutput 	 out		- stream of information
	NativeFormat   f			- format of the element

	EXAMPLES:

	NOTE: */

	public void writeNative(DataOutput out, NativeFormat f) 
	throws IOException {
		// getaccessor always returns nine characters, padding nulls included.
		f.writeBytes(out, getaccessor(), LENGTH);
	}

	/*.MD

	SYNTAX  public void readProxy(DataInput in, NativeFormat f) 
								   throws IOException

	DESCRIPTION:Reads the accessor from the InputStream

	PARAMETERS:
	DataInput 	 in			- stream of information
	NativeFormat   f			- format of the element

	EXAMPLES:

	NOTE: */

	public void readProxy(DataInput in, NativeFormat f) 
	throws IOException {	
		// Proxy reads use the same width and truncation rule as readNative.
		setaccessor(f.readBytes(in,LENGTH));
	}

	/*.MD

	SYNTAX  public void writeProxy(DataOutput out, NativeFormat f) 
								   throws IOException

	DESCRIPTION:Writes the accessor to the OutputStream

	PARAMETERS:
	DataOutput 	 out		- stream of information
	NativeFormat   f			- format of the element

	EXAMPLES:

	NOTE: */

	public void writeProxy(DataOutput out, NativeFormat f) 
	throws IOException {
		f.writeBytes(out, getaccessor(), LENGTH);
	}

	/*.MD

	SYNTAX  protected void setaccessor(String accessor)

	DESCRIPTION: Sets the accessor string, padded with null characters

	PARAMETERS:
	String accessor		- accessor to use

	EXAMPLES:

	NOTE: */

	protected void setaccessor(String user) {		
		int i = 0;
		for(i = 0;i < LENGTH; i++){
			// A null user clears all nine positions.
			if(user != null){
				// At most LENGTH-1 characters are kept so the last position is always '\0';
				// "ABCDEFGHIJ" becomes "ABCDEFGH" plus one null, "AB" becomes "AB" plus seven
				// nulls.
				if((i < (user.length()))&& (i < (LENGTH -1))){
					m_accessor[i] = user.charAt(i);
				} else {
					m_accessor[i] = '\0';
				}
			}
			else {
				m_accessor[i] = '\0';
			}
		}
	}
    
	/*.MD

	SYNTAX  protected final String getaccessor()

	DESCRIPTION:returns the accessor as a formatted string

	PARAMETERS:None

	EXAMPLES:

	NOTE: */

	protected final String getaccessor() {
		// The result is always nine characters long with the padding nulls kept, so comparisons
		// with plain text must allow for them.
		return String.copyValueOf(m_accessor);
	}

	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
