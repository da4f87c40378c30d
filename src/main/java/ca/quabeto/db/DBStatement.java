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
DESCRIPTION:Statement

	This class defines the statement datatype.
	The statement bytes are written up to the statement length
	and followed by a null byte.
SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:
INHERIT:NativeObject
*/

public class DBStatement extends NativeObject {

    /**
     * Raw statement bytes; the first 16 also serve as the four statement IDs read by
     * getStatementId1 to getStatementId4.
     */
    private byte       m_statement[];
	/**
	 * Byte count written before the null terminator, and the count readNative expects to read.
	 */
	private int		m_stmtlen;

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

	public DBStatement() {
		// Placeholder text so the object always has bytes and a length; stmtlen becomes 17.
		setStatement("Statement not set");
	}

	/*.MD
	SYNTAX Constructor(String)

	DESCRIPTION:
	Constructor

	PARAMETERS:
	String statement	to use

	EXAMPLES:

	NOTE: */

	public DBStatement(String user) {
		// A null statement throws NullPointerException here; the string is encoded with the
		// platform default charset.
		setStatement(user.getBytes());
	}
    

	protected Object get (Field f) throws IllegalAccessException
	{
	    return f.get(this);
	}

	public int length (NativeFormat format){
		// Statement bytes plus one for the null terminator; "SELECT 1" gives 9.
		return getstmtlen()+1;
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
		 // Reads exactly getstmtlen() bytes, so setstmtlen must be given the incoming length
		 // before this call.
		 setStatement(format.readBytesraw(in,this.getstmtlen()));
		 in.readByte();  // reads null byte from stream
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
		format.writeBytesraw(out,this.getStatementBytes(), 
				this.getstmtlen());   // writes out string up to length
		out.writeByte(0);       // writes out null byte to stream
	}
    
	/*.MD
	SYNTAX public void setStatement(byte[] statement)
    
	DESCRIPTION:
	Sets the Statement from of SQL
    
	PARAMETERS:
	byte[] statement   statement to use

	EXAMPLES:

	NOTE: */

	public void setStatement(byte[] user) {		
		int i = 0;
		// Length and contents both come from the array, so stmtlen matches it here.
		this.setstmtlen(user.length);
		m_statement = new byte[user.length];
		// Copies element by element, so later changes to the caller's array do not affect the
		// statement.
		for(i = 0; i < (user.length); i++){
			m_statement[i] = user[i];
		}
	}
   

	/*.MD
	SYNTAX public void setStatemnt(String statement)
    
	DESCRIPTION:
	Sets the Statement from of SQL
    
	PARAMETERS:
	String statement   statement to use for the setup

	EXAMPLES:

	NOTE: */

	public void setStatement(String user) {		
		// The first 16 bytes must have room for the four statement ids a prepare returns; the text
		// still ends at its first null byte.
		while (user.length() < 16) user += "\0";
		m_statement = user.getBytes();
		this.setstmtlen(m_statement.length);
	}


	/*.MD
	SYNTAX public final String getStatement()
    
	DESCRIPTION:
	Gets the statement from the string.

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	public final String getStatement() {
		return new String(m_statement);
	}

	/*.MD
	SYNTAX public final byte[] getStatementBytes()
    
	DESCRIPTION:
	Gets the statement from the byte array.

	PARAMETERS:

	EXAMPLES:

	NOTE: */

	public final byte [] getStatementBytes() {
		// Returns the internal array itself; changes made by the caller alter what writeNative
		// sends.
		return  m_statement;
	}

	/*.MD
	SYNTAX public void setstmtlen(int length)
    
	DESCRIPTION:
	Sets the length of this stmt, which is the number of bytes
	written before the null byte

	PARAMETERS:
    int length

	EXAMPLES:

	NOTE: */
	public void setstmtlen(int length) {
		m_stmtlen = length;
	}

	/*.MD
	SYNTAX public final int getstmtlen()
    
	DESCRIPTION:
	Acess the length of this stmt, which is the number of bytes
	written before the null byte

	PARAMETERS:
    none

	EXAMPLES:

	NOTE: */
	public final int getstmtlen() {
		return m_stmtlen;
	}




	/*.MD
	SYNTAX protected final int getStatementId1()
    
	DESCRIPTION:
	returns the StatementId1 from the Hstmt

	PARAMETERS:

	EXAMPLES:

	NOTE: */
	protected final int getStatementId1() {
		// Bytes 0 to 3 are read as a little-endian int, so bytes 78 56 34 12 give 0x12345678; a
		// statement shorter than 4 bytes throws ArrayIndexOutOfBoundsException.
		int ch1 = (int) m_statement[ 0 ] & 0xff;
		int ch2 = (int) m_statement[ 1 ] & 0xff;
		int ch3 = (int) m_statement[ 2 ] & 0xff;
		int ch4 = (int) m_statement[ 3 ] & 0xff;
		// A top byte of 0x80 or more makes the result negative.
		return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
	}

	/*.MD
	SYNTAX protected final int getStatementId2()
    
	DESCRIPTION:
	returns the StatementId2 from the Hstmt

	PARAMETERS:

	EXAMPLES:

	NOTE: */
	protected final int getStatementId2() {
		// Same little-endian decoding over bytes 4 to 7.
		int ch1 = (int) m_statement[ 4 ] & 0xff;
		int ch2 = (int) m_statement[ 5 ] & 0xff;
		int ch3 = (int) m_statement[ 6 ] & 0xff;
		int ch4 = (int) m_statement[ 7 ] & 0xff;
		return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
	}

	/*.MD
	SYNTAX protected final int getStatementId3()
    
	DESCRIPTION:
	returns the StatementId3 from the Hstmt

	PARAMETERS:

	EXAMPLES:

	NOTE: */
	protected final int getStatementId3() {
		// Same decoding over bytes 8 to 11.
		int ch1 = (int) m_statement[ 8 ] & 0xff;
		int ch2 = (int) m_statement[ 9 ] & 0xff;
		int ch3 = (int) m_statement[ 10 ] & 0xff;
		int ch4 = (int) m_statement[ 11 ] & 0xff;
		return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
	}
	/*.MD
	SYNTAX protected final int getStatementId4()
    
	DESCRIPTION:
	returns the StatementId4 from the Hstmt

	PARAMETERS:

	EXAMPLES:

	NOTE: */
	protected final int getStatementId4() {
		// Same decoding over bytes 12 to 15.
		int ch1 = (int) m_statement[ 12 ] & 0xff;
		int ch2 = (int) m_statement[ 13 ] & 0xff;
		int ch3 = (int) m_statement[ 14 ] & 0xff;
		int ch4 = (int) m_statement[ 15 ] & 0xff;
		return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));
	}

	// NOTE: SCOPE is PRIVATE
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
