/*
 * Implements JDBC CallableStatement on top of the prepared-statement class. The constructors parse
 * the SQL and call prepcallable on a new Query. executeQuery and executeUpdate prepare again with
 * preparecallable when needed, then run execcallable. executeQuery stores its outcome in
 * m_Resultset, which every index-based getter reads, so those getters are usable only after
 * executeQuery has run. registerOutParameter turns JDBC's 1-based indexes into the Query's 0-based
 * ones. Name-based accessors, stream setters and LOB/XML/RowId getters are routed to
 * throwNotSupportedException. The Calendar and Map getters first check through parametersExist
 * that the result set is on its first row.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBIOException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;
import ca.quabeto.db.Session;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;

public class DatacomCallableStatement extends DatacomPreparedStatement implements CallableStatement
{
    private static final String Copyright = "/* Copyright (c) 1999 Sample Vendor Corporation All rights reserved .Software Superior by Design. ";

    /**
     * Reads m_Session in whatever state the superclass no-argument constructor left it. A session
     * version below 10 is rejected with message E-064 and SQLState HY010, the same pair the
     * SQL-string execute overloads use.
     */
    public DatacomCallableStatement() throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY DatacomCallableStatement");
        if (m_Session.getVersion() < 10)
        {
            throw new SQLException (this.getMessage("E-064"), "HY010");
        }
    }

    /**
     * Constructor for the Statement Object Declare it as Package level so
     * Prepared and callable statements can get to it to create a Statement.
     * @param par         The parent JDBC object
     * @param sql         The SQL statement to be executed
     * @param type        The result set type
     * @param concurrency The result set concurrency
     * @exception  SQLException on an error
     */
    DatacomCallableStatement (DatacomJdbcObject par, String sql, int type, int concurrency) throws SQLException
    {
        // Hands all setup to the prepared-statement constructor. Unlike the public constructors,
        // this one performs no version check and no callable preparation.
        super (par, sql, type, concurrency);
    }

    /**
     * Copies the session, attach, read-only flag, statement number and autocommit setting into the
     * shared fields before any Query work. The Query calls below take their attach and session
     * from these fields.
     */
    public DatacomCallableStatement (String Sql, Session session, Attach attach, boolean readOnly, int count, boolean autocommit)
        throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY DatacomCallableStatement SQL(" + Sql + ")");
        this.m_Session     = session;
        this.m_Attach      = attach;
        this.m_readOnly    = readOnly;
        this.m_autoCommit  = autocommit;
        this.m_statementNumber = count;
        // The cursor name was cleared on the line above, so the test that follows always holds and
        // setCursorName(null) is always called.
        this.m_cursorName  = null;

        if (this.m_cursorName == null)
            setCursorName(null);

        // The Query must exist before prepcallable is called. It is built from m_Session, which
        // was assigned just above.
        this.m_Query = new Query (this.m_Session);
        parse (Sql);
        // Runs after parse(Sql), so the SQL text, command code and parameter count passed here
        // reflect what parse stored. The timeout is whatever m_querytimeout held at construction.
        this.m_Query.prepcallable (this.m_Attach, this.m_sqlexecsql, this.m_querytimeout, this.m_sqlcmd, this.m_numParam);
        if (traceEntry())
            trace ("EXIT DatacomCallableStatement");
    }

    /**
     * Only defers to the superclass finalizer. No cleanup of m_Query or m_Resultset happens here.
     */
    protected synchronized void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Delegates to executeQuery and returns true on every normal return, telling JDBC callers that
     * a result set is available. Failures surface as the SQLException thrown by executeQuery.
     */
    public boolean execute() throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY execute");
        // The result set built by executeQuery is kept in m_Resultset for the getters, even though
        // execute() itself discards the return value.
        executeQuery();
        if (traceEntry())
            trace ("EXIT execute" + " sql=(" + this.m_sqlexecsql + ")");
        return true;
    }

    /**
     * Executing a given SQL command is not supported on this statement.
     * @param sql The SQL command to be executed
     * @return never returns normally
     * @exception SQLException always
     */
    public boolean execute(String sql) throws SQLException
    {
        if (traceEntry())
            trace ("execute(sql)");
        // can't execute on a preparedstatement
        throw new SQLException (this.getMessage("E-064"), "HY010");
    } // End of execute(sql) function...

    /**
    * Execute the prepared callable statement.
    * The results of the execution are contained in m_Resultset
    * A reference to m_Resultset is returned..
    * @return Reference to the ResultSet
    * @exception SQLException on an error
    */
    public ResultSet executeQuery() throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY executeQuery");
        // Every placeholder must be covered by a bound input or a registered output before
        // execution. For example, with 3 markers, 2 inputs bound and 1 output registered, 3 > 3 is
        // false and execution proceeds. With only 2 covered, E-056 / HY011 is thrown before
        // anything is sent.
        if (this.m_numParam > this.m_Query.m_boundParam+this.m_Query.m_boundOutParam)
             throw new SQLException (this.getMessage("E-056"), "HY011");
        try
        {
            // Prepares only on the first execution or when m_forceprepare is set. Both flags are
            // then reset, so repeated executions skip preparation until some other code sets
            // m_forceprepare again.
            if (! this.m_prepared || this.m_forceprepare)
              this.m_Query.preparecallable (this.m_Attach, this.m_sqlexecsql, this.m_querytimeout, this.m_sqlcmd, this.m_numParam);
            this.m_prepared = true;
            this.m_forceprepare = false;  
            // Runs with the same SQL, timeout, command code and parameter count used for
            // preparation, so changing those fields between the two calls would make the pair
            // disagree.
            this.m_Query.execcallable   (this.m_Attach, this.m_sqlexecsql, this.m_querytimeout, this.m_sqlcmd, this.m_numParam);
            // A new procedure result set replaces the previous one on each execution. Getters
            // called afterwards read output values from this new object; the old one is not closed
            // here.
            this.m_Resultset = new DatacomResultSetProcedures(this, this.m_Query, this.m_Attach);
        }
        catch (DBIOException iox)
        {
            throw getSQLException (iox);
        }
        catch (DBSQLException sqlx)
        {
            throw getSQLException (sqlx);
        } // End of try/catch block...

        if (traceEntry())
            trace ("EXIT executeQuery(" + this.m_Resultset + ")");
        return this.m_Resultset;
    } // End of executeQuery() function...

    /**
     * SQL text cannot be supplied to a callable statement. This is rejected with E-064 / HY010
     * like the other SQL-string overloads.
     */
    public ResultSet executeQuery(String sql) throws SQLException
    {
        if (traceEntry())
            trace ("executeQuery(sql)");
        throw new SQLException (this.getMessage("E-064"), "HY010");
    }

    public int executeUpdate() throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY executeUpdate");

        // A statement whose parsed command code is 27 is refused with E-063 / 42000 before the
        // read-only check or any preparation.
        if (this.m_sqlcmd==27)
           throw new SQLException(this.getMessage("E-063"), "42000");  
	
        try
        {
            // An update statement is blocked when either this statement or its session is
            // read-only. The SQLException is not caught by the DB handlers below, so it reaches
            // the caller as thrown.
            if ((this.m_readOnly  && this.m_updateStmt) || (this.m_Session.getreadOnly() && this.m_updateStmt))
                throw new SQLException (this.getMessage("E-033"), "42000");

            // Uses the same prepare-once logic as executeQuery, with the same flag reset, so a
            // prepare done by either method is reused by the other.
            if (! this.m_prepared || this.m_forceprepare)
              this.m_Query.preparecallable (this.m_Attach, this.m_sqlexecsql, this.m_querytimeout, this.m_sqlcmd, this.m_numParam);
            this.m_prepared = true;
            this.m_forceprepare = false;  
            this.m_Query.execcallable   (this.m_Attach, this.m_sqlexecsql, this.m_querytimeout, this.m_sqlcmd, this.m_numParam); // Send the statement

            // Called after the callable statement has been sent. The count returned below comes
            // from getUpdateCount().
            execQuery();

        }
        catch (DBIOException iox)
        {
            throw getSQLException (iox);
        }
        catch (DBSQLException sqlx)
        {
            throw getSQLException (sqlx);
        }
        // This path never assigns m_Resultset. The index-based getters therefore still read
        // whatever the last executeQuery stored.
        return getUpdateCount();
    }

    /**
     * Rejected with E-064 / HY010, like execute(String) and executeQuery(String).
     */
    public int executeUpdate(String sql) throws SQLException
    {
        if (traceEntry())
            trace ("executeUpdate(sql)");
        throw new SQLException (this.getMessage("E-064"), "HY010");
    }

    /**
     * Closes the current result set first, then applies the null checks. An error from closing the
     * result set is thrown only when session, attach and query are all non-null; otherwise the
     * method returns quietly and the error is dropped.
     */
    public void close() throws SQLException
    {
        if (traceEntry())
            trace("ENTRY close");
        SQLException ex = null;
        try
        {
            if ( m_Resultset != null )
                m_Resultset.close();
        }
        catch (SQLException sqlx)
        {
            // The exception is held instead of thrown so the null checks below still run first and
            // can decide whether it is reported.
            ex = sqlx;
        } // End of try/catch block...

        //
        // Allow invalid procedures to close with no error
        //
        if ( m_Session == null)
            return;

        //
        // Allow invalid procedures to close with no error
        //
        if ( m_Attach  == null)
            return;

        // A statement without a Query returns here as well. This path also drops any held close
        // error.
        if ( m_Query  == null)
            return;

        // Rethrows the original SQLException from the result-set close, so the caller sees that
        // failure rather than a new one.
        if (ex!=null)
            throw ex;

        if (traceEntry())
            trace("EXIT close");
        return;
    }

    /**
    * A column value can be retrieved as a BigDecimal object by calling the getBigDecimal method.
    * Note that this method doesn't support a scale parameter.
    * @param index The column number (1,2,...) to be retrieved
    * @return BigDecimal
    * @exception SQLException on an error
    */
    public BigDecimal getBigDecimal (int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getBigDecimal"+ "parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT setBigDecimal");
        // Reads from m_Resultset, which is null until executeQuery has run on this statement.
        return this.m_Resultset.getBigDecimal(index, -1);
    } // End of getBigDecimal(index) function...

    /**
     * Retrieve the BigDecimal parameter associated with the specified index.
     * @param index The value to retrieve (1, 2, ...)
     * @param scale The number of digits to the right of the decimal point
     * @return The BigDecimal value
     *  @exception SQLException on an error
     */
    public BigDecimal getBigDecimal(int index, int scale) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getBigDecimal"
                 + " parameterIndex=("+index+")"
                 + "scale=("+scale+")");
        if (traceEntry())
            trace ("EXIT getBigDecimal");
        return this.m_Resultset.getBigDecimal(index, scale);
    } // End of getBigDecimal(index,scale) function...

    /**
     * Retrieve the parameter associated with the specified index.
     * @param index The value to retrieve (1, 2, ...)
     * @return true if the value is true; false if the value is false.
     * @exception SQLException on an error
     */
    public boolean getBoolean(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getBoolean"
                 + "parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getBoolean");
        return this.m_Resultset.getBoolean(index);
    } // End of getBoolean(index) function...

    /**
     * Retrieve the parameter associated with the specified index.
     * @param index The value to retrieve (1, 2, ...)
     * @return The byte value
     * @exception SQLException on an error
     */
    public byte getByte(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getByte"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getByte");
        return this.m_Resultset.getByte(index);
    } // End of getByte(index) function...

    /**
     * Retrieve the parameter associated with the specified index.
     * @param index The value to retrieve (1, 2, ...)
     * @return The byte array value
     * @exception SQLException on an error
     */
    public byte [] getBytes(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getBytes"
                     + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getBytes");
        return this.m_Resultset.getBytes(index);
    } // End of getBytes(index) function...

    /**
    * Retrieve the parameter associated with the specified index.
    * @param index The value to retrieve (1, 2, ...)
    * @return The date value
    * @exception SQLException on an error
    */
    public java.sql.Date getDate(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getDate"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getDate");
        return this.m_Resultset.getDate(index);
    } // End of getDate(index) function...

    /**
    * Retrieve the parameter associated with the specified index.
    * @param index The value to retrieve (1, 2, ...)
    * @return The double value
    * @exception SQLException on an error
    */
    public double getDouble(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getDouble"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getDouble");
        return this.m_Resultset.getDouble(index);
    } // End of getDouble(index) function...

    /**
    * A column value can be retrieved as a float value by calling the getFloat method.
    * @param index The column number (1,2,...) to be retrieved
    * @return The column value
    * @exception SQLException on an error
    */
    public float getFloat(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getFloat"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getFloat");
        return this.m_Resultset.getFloat(index);
    } // End of getFloat(index) function...

    /**
     * Like the other plain getters, this skips parametersExist, so it does not require the result
     * set to be on its first row.
     */
    public int getInt(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getInt"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getInt");
        return this.m_Resultset.getInt(index);
    }

    public long getLong(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getLong"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getLong");
        return this.m_Resultset.getLong(index);
    }

    /**
     * The value is whatever type the procedure result set maps the column to. No conversion
     * happens here.
     */
    public Object getObject(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getObject"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getObject"+" return(null)");
        return this.m_Resultset.getObject(index);
    }

    public short getShort(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getShort"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getShort");
        return this.m_Resultset.getShort(index);
    }

    /**
     * Returns the result set's string form of the output parameter. wasNull afterwards reports on
     * this same read.
     */
    public String getString(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getString"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getString");
        return this.m_Resultset.getString(index);
    }

    public java.sql.Time getTime(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getTime"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getTime");
        return this.m_Resultset.getTime(index);
    }

    public java.sql.Timestamp getTimestamp(int index) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY getTimestamp"
                 + " parameterIndex=("+index+")");
        if (traceEntry())
            trace ("EXIT getTimestamp");
        return this.m_Resultset.getTimestamp(index);
    }

    /**
     * Registers an output parameter with scale 0. It must be called before executeQuery so the
     * registration counts toward the bound-parameter check.
     */
    public void registerOutParameter(int index, int sqltype) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY registerOutParameter"
                 + " parameterIndex=("+index+")"
                 + "sqlType=("+sqltype+")");
        try
        {
            // Converts the 1-based JDBC index to the Query's 0-based slot. For example,
            // registerOutParameter(2, Types.INTEGER) becomes setOutputParam(1, sqlType, 0).
            this.m_Query.setOutputParam (index-1, sqltype, 0);
        }
        catch (DBException dbx)
        {
            throw getSQLException (dbx);
        }
        catch (Exception x)
        {
            throw new SQLException (x.toString(), x);
        }

        if (traceEntry())
            trace ("EXIT registerOutParameter");
    }

    /**
     * Same as the two-argument form, but the caller's scale is passed to setOutputParam instead of
     * 0.
     */
    public void registerOutParameter(int index, int sqltype, int scale) throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY registerOutParameter"
                 + " parameterIndex=("+index+")"
                 + "sqlType=("+sqltype+")"
                 + "scale=("+scale+")");
        try
        {
            this.m_Query.setOutputParam (index-1, sqltype, scale);
        }
        catch (DBException dbx)
        {
            throw getSQLException (dbx);
        }
        catch (Exception x)
        {
            throw new SQLException (x.toString(), x);
        }

        if (traceEntry())
            trace ("EXIT registerOutParameter");
    }

    /**
     * Reports on the last getter read through m_Resultset, so it is meaningful only right after
     * one of the index-based getters.
     */
    public boolean wasNull() throws SQLException
    {
        if (traceEntry())
            trace ("ENTRY wasNull");
        return this.m_Resultset.wasNull();
    }

    /**
     * Only traces the call. Nothing is passed to m_Query, so this overload records no output
     * parameter.
     */
    public void registerOutParameter(int index, int sqltype, String catname) throws SQLException
    {
        if (traceEntry())
            trace ("registerOutParameter("+index+", "+sqltype+", "+catname+")");
    }

    /**
     * Every name-based accessor calls throwNotSupportedException with the method name and
     * arguments. The return that follows exists only to satisfy the compiler and is reached only
     * if that helper returns normally.
     */
    public byte getByte(String arg1) throws SQLException
    {
        throwNotSupportedException("getByte",arg1);
        return 0;
    }

    public double getDouble(String arg1) throws SQLException
    {
        throwNotSupportedException("getDouble",arg1);
        return 0d;
    }

    public float getFloat(String arg1) throws SQLException
    {
        throwNotSupportedException("getFloat",arg1);
        return 0;
    }

    public int getInt(String arg1) throws SQLException
    {
        throwNotSupportedException("getInt",arg1);
        return 0;
    }

    public long getLong(String arg1) throws SQLException
    {
        throwNotSupportedException("getLong",arg1);
        return 0;
    }

    public short getShort(String arg1) throws SQLException
    {
        throwNotSupportedException("getShort",arg1);
        return 0;
    }

    public boolean getBoolean(String arg1) throws SQLException
    {
        throwNotSupportedException("getBoolean",arg1);
        return false;
    }

    public byte[] getBytes(String arg1) throws SQLException
    {
        throwNotSupportedException("getBytes",arg1);
        return null;
    }

    /**
     * Name-based setters likewise go through throwNotSupportedException, with their arguments
     * joined by ", " into the reported text.
     */
    public void setByte(String arg1, byte arg2) throws SQLException
    {
        throwNotSupportedException("setByte",arg1+", "+arg2);
    }

    public void setDouble(String arg1, double arg2) throws SQLException
    {
        throwNotSupportedException("setDouble",arg1+", "+arg2);
    }

    public void setFloat(String arg1, float arg2) throws SQLException
    {
        throwNotSupportedException("setFloat",arg1+", "+arg2);
    }

    /**
     * Output parameters can be registered only by index. Both name-based overloads report
     * themselves as unsupported.
     */
    public void registerOutParameter(String parameterName, int sqlType) throws SQLException
    {
        throwNotSupportedException("registerOutParameter",parameterName+", "+sqlType);
    }

    public void setInt(String arg1, int arg2) throws SQLException
    {
        throwNotSupportedException("setInt",arg1+", "+arg2);
    }

    public void setNull(String arg1, int arg2) throws SQLException
    {
        throwNotSupportedException("setNull",arg1+", "+arg2);
    }

    public void registerOutParameter(String parameterName, int sqlType, int scale) throws SQLException
    {
        throwNotSupportedException("registerOutParameter",parameterName+", "+sqlType+", "+scale);
    }

    public void setLong(String arg1, long arg2) throws SQLException
    {
        throwNotSupportedException("setLong",arg1+", "+arg2);
    }

    public void setShort(String arg1, short arg2) throws SQLException
    {
        throwNotSupportedException("setShort",arg1+", "+arg2);
    }

    public void setBoolean(String arg1, boolean arg2) throws SQLException
    {
        throwNotSupportedException("setBoolean",arg1+", "+arg2);
    }

    public void setBytes(String arg1, byte[] arg2) throws SQLException
    {
        throwNotSupportedException("setBytes",arg1+", "+arg2);
    }

    /**
     * These index-based getters for URL, array, LOB and Ref values are unsupported even though
     * plain index access is supported.
     */
    public java.net.URL getURL(int arg1) throws SQLException
    {
        throwNotSupportedException("getURL",arg1);
        return null;
    }

    public java.sql.Array getArray(int arg1) throws SQLException
    {
        throwNotSupportedException("getArray",arg1);
        return null;
    }

    public java.sql.Blob getBlob(int arg1) throws SQLException
    {
        throwNotSupportedException("getBlob",arg1);
        return null;
    }

    public java.sql.Clob getClob(int arg1) throws SQLException
    {
        throwNotSupportedException("getClob",arg1);
        return null;
    }

    public java.sql.Ref getRef(int arg1) throws SQLException
    {
        throwNotSupportedException("getRef",arg1);
        return null;
    }

    /**
     * Stream setters by name format the stream object with its toString() in the reported text.
     * The stream is not read or closed.
     */
    public void setAsciiStream(String arg1, java.io.InputStream arg2, int arg3) throws SQLException
    {
        throwNotSupportedException("setAsciiStream",arg1+", "+arg2+", "+arg3);
    }

    public void setBinaryStream(String arg1, java.io.InputStream arg2, int arg3) throws SQLException
    {
        throwNotSupportedException("setBinaryStream",arg1+", "+arg2+", "+arg3);
    }

    public void setCharacterStream(String arg1, java.io.Reader arg2, int arg3) throws SQLException
    {
        throwNotSupportedException("setCharacterStream",arg1+", "+arg2+", "+arg3);
    }

    public Object getObject(String parameterName) throws SQLException
    {
        throwNotSupportedException("getObject",parameterName);
        return null;
    }

    public void setObject(String arg1, Object arg2) throws SQLException
    {
        throwNotSupportedException("setObject",arg1+", "+arg2);
    }

    public void setObject(String arg1, Object arg2, int arg3) throws SQLException
    {
        throwNotSupportedException("setObject",arg1+", "+arg2+", "+arg3);
    }

    public void setObject(String arg1, Object arg2, int arg3, int arg4) throws SQLException
    {
        throwNotSupportedException("setObject",arg1+", "+arg2+", "+arg3+", "+arg4);
    }

    /**
     * Synchronized and guarded by parametersExist. It returns null when there is no result set or
     * it is not on its first row, and otherwise delegates with the caller's type map.
     */
    public synchronized Object getObject(int i, java.util.Map map) throws SQLException
    {
        if (traceEntry())
            trace("getObject("+i+", "+map+")");
        if (! parametersExist())
            return null;
            
        return m_Resultset.getObject(i,map);
    }

    public String getString(String parameterName) throws SQLException
    {
        throwNotSupportedException("getString",parameterName);
        return null;
    }

    public void registerOutParameter(String parameterName, int sqlType, String typeName) throws SQLException
    {
        throwNotSupportedException("registerOutParameter",parameterName+", "+sqlType+", "+typeName);
    }

    public void setNull(String arg1, int arg2, String arg3) throws SQLException
    {
        throwNotSupportedException("setNull",arg1+", "+arg2+", "+arg3);
    }

    public void setString(String arg1, String arg2) throws SQLException
    {
        throwNotSupportedException("setString",arg1+", "+arg2);
    }

    public BigDecimal getBigDecimal(String parameterName) throws SQLException
    {
        throwNotSupportedException("getBigDecimal",parameterName);
        return null;
    }

    public void setBigDecimal(String arg1, BigDecimal arg2) throws SQLException
    {
        throwNotSupportedException("setBigDecimal",arg1+", "+arg2);
    }

    public java.net.URL getURL(String parameterName) throws SQLException
    {
        throwNotSupportedException("getURL",parameterName);
        return null;
    }

    public void setURL(String arg1, java.net.URL arg2) throws SQLException
    {
        throwNotSupportedException("setURL",arg1+", "+arg2);
    }

    public java.sql.Array getArray(String parameterName) throws SQLException
    {
        throwNotSupportedException("getArray",parameterName);
        return null;
    }

    public java.sql.Blob getBlob(String parameterName) throws SQLException
    {
        throwNotSupportedException("getBlob",parameterName);
        return null;
    }

    public java.sql.Clob getClob(String parameterName) throws SQLException
    {
        throwNotSupportedException("getClob",parameterName);
        return null;
    }

    public java.sql.Date getDate(String parameterName) throws SQLException
    {
        throwNotSupportedException("getDate",parameterName);
        return null;
    }

    public void setDate(String arg1, java.sql.Date arg2) throws SQLException
    {
        throwNotSupportedException("setDate",arg1+", "+arg2);
    }

    /**
     * Unlike getDate(int), this Calendar variant first passes through parametersExist, so it
     * returns null instead of reading when no result set is positioned on its first row.
     */
    public synchronized java.sql.Date getDate(int i, java.util.Calendar calendar) throws SQLException
    {
        if (traceEntry())
            trace("getDate("+i+", "+calendar+")");
        if (! parametersExist())
            return null;
            
        return m_Resultset.getDate(i,calendar);
    }

    public java.sql.Ref getRef(String parameterName) throws SQLException
    {
        throwNotSupportedException("getRef",parameterName);
        return null;
    }

    public java.sql.Time getTime(String parameterName) throws SQLException
    {
        throwNotSupportedException("getTime",parameterName);
        return null;
    }

    public void setTime(String arg1, java.sql.Time arg2) throws SQLException
    {
        throwNotSupportedException("setTime",arg1+", "+arg2);
    }

    /**
     * Same guard as the other Calendar getters. The Calendar object is forwarded unchanged for the
     * result set to apply.
     */
    public synchronized java.sql.Time getTime(int i, java.util.Calendar calendar) throws SQLException
    {
        if (traceEntry())
            trace("getTime("+i+", "+calendar+")");
        if (! parametersExist())
            return null;
            
        return m_Resultset.getTime(i,calendar);
    }

    public java.sql.Timestamp getTimestamp(String parameterName) throws SQLException
    {
        throwNotSupportedException("getTimestamp",parameterName);
        return null;
    }

    public void setTimestamp(String arg1, java.sql.Timestamp arg2) throws SQLException
    {
        throwNotSupportedException("setTimestamp",arg1+", "+arg2);
    }

    /**
     * Follows the same parametersExist guard and synchronization as the Date and Time Calendar
     * variants.
     */
    public synchronized java.sql.Timestamp getTimestamp(int i, java.util.Calendar calendar) throws SQLException
    {
        if (traceEntry())
            trace("getTimestamp("+i+", "+calendar+")");
        if (! parametersExist())
            return null;
            
        return m_Resultset.getTimestamp(i,calendar);
    }

    /**
     * The type-map and Calendar overloads by name are rejected, even though their index-based
     * counterparts are supported.
     */
    public Object getObject(String arg1, java.util.Map arg2) throws SQLException
    {
        throwNotSupportedException("getObject",arg1+", "+arg2);
        return null;
    }

    public java.sql.Date getDate(String arg1, java.util.Calendar arg2) throws SQLException
    {
        throwNotSupportedException("getDate",arg1+", "+arg2);
        return null;
    }

    public java.sql.Time getTime(String arg1, java.util.Calendar arg2) throws SQLException
    {
        throwNotSupportedException("getTime",arg1+", "+arg2);
        return null;
    }

    public java.sql.Timestamp getTimestamp(String arg1, java.util.Calendar arg2) throws SQLException
    {
        throwNotSupportedException("getTimestamp",arg1+", "+arg2);
        return null;
    }

    public void setDate(String arg1, java.sql.Date arg2, java.util.Calendar arg3) throws SQLException
    {
        throwNotSupportedException("setDate",arg1+", "+arg2+", "+arg3);
    }

    public void setTime(String arg1, java.sql.Time arg2, java.util.Calendar arg3) throws SQLException
    {
        throwNotSupportedException("setTime",arg1+", "+arg2+", "+arg3);
    }

    public void setTimestamp(String arg1, java.sql.Timestamp arg2, java.util.Calendar arg3) throws SQLException
    {
        throwNotSupportedException("setTimestamp",arg1+", "+arg2+", "+arg3);
    }

    /**
     * RowId access is unsupported both by index and by name.
     */
    public RowId getRowId(int arg1) throws SQLException
    {
        throwNotSupportedException("getRowId",arg1);
        return null;
    }

    public RowId getRowId(String arg1) throws SQLException
    {
        throwNotSupportedException("getRowId",arg1);
        return null;
    }

    /**
     * National-character getters, like the character-stream getters below, are rejected for both
     * index and name forms.
     */
    public String getNString(int arg1) throws SQLException
    {
        throwNotSupportedException("getNString",arg1);
        return null;
    }

    public String getNString(String arg1) throws SQLException
    {
        throwNotSupportedException("getNString",arg1);
        return null;
    }

    public Reader getNCharacterStream(int arg1) throws SQLException
    {
        throwNotSupportedException("getNCharacterStream",arg1);
        return null;
    }

    public Reader getNCharacterStream(String arg1) throws SQLException
    {
        throwNotSupportedException("getNCharacterStream",arg1);
        return null;
    }

    public Reader getCharacterStream(int arg1) throws SQLException
    {
        throwNotSupportedException("getCharacterStream",arg1);
        return null;
    }

    public Reader getCharacterStream(String arg1) throws SQLException
    {
        throwNotSupportedException("getCharacterStream",arg1);
        return null;
    }

    public NClob getNClob(int arg1) throws SQLException
    {
        throwNotSupportedException("getNClob",arg1);
        return null;
    }

    public NClob getNClob(String arg1) throws SQLException
    {
        throwNotSupportedException("getNClob",arg1);
        return null;
    }

    public SQLXML getSQLXML(int arg1) throws SQLException
    {
        throwNotSupportedException("getSQLXML",arg1);
        return null;
    }

    public SQLXML getSQLXML(String arg1) throws SQLException
    {
        throwNotSupportedException("getSQLXML",arg1);
        return null;
    }

    /**
     * Typed getObject is rejected for both index and name, so callers must use getObject(int) or
     * getObject(int, Map).
     */
    public <T> T getObject(int arg1, Class<T> arg2) throws SQLException
    {
        throwNotSupportedException("getObject",arg1+", "+arg2);
        return null;
    }

    public <T> T getObject(String arg1, Class<T> arg2) throws SQLException
    {
        throwNotSupportedException("getObject",arg1+", "+arg2);
        return null;
    }

    /**
     * The setters from here to the end of the class are name-based and all report themselves
     * through throwNotSupportedException.
     */
    public void setRowId(String arg1, RowId arg2) throws SQLException
    {
        throwNotSupportedException("setRowId",arg1+", "+arg2);
    }

    public void setNString(String arg1, String arg2) throws SQLException
    {
        throwNotSupportedException("setNString",arg1+", "+arg2);
    }

    public void setNClob(String arg1, NClob arg2) throws SQLException
    {
        throwNotSupportedException("setNClob",arg1+", "+arg2);
    }

    public void setClob(String arg1, Clob arg2) throws SQLException
    {
        throwNotSupportedException("setClob",arg1+", "+arg2);
    }

    public void setBlob(String arg1, Blob arg2) throws SQLException
    {
        throwNotSupportedException("setBlob",arg1+", "+arg2);
    }

    public void setSQLXML(String arg1, SQLXML arg2) throws SQLException
    {
        throwNotSupportedException("setSQLXML",arg1+", "+arg2);
    }

    public void setNCharacterStream(String arg1, Reader arg2) throws SQLException
    {
        throwNotSupportedException("setNCharacterStream",arg1+", "+arg2);
    }

    public void setNCharacterStream(String arg1, Reader arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setNCharacterStream",arg1+", "+arg2+", "+arg3);
    }

    public void setNClob(String arg1, Reader arg2) throws SQLException
    {
        throwNotSupportedException("setNClob",arg1+", "+arg2);
    }

    public void setNClob(String arg1, Reader arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setNClob",arg1+", "+arg2+", "+arg3);
    }

    public void setClob(String arg1, Reader arg2) throws SQLException
    {
        throwNotSupportedException("setClob",arg1+", "+arg2);
    }

    public void setClob(String arg1, Reader arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setClob",arg1+", "+arg2+", "+arg3);
    }

    /**
     * The Blob stream is only formatted into the reported text and is never consumed.
     */
    public void setBlob(String arg1, InputStream arg2) throws SQLException
    {
        throwNotSupportedException("setBlob",arg1+", "+arg2);
    }

    public void setBlob(String arg1, InputStream arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setBlob",arg1+", "+arg2+", "+arg3);
    }

    public void setAsciiStream(String arg1, InputStream arg2) throws SQLException
    {
        throwNotSupportedException("setAsciiStream",arg1+", "+arg2);
    }

    public void setAsciiStream(String arg1, InputStream arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setAsciiStream",arg1+", "+arg2+", "+arg3);
    }

    public void setBinaryStream(String arg1, InputStream arg2) throws SQLException
    {
        throwNotSupportedException("setBinaryStream",arg1+", "+arg2);
    }

    public void setBinaryStream(String arg1, InputStream arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setBinaryStream",arg1+", "+arg2+", "+arg3);
    }

    public void setCharacterStream(String arg1, Reader arg2) throws SQLException
    {
        throwNotSupportedException("setCharacterStream",arg1+", "+arg2);
    }

    /**
     * The length is appended to the reported text as a long. No length check is made.
     */
    public void setCharacterStream(String arg1, Reader arg2, long arg3) throws SQLException
    {
        throwNotSupportedException("setCharacterStream",arg1+", "+arg2+", "+arg3);
    }
    
    /**
     * Runs checkState first, so those checks apply before the result set is examined. Returns true
     * only when m_Resultset exists and isFirst() is true, meaning output values are read from the
     * first row of the procedure result set.
     */
    private boolean parametersExist() throws SQLException
    {
        checkState();
        if (this.m_Resultset == null ||
        ! this.m_Resultset.isFirst())
        {
            return false;
        }
        return true;
    }
}   /* end of DatacomCallableStatement */
