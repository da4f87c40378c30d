package ca.quabeto.db;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:DBSQLWarning

	This class is a subclass of DBSQLException.

	The purpose of this as a class is to mimic JDBC SQL Warning

SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:DBSQLException
*/
public class DBSQLWarning extends DBSQLException	
{
/*.MD
	SYNTAX  public DBSQLWarning(String message)

	DESCRIPTION:Constructor which accpets a String data to initialize 

	PARAMETER:
	String      msg         String to print                   

	EXAMPLE:

	NOTE: */
	public DBSQLWarning(String message) {
		// Passes only the message, so a warning gets no SQL state from this class.
		super(message);
	}

	private	static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
