package ca.quabeto.db;

import java.io.IOException;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:DBDataTruncation

	This class is a subclass of IOException.

	We can thing of a few specific exceptions.   The first is that
	data truncation did occur on a read or a write of data.
	We will provide a the datasize and the length for the parameter
	as well have a convenience in taking this as a fullstring sort
	of exception.

SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:IOException
*/
public class DBDataTruncation extends IOException	
{
/*.MD
	SYNTAX  public DBDataTruncation()

	DESCRIPTION:Default constructor for the DBDataTruncation object 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public DBDataTruncation() {}
	
/*.MD
	SYNTAX  public DBDataTruncation(int size)

	DESCRIPTION:Constructor which accpets the size of the datum 

	PARAMETER:
	int         size        data size                   

	EXAMPLE:

	NOTE: */
	public DBDataTruncation(int size) {
		// Only the data size is taken; the index and transfer size stay at -1.
		m_dataSize = size;
	}

/*.MD
	SYNTAX  public int getIndex()

	DESCRIPTION:Returns the index of the element used 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public int getIndex() {
		// Returns -1 when no index was recorded.
		return m_index;
	}
/*.MD
	SYNTAX  public boolean getParameter()

	DESCRIPTION:Returns true if the exception occured in a setProc or 
				getProc operation 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public boolean getParameter() {
		return m_parameter;
	}
/*.MD
	SYNTAX  public boolean getRead()

	DESCRIPTION:Returns true if the exception was a read operation 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public boolean getRead() {
		return m_read;
	}

/*.MD
	SYNTAX  public int getDataSize()

	DESCRIPTION:Returns the size of the data in the outside dimension  

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public int getDataSize() {
		return m_dataSize;
	}

/*.MD
	SYNTAX  public int getTransferSize()

	DESCRIPTION:Returns the size of the data we can accept or not accept 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public int getTransferSize() {
		return m_transferSize;
	}

	/**
	 * -1 marks an index or size that was never set; the no-argument constructor leaves both sizes
	 * at -1.
	 */
	private int m_index = -1;
	/**
	 * No code in this class changes these, so every instance reports getParameter true and getRead
	 * false.
	 */
	private boolean m_parameter = true;
	private boolean m_read = false;
	private int m_dataSize = -1;
	private int m_transferSize = -1;

	private	static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
