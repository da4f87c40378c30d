package ca.quabeto.db;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:DBSQLException

	This class is a subclass of DBException.

	The purpose of this as a class is to mimic JDBC SQL Exception
	from the point of view of a Datacom stored procedure that returns
	an SQL warning or return code.


SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:DBException
*/
public class DBSQLException extends DBException	
{
/*.MD
	SYNTAX  public DBSQLException()

	DESCRIPTION:Default constructor for the DBSQLException object 

	PARAMETER:

	EXAMPLE:

	NOTE: */
	public DBSQLException() {
	}

/*.MD
	SYNTAX  public DBSQLException(String msg)

	DESCRIPTION:Constructor which accpets a String data to initialize 

	PARAMETER:
	String      msg         String to print                   

	EXAMPLE:

	NOTE: */
    public  DBSQLException(String msg)
    {
        // Only the message is passed on; unlike the two-argument form, this constructor supplies
        // no SQL state.
        super(msg);
    }

/*.MD
	SYNTAX  public DBSQLException(String msg, String SQLstate)

	DESCRIPTION:Constructor which accpets the log message and the SQL State
				for warnings 

	PARAMETER:
	String      msg         message to put in the log                  
	String      SQLstate	SQL State

	EXAMPLE:

	NOTE: */
 public DBSQLException(String msg, String SQLstate)
		{
			// Both the message and the state go to DBException unchanged.
			super(msg,SQLstate);
		}
	private	static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
