package ca.quabeto.db;

import java.io.IOException;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:DBIOException

	This class is a subclass of DBException.

	This class will bubble back a IOexception which resulted 
	from the lower levels.


SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:DBException
*/
public class DBIOException extends DBException	
{
    private IOException m_exception;

/*.MD
	SYNTAX  public DBIOException(IOException exceptionin)

	DESCRIPTION:Constructor which accpets the Exception object 

	PARAMETER:
	IOException     exceptionin     IOException caused
									by external interface                   

	EXAMPLE:

	NOTE: */
	public DBIOException(IOException exceptionin) {
		   // Null message with state "08007", the value of SQLState.SQL_08007; the cause is kept
		   // in m_exception and not passed to DBException.
		   super(null, "08007");
            m_exception = exceptionin;
	}

/*.MD
	SYNTAX  public DBIOException(String theData)

	DESCRIPTION:Constructor which accpets the log message 

	PARAMETER:
	String      theData         message to put in the log                  

	EXAMPLE:

	NOTE: */
	public DBIOException(String msg)
	{
		// Message-only failures also carry state "08007".
		super(msg,"08007");
	}

/*.MD
	SYNTAX  public DBIOException(String msg, String SQLstate)

	DESCRIPTION:Constructor which accpets the log message and the SQL State
				for warnings 

	PARAMETER:
	String      msg         message to put in the log                  
	String      SQLstate	SQL State

	EXAMPLE:

	NOTE: */
 public DBIOException(String msg, String SQLstate)
		{
			// Lets the caller choose the state, for example for warnings.
			super(msg,SQLstate);
		}
/*.MD
	SYNTAX  public IOException getException()

	DESCRIPTION:Returns the exception caused by lower level 

	PARAMETER:
	None                       

	EXAMPLE:

	NOTE: */
    public IOException getException(){
            // Null unless the IOException constructor was used.
            return(m_exception);
    }
	private	static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corporation All rights reserved .Software Superior by Design. ";
}
