/*
 * Implements the JDBC Statement interface over a database Session and Attach pair, passing each
 * SQL string through DatacomParser before it is run. Each execute method first makes sure a cursor
 * name exists, then parses the SQL into executable text, a command code and flags. Command code 27
 * runs as a prepared Query whose rows are fetched; other commands run directly through the session
 * and are committed when autocommit is on. The m_prepared and m_executed flags, set along that
 * path, decide whether getResultSet builds a DatacomResultSet and whether close releases the query
 * cursor. Optional JDBC features either return fixed values or are handed to
 * throwNotSupportedException.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBIOException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;
import ca.quabeto.db.Session;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

/**
 * Tracing, message lookup, SQLException conversion and the not-supported helper used throughout
 * come from DatacomJdbcObject or its ancestors.
 */
public class DatacomStatement
    extends DatacomJdbcObject
    implements Statement
{
    /**
     * Only traces: session, attach, query and cursor name stay null, and escape processing stays
     * on from its field initializer.
     */
    public DatacomStatement()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY DatacomStatement" );
        if( traceEntry() )
            trace( "EXIT DatacomStatement" );
    }

    /**
     * Stores the connection state for a statement created from a parent object and leaves
     * m_execdirect false. A requested result set type other than forward-only, or a concurrency
     * other than read-only, is reported as a warning on the parent rather than failing, and the
     * statement still reports forward-only and read-only through its getters.
     */
    DatacomStatement(DatacomJdbcObject parent, Session  session, Attach attach, boolean readonly, int statementNumber, boolean autocommit, int type, int conc )
        throws SQLException {
        if( traceEntry() )
            trace( "ENTRY DatacomStatement session(" + session + ")" +
            		"attach(" + attach + ")" +
            		"readonly(" + readonly +
            		"statementNumber(" + statementNumber + 
            		"autocommit(" + autocommit + ")" + 
            		"type(" + type + 
            		" concurency(" + conc + ")");
        m_Session = session;
        m_Attach = attach;
        m_readOnly = readonly;
        m_autoCommit = autocommit;
        m_statementNumber = statementNumber;
        m_cursorName = null;
        if (type != ResultSet.TYPE_FORWARD_ONLY)
        	parent.setWarnings( new SQLWarning( getMessage("E-005")));
        if (conc != ResultSet.CONCUR_READ_ONLY)
        	parent.setWarnings( new SQLWarning( getMessage("E-006")));
        if( traceEntry() )
            trace( "EXIT DatacomStatement" );

    }
    
    /**
     * Only records the type and concurrency warnings on the parent, so session, attach and cursor
     * name stay null and nothing is traced.
     */
    DatacomStatement( DatacomJdbcObject parent, int type, int conc)
        throws SQLException {
        if (type != ResultSet.TYPE_FORWARD_ONLY)
        	parent.setWarnings( new SQLWarning( getMessage("E-005")));
        if (conc != ResultSet.CONCUR_READ_ONLY)
        	parent.setWarnings( new SQLWarning( getMessage("E-006")));
        

    }
    
    /**
     * Same stored state as the parent-based constructor, but with m_execdirect set true and with
     * no way to report type or concurrency warnings.
     */
    public DatacomStatement(Session  session, Attach attach, boolean readonly, int statementNumber, boolean autocommit)
        throws SQLException 
    {
        if( traceEntry() )
            trace( "ENTRY DatacomStatement session(" + session + ")" +
            		"attach(" + attach + ")" +
            		"readonly(" + readonly +
            		"statementNumber(" + statementNumber + 
            		"autocommit(" + autocommit + ")" );
        m_Session = session;
        m_Attach = attach;
        m_readOnly = readonly;
        m_autoCommit = autocommit;
        m_statementNumber = statementNumber;
        m_cursorName = null;
        m_execdirect = true;
        if( traceEntry() )
            trace( "EXIT DatacomStatement" );
    }

    /**
     * Errors from close are swallowed so that super.finalize is always reached.
     */
    protected void finalize()
        throws Throwable
    {
        try {
            close();
        }
        catch( SQLException e ) {
        }
        super.finalize();
    }

    /**
     * Reads the given field's value on this statement by reflection, and any
     * IllegalAccessException passes to the caller.
     */
    protected Object get( Field field )
        throws IllegalAccessException {
        return field.get( this );
    }

    /**
     * Puts the statement back to a just-built state: parse results, query, cached result set,
     * warnings and limits are cleared, and escape processing is turned back on. Session, attach
     * and autocommit are kept. The statement number is also cleared, so a later default cursor
     * name becomes SQL_JCUR_CA_0. This is why close saves and restores the read-only flag around
     * its call.
     */
    public void reset() {
        m_escape = true;
        m_prepared = false;
        m_executed = false;
        m_open = false;
        m_forUpdate = false;
        m_prepared = false;
        m_readOnly = false;
        m_updateStmt = false;
        m_sqlexecsql = null;
        m_cursorName = null;
        m_Query = null;
        m_LastWarning = null;
        m_FirstWarning = null;
        m_Resultset = null;
        m_sqlcmd = 0;
        m_numParam = 0;
        m_updateCount = 0;
        m_maxRows = 0;
        m_maxFieldSize = 0;
        m_querytimeout = 0;
        m_statementNumber = 0;
    }

    /**
     * Only traces, and nothing is sent to the session.
     */
    public void cancel()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY cancel" );
        if( traceEntry() )
            trace( "EXIT cancel" );
    }

    public void clearWarnings()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY clearWarnings" );
        m_FirstWarning = null;
        m_LastWarning = null;
        if( traceEntry() )
            trace( "EXIT clearWarnings" );
    }

    /**
     * Work is done only when a result set is cached or a query has been fetched, so a statement
     * whose last command ran through execImmediate, and has no cached result set, returns without
     * touching the session. A failure while closing the result set is held in ex so that the query
     * cursor is still closed first.
     */
    public void close()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY close" );
        SQLException ex = null;
        if( m_Resultset != null || m_executed ) {
            try {
                if( m_Resultset != null )
                    m_Resultset.close();
            }
            catch( SQLException e ) {
                ex = e;
            }
            if( m_Session == null )
                return;
            if( m_Attach == null )
                return;
            if( m_Query == null )
                return;
            try {
                // Closes the Query cursor for this attach. The two catch blocks below convert the
                // two database exception types into SQLException.
                m_Query.close( m_Attach );
            }
            catch( DBIOException e ) {
            	// Only an I/O failure clears the statement state, except the read-only flag, before
            	// rethrowing; an SQL failure leaves the state as it was.
            	boolean readOnly = m_readOnly;
            	reset();
            	m_readOnly = readOnly;
                throw getSQLException( e );
            }
            catch( DBSQLException e ) {
                throw getSQLException( e );
            }
        }
        // The held result set failure is thrown only after the query cursor has been closed
        // without error.
        if( ex != null )
            throw ex;
        if( traceEntry() )
            trace( "EXIT close" );
    }


    /**
     * Returns true only for command code 27, after preparing and fetching; the result set itself
     * is built later, on demand, by getResultSet. Any other command is checked against the
     * read-only rules, run directly, committed when autocommit is on, and gives false.
     */
    public boolean execute( String sql )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY execute sql(" + sql + ")" );
        // Filled before parsing because parse passes m_cursorName to the parser, so the parser
        // always gets a non-null name.
        if ( m_cursorName == null)
           setCursorName(null);
        parse( sql );
        // command code 27 is the one executeQuery accepts as producing a result set
        if( m_sqlcmd == 27 ) {
           prepareQuery();
           execQuery();
           if( traceEntry() )
               trace( "EXIT execute sql(" + m_sqlexecsql + ") return(true)" );
           return true;
        }
        else
        {
            // An update statement is refused with SQLSTATE 42000 when either the statement or its
            // session is read-only, before anything reaches the database.
            if(((m_readOnly)&&(m_updateStmt))
            		||((m_Session.getreadOnly() )&&(m_updateStmt)))
                throw new SQLException( getMessage( "E-033" ), "42000" );
            execImmediate();
            // The commit runs only after execImmediate returns normally; an exception from it
            // skips the commit.
            if( m_autoCommit )
                commit();
            if( traceEntry() )
                trace( "EXIT execute sql(" + m_sqlexecsql + ") return(false)" );
        }
        return false;
    }
    
    /**
     * Refuses any command other than 27 with SQLSTATE 42000 before anything is prepared, then
     * prepares and fetches and returns whatever getResultSet gives for the resulting m_prepared
     * and m_executed flags.
     */
    public ResultSet executeQuery( String sql )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY executeQuery sql(" + sql + ")" );
        if ( m_cursorName == null)
           setCursorName(null);
        parse( sql );
        if( m_sqlcmd != 27 ) {
            throw new SQLException( getMessage( "E-062" ), "42000" );
        }
        if( traceEntry() )
            trace( "executeQuery - prepareQyery" );
        prepareQuery();
        execQuery();
        if( traceEntry() )
            trace( "EXIT executeQuery sql(" + m_sqlexecsql + ")" );
        return getResultSet();
    }
    
    /**
     * Closes and drops any cached result set first, so that it cannot keep reading from the query
     * that is about to be replaced. A new Query is prepared with the parsed SQL, the timeout and
     * the command code. m_prepared is set only when prepare succeeds; on failure m_Query already
     * holds the new, unprepared Query.
     */
    void prepareQuery()
        throws SQLException
    {
        if( m_Session == null )
            return;
        if( m_Attach == null )
            return;
        if( m_Resultset != null ) {
            m_Resultset.close();
            m_Resultset = null;
        }
        m_Query = new Query( m_Session );
        try {
        	m_Query.prepare( m_Attach, m_sqlexecsql, m_querytimeout, m_sqlcmd);
        }
        catch( DBIOException e ) {
            throw getSQLException( e );
        }
        catch( DBSQLException e ) {
            throw getSQLException( e );
        }
        m_prepared = true;
    }
    
    /**
     * Commits the session's work for this attach, and does nothing when either is null.
     */
    void commit()
        throws SQLException
    {
        if( m_Session == null )
            return;
        if( m_Attach == null )
            return;
        try {
            m_Session.commit( m_Attach );
        }
        catch( DBIOException e ) {
            throw getSQLException( e );
        }
        catch( DBSQLException e ) {
            throw getSQLException( e );
        }
    }

    /**
     * Requires a successful prepare and fails with SQLSTATE HY010 otherwise. The value returned by
     * Query.fetch is kept as the update count. m_executed is set only after the fetch succeeds,
     * and getResultSet and close both depend on it.
     */
    void execQuery()
        throws SQLException
    {
        if( m_Session == null )
            return;
        if( m_Attach == null )
            return;
        if( m_Query == null )
            return;
        if( !m_prepared )
            throw new SQLException( getMessage( "E-032" ), "HY010" );
        try {
            m_updateCount = m_Query.fetch( m_Attach );
        }
        catch( DBIOException e ) {
            throw getSQLException( e );
        }
        catch( DBSQLException e ) {
            throw getSQLException( e );
        }
        m_executed = true;
    }

    /**
     * Returns getUpdateCount, which here is the count returned by the session's executeImmediate.
     */
    public int executeUpdate( String sql )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY executeUpdate sql(" + sql + ")" );
        if ( m_cursorName == null)
           setCursorName(null);
        parse( sql );
         // Command 27 is refused with 42000 first, so the read-only check below applies only to
         // the other commands.
         if( m_sqlcmd == 27 ) 
            throw new SQLException( getMessage( "E-063" ), "42000" );
        else if( (m_readOnly && m_updateStmt)
        		||(( m_Session.getreadOnly() )&&(m_updateStmt))                 ) 
            	throw new SQLException( getMessage( "E-033" ), "42000" );
        execImmediate();
         if( m_autoCommit )
             commit();
         if( traceEntry() )
             trace( "EXIT executeUpdate sql(" + m_sqlexecsql + ")" );
         return getUpdateCount();
    }
    
    /**
     * A new DatacomParser is built on each call for the session's release and version, and it is
     * given the escape flag and cursor name. Its results overwrite the previous command code,
     * parameter count, for-update, update and host-variable flags, which the execute methods test
     * right after parsing.
     */
    void parse( String sql )
        throws SQLException
    {
        if (traceEntry())
            trace ("Entry parse ("+sql+")");
       // Reads the session's m_release and m_version fields directly, while the parser and the
       // following trace use the getters.
       if( traceEntry() )
            trace( "before parser Release = " + m_Session.m_release + " version = " + m_Session.m_version + ")");
       
       DatacomParser parser = new DatacomParser(m_Session.getRelease(), m_Session.getVersion());
        if( traceEntry() )
            trace( "after parser Release = " + m_Session.getRelease() + " version = " + m_Session.getVersion() + ")");
        m_sqlexecsql = parser.parse( sql, m_escape, m_cursorName );
         m_sqlcmd = parser.m_sqlcmd;
         m_numParam = parser.m_numParam;
         m_forUpdate = parser.m_forUpdate;
         m_updateStmt = parser.m_updateStmt;
         m_hostvars = parser.m_hostvars;
        if (traceEntry())
            trace ("Exit parse ("+sql+")");
    }

    
    /**
     * Sends the parsed text straight through the session with the current timeout and keeps the
     * returned count. m_prepared is set true and m_executed false, so getResultSet afterwards
     * drops its cache and returns null.
     */
    protected void execImmediate()
            throws SQLException
        {
            if( m_Session == null )
                return;
            if( m_Attach == null )
                return;
            try {
            	m_updateCount = m_Session.executeImmediate( m_Attach, m_sqlexecsql, m_querytimeout );
            }
            catch( DBIOException e ) {
                throw getSQLException( e );
            }
            catch( DBSQLException e ) {
                throw getSQLException( e );
            }
            m_prepared = true;
            m_executed = false;
        }

    public int getMaxFieldSize()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getMaxFieldSize" );
        if( traceEntry() )
            trace( "EXIT getMaxFieldSize max field size = (" + m_maxFieldSize + ")" );
        return m_maxFieldSize;
    }

    public int getMaxRows()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getMaxRows" );
        if( traceEntry() )
            trace( "EXIT getMaxRows max rows = (" + m_maxRows + ")" );
        return m_maxRows;
    }

    /**
     * Always false, because each execution yields at most one result.
     */
    public boolean getMoreResults()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getMoreResults" );
        if( traceEntry() )
            trace( "EXIT getMoreResults(false)" );
        return false;
    }

    public int getQueryTimeout()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getQueryTimeout" );
        if( traceEntry() )
            trace( "EXIT getQueryTimeout query timeout = (" + m_querytimeout + ")" );
        return m_querytimeout;
    }

    /**
     * Builds the DatacomResultSet on first call after a fetch and caches it, so repeated calls
     * return the same object until prepareQuery or reset drops it. When the statement is not both
     * prepared and executed, the cache is dropped without being closed and null is returned.
     */
    public ResultSet getResultSet()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getResultSet" );
        if( m_prepared && m_executed ) {
            if( m_Resultset == null )
                m_Resultset = new DatacomResultSet( this, m_Query, m_Attach );
        }
        else
            m_Resultset= null;
        if( traceEntry() )
            trace( "EXIT getResultSet(" + m_Resultset + ")" );
        return m_Resultset;
    }

    /**
     * Holds whatever the last Query.fetch or executeImmediate returned, and reset sets it to 0.
     */
    public int getUpdateCount()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getUpdateCount" );
        if( traceEntry() )
            trace( "EXIT getUpdateCount update count = (" + m_updateCount + ")" );
        return m_updateCount;
    }

    /**
     * Returns only the first warning of the chain kept on this statement; warnings from the
     * constructors go to the parent object instead.
     */
    public SQLWarning getWarnings()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getWarnings" );
        if( traceEntry() )
            trace( "EXIT getWarnings first warning = (" + m_FirstWarning + ")" );
        return m_FirstWarning;
    }

    /**
     * A null name gives a name built from the statement number (statement 3 gives
     * SQL_JCUR_CA_3).
     */
    public void setCursorName( String name )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY setCursorName name = (" + name + ")" );
        
        if (name == null)
        	m_cursorName = "SQL_JCUR_CA_"+m_statementNumber;
        else
        	m_cursorName = name;
        if( traceEntry() )
            trace( "EXIT setCursorName cursor name = (" + m_cursorName + ")" );
    }

    public String getCursorName()
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY getCursorName" );
        if( traceEntry() )
            trace( "EXIT getCursorName cursor name = (" + m_cursorName + ")" );
        return m_cursorName;
    }

    /**
     * Takes effect at the next parse, where the flag is passed to the parser.
     */
    public void setEscapeProcessing( boolean enable )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY setEscapeProcessing enable = (" + enable + ")" );
        m_escape = enable;
        if( traceEntry() )
            trace( "EXIT setEscapeProcessing escape = (" + m_escape + ")" );
    }

    public void setMaxFieldSize( int max )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY setMaxFieldSize max = (" + max + ")" );
        // Values outside 0 to 32760 become 0, so 40000 and -1 both store 0 while 100 stays 100.
        m_maxFieldSize = ((max >= 0)&&( max <= 32760)) ? max : 0 ;
        if( traceEntry() )
            trace( "EXIT setMaxFieldSize max field size = (" + m_maxFieldSize + ")" );
    }

    public void setMaxRows( int max )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY setMaxRows max = (" + max + ")" );
        m_maxRows = max;
        if( traceEntry() )
            trace( "EXIT setMaxRows max max rows = (" + m_maxRows + ")" );
    }

    /**
     * The timeout is passed to Query.prepare and to executeImmediate on the next execution.
     */
    public void setQueryTimeout( int seconds )
        throws SQLException
    {
        if( traceEntry() )
            trace( "ENTRY setQueryTimeout seconds = (" + seconds + ")" );
        m_querytimeout = seconds;
        if( traceEntry() )
            trace( "EXIT setQueryTimeout querytimeout = (" + m_querytimeout + ")" );
    }

    /**
     * Cursor for the current query, replaced by prepareQuery and closed through close.
     */
    Query m_Query;
    Session m_Session;
    Attach m_Attach;
    /**
     * Result set cached by getResultSet for the current execution.
     */
    ResultSet m_Resultset;
    private SQLWarning m_FirstWarning;
    private SQLWarning m_LastWarning;
    /**
     * These two flags together decide whether getResultSet builds a result set and whether close
     * releases the query.
     */
    boolean m_prepared;
    boolean m_executed;
    boolean m_open;
    /**
     * Command code from the parser; 27 selects the prepared-query path.
     */
    int m_sqlcmd;
    /**
     * SQL text produced by the parser, which is what is actually sent to the database.
     */
    String m_sqlexecsql;
    short m_numParam;
    short m_numSeperators;
    boolean m_forUpdate;
    int m_updateCount;
    /**
     * Null until set explicitly or filled in by an execute method from m_statementNumber.
     */
    String m_cursorName;
    boolean m_escape = true;
    int m_maxRows;
    int m_maxFieldSize;
    int m_querytimeout;
    boolean m_readOnly;
    boolean m_autoCommit;
    boolean m_updateStmt;
    boolean m_forceprepare;
    boolean m_execdirect;
    int m_statementNumber;
    boolean m_hostvars;

	/**
	 * Fetch direction, fetch size and holdability are reported as 0, and the setters below only
	 * trace.
	 */
	public int getFetchDirection() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getFetchDirection()" );
	return 0;
	}

	public int getFetchSize() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getFetchSize()" );
	return 0;
	}
	/**
	 * Fixed value that matches the concurrency the constructors accept without a warning.
	 */
	public int getResultSetConcurrency() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getResultSetConcurrency()" );
		  return ResultSet.CONCUR_READ_ONLY;
	}

	public int getResultSetHoldability() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getResultSetHoldability()" );
	return 0;
	}

	/**
	 * Fixed value that matches the only type the constructors accept without a warning.
	 */
	public int getResultSetType() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getResultSetType()" );
	return ResultSet.TYPE_FORWARD_ONLY;
	}
	
	/**
	 * Batches are not kept: addBatch and clearBatch only trace, and executeBatch returns null
	 * without running anything.
	 */
	public void clearBatch() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY clearBatch()" );
	}

	public int[] executeBatch() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY executeBatch()" );
	return null;
	}
	
	public void  setFetchDirection(int direction) throws SQLException{
	  if( traceEntry() )
	      trace( "ENTRY setFetchDirection( " + direction + ")" );
	}
	
	public void setFetchSize(int rows) throws SQLException{
	if( traceEntry() )
	    trace( "ENTRY setFetchSize(" + rows + ")" );
	}

	public boolean getMoreResults(int current) throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getMoreResults(" + current + ")" );
	return false;
	}

	public void addBatch(String sql) throws SQLException{
	  if( traceEntry() )
	      trace( "ENTRY setFetchSize( )" );
	}
	
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY excuteUpdate(" + sql + " ," +autoGeneratedKeys + ")" );
		  return 0;
	}
	
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY excute(" + sql + " ," +autoGeneratedKeys + ")" );
	  return false;
	}	
	
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY excuteUpdate(" + sql + " ," +columnIndexes + ")" );
		  return 0;
	}
	
	public boolean execute(String sql, int[] columnIndexes)throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY excute(" + sql + " ," +columnIndexes + ")" );
		  return false;
	}

	/**
	 * Returns null, because the statement holds no reference to a Connection.
	 */
	public Connection getConnection() throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getConnection");
	return null;
	}

	/**
	 * Returns null, because no generated keys are collected.
	 */
	public ResultSet getGeneratedKeys()throws SQLException {
	  if( traceEntry() )
	      trace( "ENTRY getGeneratedKeys( )" );
	return null;
	}

	/**
	 * The array's toString is evaluated only when entry tracing is on.
	 */
	public int executeUpdate(String sql, String[] columnNames)throws SQLException{
	  if( traceEntry() )
	      trace( "ENTRY excuteUpdate(" + sql + " ," +columnNames.toString() + ")" );
		  return 0;
	}
	
	public boolean execute(String sql, String[] columnNames)throws SQLException{
	  if( traceEntry() )
	      trace( "ENTRY excute(" + sql + " ," +columnNames.toString() + ")" );
	  return false;
	}

	/**
	 * These methods hand off to throwNotSupportedException, and the value returned after that call
	 * is used only if the helper returns normally.
	 */
	public boolean isClosed() throws SQLException {
		throwNotSupportedException("isClosed");
		return false;
	}

	public void setPoolable(boolean poolable) throws SQLException {
		throwNotSupportedException("setPoolable", poolable);
	}

	public boolean isPoolable() throws SQLException {
		throwNotSupportedException("isPoolable");
		return false;
	}

	public void closeOnCompletion() throws SQLException {
		throwNotSupportedException("closeOnCompletion");
	}

	public boolean isCloseOnCompletion() throws SQLException {
		throwNotSupportedException("isCloseOnCompletion");
		return false;
	}
}
