package ca.quabeto.db;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:DBException

	The checked exception under DBIOException, DBSQLException and
	DBStateException. It carries a message and an SQL state.


SEE ALSO:
STRUCTURE: Data type Object
MEMBER OF:None
INHERIT:Exception
*/
public class DBException extends Exception
{
	public String m_sqlstate;

	public DBException() {
	}

	public DBException(String msg)
	{
		super(msg);
	}

	public DBException(String msg, String SQLstate)
	{
		super(msg);
		m_sqlstate = SQLstate;
	}
}
