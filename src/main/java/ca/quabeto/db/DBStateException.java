package ca.quabeto.db;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:DBStateException

	This class is a subclass of DBException.

	This class exists as a return from cursoring based upon
	us seeing states which are not correct, e.g. 
	(GetById out of order, ...)


SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:DBException
*/
public class DBStateException extends DBException	
{
/*.MD
	SYNTAX  public DBStateException()

	DESCRIPTION:Default constructor 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public DBStateException() {
	}

/*.MD
	SYNTAX  public DBStateException(String info)

	DESCRIPTION:Constructor which accpets the info about the data 

	PARAMETER:
	String      theData						info about exception                   

	EXAMPLE:

	NOTE: */
	public DBStateException(String msg) {
		// Only the message reaches DBException; this class supplies no SQL state in either
		// constructor.
		super(msg);
	}
	private	static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
