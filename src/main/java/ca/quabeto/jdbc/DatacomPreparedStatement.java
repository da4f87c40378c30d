/*
 * Implements a JDBC PreparedStatement on top of a Query object. The constructor parses the SQL and
 * prepares it once. Each typed setter converts its value and binds it to the Query at the
 * zero-based slot parameterIndex-1. execute, executeQuery and executeUpdate then run the
 * statement, preparing it again when it was never prepared or m_forceprepare is set, and otherwise
 * closing a previous execution first. The generic setObject calls classify the value with
 * objectType and send it through a private converter that ends in the typed setters; batches,
 * LOBs, national-character types and the SQL-string execute variants throw instead of running.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBIOException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;
import ca.quabeto.db.Session;
import ca.quabeto.db.Sqlda;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

public class DatacomPreparedStatement extends DatacomStatement implements PreparedStatement
{
	private static Constructor constructor = null;
	int sqlcmd;
	Sqlda sqldai;
	String cursorName;

	//Code to implement the PreparedStatement interface.
	private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corp. All rights reserved .Software Superior by Design. ";
	
	   
	/**
	 * Does not create m_Query or parse any SQL, so only tracing happens here.
	 */
	public DatacomPreparedStatement() throws SQLException
	{
		if (traceEntry()) trace("DatacomPreparedStatement");
		
		if (traceEntry()) trace("EXIT DatacomPreparedStatement");
	}

	/**
	 * Stores the session, attach handle and flags, then parses Sql and prepares it with the
	 * server. The statement is ready for setters as soon as construction returns.
	 */
	public DatacomPreparedStatement(String Sql, Session session,Attach attach,boolean readonly, int statementNumber, boolean autocommit) throws SQLException
	{
		if (traceEntry()) trace("ENTRY DatacomPreparedStatement SQL("+Sql+")");

		m_Session = session;			
		m_execdirect = false;
		
		m_Attach = attach;
		m_readOnly = readonly;
		m_autoCommit = autocommit;
		m_statementNumber = statementNumber;
		m_cursorName = null;
		if (m_cursorName == null)
		{
			this.setCursorName((String) null);
		}
		//
		//	create a query object and parse the sql.
		//
		m_Query = new Query(m_Session);
		// parse has to run before the branch below, because the branch reads m_numParam and
		// m_numSeperators.
		parse(Sql);

	
		//	prepare before executing.
		//
		if (m_numParam > m_numSeperators)					// if this prepared statement has parameters. 
		{
			// When there are more parameters than separators, the parameter count is used as the
			// prepare count.
			m_Query.prepparameterized(m_Attach,m_sqlexecsql,m_querytimeout,m_sqlcmd,m_numParam);
		}
		else
		{
			// Otherwise the separator count is raised by one and passed instead. For example, with
			// 0 parameters and 0 separators the prepare count becomes 1.
			m_numSeperators++;
			m_Query.prepparameterized(m_Attach,m_sqlexecsql,m_querytimeout,m_sqlcmd,m_numSeperators);
		}
		
		
		if (traceEntry()) trace("EXIT DatacomPreparedStatement");
	}
	/**
	 * Only traces; the arguments are ignored and no Query is created.
	 */
	public DatacomPreparedStatement(DatacomJdbcObject o, String s) throws SQLException
	{
		if (traceEntry()) trace("Entry DatacomPreparedStatement(this o, String s) throws SQLException");
	}
	/**
	 * Same as the two-argument form: only traces, ignores x and y, and creates no Query.
	 */
	public DatacomPreparedStatement(DatacomJdbcObject o, String s, int x, int y) throws SQLException
	{
		if (traceEntry()) trace("Entry DatacomPreparedStatement(this o, String s) throws SQLException");
	}

	/**
	 * Reads the value of the given reflective field on this instance; an IllegalAccessException
	 * from Field.get propagates to the caller.
	 */
	protected Object get(Field f) throws IllegalAccessException
	{
		return f.get(this);
	}

	/**
	 * Delegates to m_Query, which tracks bound parameters; a DBException is wrapped as a
	 * SQLException.
	 */
	public void clearParameters() throws SQLException
	{
		if (traceEntry()) trace("ENTRY clearParameters");
		try
		{
			m_Query.clearParameters();
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT clearParameters");
	}

	/**
	 * Chooses between the two execution paths using only m_sqlcmd. Parameter checks and
	 * prepare/close handling happen inside executeQuery or executeUpdate.
	 */
	public boolean execute() throws SQLException
	{
		if (traceEntry()) trace("ENTRY execute");
		//
		//	command 27 is run as a query, everything else as an update.
		//
		if (m_sqlcmd==27)
		{
			// The returned result set is not kept here; executeQuery stores it in m_Resultset
			// itself.
			executeQuery();
		}
		else
		{
			executeUpdate();
		}
		if (traceEntry()) trace("EXIT execute sql=("+m_sqlexecsql+")");
		// True exactly when the query path ran, so a caller knows a result set was produced rather
		// than an update count.
		return(m_sqlcmd==27);
	}

	/**
	 * The SQL is fixed at construction, so running a different SQL string on a prepared statement
	 * is rejected with HY010.
	 */
	public boolean execute(String sql) throws SQLException
	{
		if (traceEntry()) trace("execute(sql)");
		throw new SQLException(getMessage("E-064"), "HY010");
	}

	/**
	 * Runs the prepared SQL as a query and wraps m_Query in a new DatacomResultSet, replacing any
	 * earlier m_Resultset.
	 */
	public ResultSet executeQuery() throws SQLException
	{
		if (traceEntry()) trace("ENTRY executeQuery");
		
		// Every parameter must be bound before running. For example, 3 markers with 2 bound values
		// fails with HY011 before the server is contacted.
		if (m_numParam != m_Query.m_boundParam)
		{
		    throw new SQLException(getMessage("E-042"), "HY011");
		}
		else
		{
			try
			{
				// On the first execution, or after m_forceprepare is set, the statement is
				// prepared again. On later runs a previous execution is closed instead, so the
				// same prepared statement can be reopened.
				if (!m_prepared || m_forceprepare)
				{
					m_Query.prepareparameterized(m_Attach,m_sqlexecsql,m_querytimeout,m_sqlcmd,m_numParam);
				}
				else if (m_executed)
				{
					m_Query.closeparameterized(m_Attach,m_sqlcmd);
				}
				// Both flags are updated before execparameterized, so they stay set even if
				// execution then throws.
				m_prepared = true;
				m_forceprepare = false;		// now we can reset this variable.
				m_Query.execparameterized(m_Attach,m_sqlexecsql,m_querytimeout,m_sqlcmd,m_numParam);
				// execQuery runs after the parameterized execution and before the result set is
				// built around m_Query.
				this.execQuery();
				m_Resultset = new DatacomResultSet(this, m_Query, this.m_Attach);
			}
			catch (DBIOException e)
			{
			    throw getSQLException(e);
			}
			catch (DBSQLException e)
			{
			    throw getSQLException(e);  
			}
		}	    	
		if (traceEntry()) trace("EXIT executeQuery(" + m_Resultset + ")");
	    return(m_Resultset);
	}
    
	/**
	 * Rejected for the same reason as execute(String): this statement runs only its prepared SQL.
	 */
	public ResultSet executeQuery(String sql) throws SQLException
	{
	    if (traceEntry()) trace("executeQuery(sql)");
		throw new SQLException(getMessage("E-064"), "HY010");	
	}

	/**
	 * Runs the prepared SQL as an update, commits when autocommit is on, and returns the update
	 * count. Unlike executeQuery, it does not compare the bound count with m_numParam.
	 */
	public int executeUpdate() throws SQLException
	{
		if (traceEntry()) trace("ENTRY executeUpdate");
		// A statement with the query command code cannot run here; execute sends it to
		// executeQuery instead.
		if (m_sqlcmd==27)
		{
			throw new SQLException(getMessage("E-063"), "42000");
		}
		try
		{
			// An update statement is refused when either this statement or the whole session is
			// read-only. Statements that are not updates pass through even when read-only.
			if ((m_readOnly && m_updateStmt)||(m_Session.getreadOnly() && m_updateStmt))
			{
				throw new SQLException(getMessage("E-033"), "42000");
			}
			else
			{
				if (!m_prepared || m_forceprepare)	
				{
					if (traceEntry()) trace("executeUpdate-prepareparameterizedU");
					// The update path prepares with prepareparameterizedU, not the query variant
					// used by executeQuery.
					m_Query.prepareparameterizedU(m_Attach,m_sqlexecsql,m_querytimeout,m_sqlcmd,m_numParam);
				}
				else if (m_executed)
				{
					if (traceEntry()) trace("executeUpdate-closeparameterized");
					m_Query.closeparameterized(m_Attach,m_sqlcmd);
				}
				m_prepared = true;
				m_forceprepare = false;
				// The count returned by execparameterized is stored in m_updateCount, which
				// getUpdateCount below reports.
				m_updateCount = m_Query.execparameterized(m_Attach,m_sqlexecsql,m_querytimeout,m_sqlcmd,m_numParam);
				// The commit follows each successful execution, so with autocommit on every
				// executeUpdate is its own transaction.
				if (m_autoCommit)
					commit();
			}

		}
		catch (DBIOException e)
		{
		    throw getSQLException(e);
		}
		catch (DBSQLException e)
		{
			// A server message of "no row found", compared ignoring case, counts as zero rows
			// affected rather than an error. Any other DBSQLException is rethrown.
			if  (e.getMessage().compareToIgnoreCase("no row found") == 0)
			{
				m_updateCount = 0;
			}
		
			else
		    	throw getSQLException(e);
		}
		return(this.getUpdateCount());		
	}

	/**
	 * Rejected: only the SQL given at construction can run.
	 */
	public int executeUpdate(String sql) throws SQLException
	{
	    if (traceEntry()) trace("executeUpdate(sql)");
		throw new SQLException(getMessage("E-064"), "HY010");	
	}

	/**
	 * Reads up to length bytes and turns each byte into the char with the same code, so byte 0xE9
	 * becomes U+00E9. The chars read are bound as a string, and a negative length fails when the
	 * array is allocated.
	 */
	public void setAsciiStream(int parameterIndex, InputStream in, int length) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setAsciiStream");
		//
		//	Read up to length chars from the stream and pass them along as a string.
		//
		char[] chars = new char[length]; 
		int chare;
		int count = 0;
		try
		{
			for (int i=0; i<chars.length; i++)
			{
				chare = in.read();
				// A short stream is not an error; only the count chars actually read are bound
				// below.
				if (chare == -1) break;						// end of file
				chars[i] = (char)chare;
				count++;
			}
		}
		catch(EOFException e)
		 {
		 	// just do nothing as we had reached end of file before getting all the data.
		 }
		catch(IOException e)
		 {
	
		    throw getStreamIOException(e);	
		 }
		try
		{
			// JDBC parameter indexes start at 1 and Query slots at 0, so index 1 binds slot 0.
			// Every setter here applies the same minus-one shift.
			m_Query.setString(parameterIndex-1,String.valueOf(chars,0,count));
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setAsciiStream");
	}
	public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setBigDecimal");

        try	
		{
			m_Query.setBigDecimal(parameterIndex-1,x);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setBigDecimal");
	}

	/**
	 * Reads up to length bytes, one read() call at a time, and binds only the bytes actually read.
	 */
	public void setBinaryStream(int parameterIndex, InputStream in, int length) throws SQLException
	{
		if (traceEntry()) 	trace("ENTRY setBinaryStream");
		//
		//	Read up to length bytes from the stream and pass them along.
		//
		byte[] chars = new byte[length]; 
		int chare;
		int count = 0;
		try
		{
			for (int i=0; i<chars.length; i++)
			{
				chare = in.read();
				if (chare == -1) break;						// end of file
				chars[i] = (byte)chare;
				count++;
			}
		}
		catch(EOFException e)
		 {
		 	// just do nothing as we had reached end of file before getting all the data.
		 }
		catch(IOException e)
		 {
	
		    throw getStreamIOException(e);
		 }
		try
		{
			// copyOf trims the buffer to count. For example, length 10 with a 4-byte stream binds
			// a 4-byte array, not 10 bytes padded with zeros.
			m_Query.setBytes(parameterIndex-1,java.util.Arrays.copyOf(chars,count));
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setBinaryStream");
	}
	public void setBoolean(int parameterIndex, boolean x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setBoolean");

		try
		{
			// true is passed as "1", false as "0".
			if (x)
			{
				m_Query.setString(parameterIndex-1,"1");
			}
			else
			{
				m_Query.setString(parameterIndex-1,"0");
			}
		}
		catch (DBException e)
		{
			throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setBoolean");
	}

	/**
	 * The byte is bound as its decimal text, so -5 binds the string "-5".
	 */
	public void setByte(int parameterIndex, byte x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setByte");
		try
		{
			m_Query.setString(parameterIndex-1,String.valueOf(x));
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setByte");
	}

	/**
	 * The array is passed straight to m_Query without being read through here.
	 */
	public void setBytes(int parameterIndex, byte x[]) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setBytes");

		try
		{
			m_Query.setBytes(parameterIndex-1,x);
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setBytes");
	}

	/**
	 * Binds the date as its toString text in yyyy-mm-dd form. A null x throws from toString; the
	 * Calendar overload binds null instead.
	 */
	public void setDate(int parameterIndex, Date x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setDate");
        try	
		{
			m_Query.setString(parameterIndex-1,x.toString());
		}
		
		catch (DBException e)
		{
			throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setDate");
	}

	public void setDouble(int parameterIndex, double x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setDouble");

		// Boxed as a Double because Query.setDouble is the only floating-point binder used here.
		Double value = new Double(x);

        try	
		{
			m_Query.setDouble(parameterIndex-1,value);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setDouble");
	}

	public void setFloat(int parameterIndex, float x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setFloat");

		// The float is widened to double before boxing, so 0.1f binds as 0.10000000149011612, not
		// 0.1.
		Double value = new Double(x);

        try	
		{
			m_Query.setDouble(parameterIndex-1,value);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setFloat");
	}

	public void setInt(int parameterIndex, int x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setInt");
		
		// Ints are boxed and bound through setInteger, the same path that setShort and setLong
		// (for values that fit) use.
		Integer value = new Integer(x);

        try	
		{
			m_Query.setInteger(parameterIndex-1,value);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setInt");
	}

	public void setLong(int parameterIndex, long x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setLong");
		//
		//	the value is passed on as an int when it fits, otherwise as a BigDecimal.
		//
		Long l = new Long(x);
		// intValue keeps only the low 32 bits of the long, so it is used only when the value fits.
		Integer value = new Integer(l.intValue());
		
		try	
		{
			// For example, 3000000000 has intValue -1294967296; the values differ, so it is bound
			// as a BigDecimal.
			if (x == l.intValue())
				m_Query.setInteger(parameterIndex-1,value);
			else
				m_Query.setBigDecimal(parameterIndex-1,BigDecimal.valueOf(x));
		}
		
		catch (DBException e)
		{
			throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setLong");
	}

	/**
	 * sqlType is handed to m_Query unchanged, so the binder decides how each type code is stored
	 * as null.
	 */
	public void setNull(int parameterIndex, int sqlType) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setNull");

        try	
		{
			m_Query.setNull(parameterIndex-1,sqlType);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setNull");
	}

	/**
	 * Passes the detected type as both source and target, with scale -1, which skips the NUMERIC
	 * rescaling in the converter. x must not be null, since objectType calls getClass on it; use
	 * setNull for nulls.
	 */
	public void setObject(int parameterIndex, Object x) throws SQLException
	{
		if (traceEntry()) 
		    trace("setObject(" + parameterIndex + ", " + x + ")");
            
		setObject(parameterIndex, x, objectType(x), objectType(x), -1);
		if (traceEntry()) trace("EXIT setObject");
	}

	/**
	 * Passes scale 0, so a NUMERIC or DECIMAL target is rounded HALF_UP to a whole number; for
	 * example, 2.5 binds as 3.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setObject");


		if (traceEntry()) 
		    trace("setObject(" + parameterIndex + ", " + x + ")");
		//
		//	call setObject with the value converted to the appropriate object
		//
		setObject(parameterIndex, x, objectType(x), targetSqlType, 0);
		if (traceEntry()) trace("EXIT setObject");
	}

	/**
	 * The caller's scale is used for NUMERIC and DECIMAL targets; a negative scale leaves the
	 * value unrounded.
	 */
	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setObject");
		//
		//	call setObject with the value converted to the appropriate object
		//
		setObject(parameterIndex, x, objectType(x), targetSqlType, scale);
		if (traceEntry()) trace("EXIT setObject");
	}

	public void setShort(int parameterIndex, short x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setShort");

		// The short is widened to Integer and bound with setInteger, the same binder setInt uses.
		Integer value = new Integer(x);

        try	
		{
			m_Query.setInteger(parameterIndex-1,value);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setShort");
	}

	public void setString(int parameterIndex, String x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setString");

        try	
		{
			m_Query.setString(parameterIndex-1,x);
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setString");
	}

	public void setTime(int parameterIndex, Time x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setTime");
        try	
		{
			// Binds the hh:mm:ss text of Time.toString, so milliseconds are not bound.
			m_Query.setString(parameterIndex-1,x.toString());
		}
		
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setTime");
	}

	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setTimestamp");

        try	
		{
			m_Query.setTimestamp(parameterIndex-1,x);
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setTimestamp");
	}

	/**
	 * Reads length/2 two-byte chars with DataInputStream.readChar, first byte high. For example,
	 * length 7 reads 3 chars from 6 bytes and ignores the odd byte.
	 */
	public void setUnicodeStream(int parameterIndex, InputStream in, int length) throws SQLException
	{
		if (traceEntry()) trace("ENTRY setUnicodeStream");
		//
		//	Read length/2 chars from the stream and compose them into a string.
		//
		char[] chars = new char[length/2];
		DataInputStream dataIn = new DataInputStream(in); 
		int count = 0;
		try
		{
			for (int i=0; i<chars.length; i++)
			{
				// readChar throws EOFException when fewer than two bytes remain; the catch below
				// then keeps the chars already read.
				chars[i] = dataIn.readChar();
				count++;
			}
		}
		catch(EOFException e)
		 {
		 	// just do nothing as we had reached end of file before getting all the data.
		 }
		catch(IOException e)
		 {
			throw getStreamIOException(e);	         
		 }
		try
		{
			m_Query.setString(parameterIndex-1,String.valueOf(chars,0,count));
		}
		catch (DBException e)
		{
		    throw getSQLException(e);
		}
		if (traceEntry()) trace("EXIT setUnicodeStream");
	}


	/**
	 * Batching is not supported here.
	 */
	public void addBatch() throws SQLException
    {
		throwNotSupportedException("addBatch()");
	}

	/**
	 * A negative length fails when the buffer is allocated. The chars read are bound through
	 * setString, so they follow the same binding and tracing as a plain string.
	 */
	public void setCharacterStream(int parameterIndex,
								   Reader reader,
								   int length)
		throws SQLException
	{
		if (traceEntry()) 	trace("setCharacterStream(" + parameterIndex
								  + ", " + reader + ", " + length + ")");
		try
		{
			char[] chars = new char[length];
			// Reads repeat until length chars are read or the stream ends. Only the
			// chars actually read are bound, with no padding. An immediate end of stream
			// binds the empty string.
			int charsRead = 0;
			int n;
			while (charsRead < length && (n = reader.read(chars, charsRead, length - charsRead)) > 0)
				charsRead += n;
			if (charsRead < 0)
				charsRead = 0;
			setString(parameterIndex, String.valueOf(chars, 0, charsRead));
		}
		catch (IOException e)
		{
			throw getStreamIOException(e);	         
		}
	}
	

	/**
	 * typeName appears only in the trace; the null is bound exactly like the two-argument setNull.
	 */
	public void setNull(int parameterIndex,
						int sqlType,
						String typeName)
		throws SQLException
	{
		if (traceEntry()) 
		    trace("setNull(" + parameterIndex	+ ", "
				  + sqlType	+ ", " + typeName	+ ")");
		setNull(parameterIndex, sqlType);	
	}


	/**
	 * Each of the following setters only reports an unsupported feature and binds nothing.
	 */
	public void setURL(int parameterIndex, java.net.URL x) throws SQLException
    {
		throwNotSupportedException("setURL", parameterIndex + ", " + x);
	}
	
	public void setArray(int parameterIndex, Array x) throws SQLException
    {
		throwNotSupportedException("setArray", parameterIndex + ", " + x);
	}	


    public void setBlob(int parameterIndex, Blob x) throws SQLException
    {
		throwNotSupportedException("setBlob", parameterIndex + ", " + x);
	}	
	
    public void setClob(int parameterIndex, Clob x) throws SQLException
    {
		throwNotSupportedException("setClob", parameterIndex + ", " + x);
	}



    /**
     * The return below is reached only if throwNotSupportedException returns normally.
     */
    public ParameterMetaData getParameterMetaData() throws SQLException
    {
		if (traceEntry()) trace("getParameterMetaData()");
		throwNotSupportedException("ParameterMetaData");
		return null;
	}

    /**
	 * Ref parameters are not supported.
	 *
     * @exception SQLException always.
	 */
    public void setRef(int parameterIndex, Ref x) throws SQLException
    {
		throwNotSupportedException("setRef", parameterIndex + ", " + x);
	}

	/**
	 * The JDBC 4 setters from here to setCharacterStream(int, Reader, long) report an unsupported
	 * feature, including the stream forms with no length or with a long length.
	 */
	public void setRowId(int parameterIndex, RowId x) throws SQLException
	{
		throwNotSupportedException("setRowId", parameterIndex + ", " + x);
	}

	public void setNString(int parameterIndex, String x) throws SQLException
	{
		throwNotSupportedException("setNString", parameterIndex + ", " + x);
	}

	public void setNClob(int parameterIndex, NClob x) throws SQLException
	{
		throwNotSupportedException("setNClob", parameterIndex + ", " + x);
	}

	public void setSQLXML(int parameterIndex, SQLXML x) throws SQLException
	{
		throwNotSupportedException("setSQLXML", parameterIndex + ", " + x);
	}

	public void setNCharacterStream(int parameterIndex, Reader x) throws SQLException
	{
		throwNotSupportedException("setNCharacterStream", parameterIndex + ", " + x);
	}

	public void setNCharacterStream(int parameterIndex, Reader x, long length) throws SQLException
	{
		throwNotSupportedException("setNCharacterStream", parameterIndex + ", " + x + ", " + length);
	}

	public void setNClob(int parameterIndex, Reader x) throws SQLException
	{
		throwNotSupportedException("setNClob", parameterIndex + ", " + x);
	}

	public void setNClob(int parameterIndex, Reader x, long length) throws SQLException
	{
		throwNotSupportedException("setNClob", parameterIndex + ", " + x + ", " + length);
	}

	public void setClob(int parameterIndex, Reader x) throws SQLException
	{
		throwNotSupportedException("setClob", parameterIndex + ", " + x);
	}

	public void setClob(int parameterIndex, Reader x, long length) throws SQLException
	{
		throwNotSupportedException("setClob", parameterIndex + ", " + x + ", " + length);
	}

	public void setBlob(int parameterIndex, InputStream x) throws SQLException
	{
		throwNotSupportedException("setBlob", parameterIndex + ", " + x);
	}

	public void setBlob(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throwNotSupportedException("setBlob", parameterIndex + ", " + x + ", " + length);
	}

	public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException
	{
		throwNotSupportedException("setAsciiStream", parameterIndex + ", " + x);
	}

	public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throwNotSupportedException("setAsciiStream", parameterIndex + ", " + x + ", " + length);
	}

	public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException
	{
		throwNotSupportedException("setBinaryStream", parameterIndex + ", " + x);
	}

	public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException
	{
		throwNotSupportedException("setBinaryStream", parameterIndex + ", " + x + ", " + length);
	}

	public void setCharacterStream(int parameterIndex, Reader x) throws SQLException
	{
		throwNotSupportedException("setCharacterStream", parameterIndex + ", " + x);
	}

	public void setCharacterStream(int parameterIndex, Reader x, long length) throws SQLException
	{
		throwNotSupportedException("setCharacterStream", parameterIndex + ", " + x + ", " + length);
	}


    /**
     * Result-set metadata before execution is reported as unsupported; the null return is reached
     * only if the helper returns normally.
     */
    public synchronized ResultSetMetaData getMetaData() throws SQLException
    {
		if (traceEntry()) trace("getMetaData()");
		throwNotSupportedException("ResultSetMetaData");
		return null;
	}	

    /**
     * Moves the date by the difference between the JVM default zone offset and the offset of cal,
     * then binds it as usual.
     */
    public synchronized void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException
	{
		if (traceEntry()) trace("setDate(" + parameterIndex + ", " + x
								+ ", " + cal + ")");
		checkState();
		if (x != null && cal != null) 
		{
			// Both offsets are zone offset plus daylight offset. myCal is taken at the current
			// moment and cal at whatever time it holds, not at the time of x. For example, with
			// the JVM at UTC+1 (3600000) and cal at UTC-5 (-18000000), the time moves 21600000 ms,
			// six hours earlier.
			Calendar myCal = Calendar.getInstance();
			int myOffset = myCal.get(Calendar.ZONE_OFFSET) 
                         + myCal.get(Calendar.DST_OFFSET);
			int argOffset = cal.get(Calendar.ZONE_OFFSET) 
                          + cal.get(Calendar.DST_OFFSET);
			long time = x.getTime();
			time -= (long)myOffset;
			time += (long)argOffset;
			x = new Date(time);
		}
		// A null x is bound as a null DATE.
		if (x != null)
			setDate(parameterIndex, x);
		else
			setNull(parameterIndex, Types.DATE);
	}	

    /**
     * Same offset shift as setDate with a Calendar; a null x binds a null TIME.
     */
    public synchronized void setTime(int parameterIndex, 
                                     Time x, 
                                     Calendar cal) throws SQLException
	{
		if (traceEntry()) trace("setTime(" + parameterIndex + ", " + x
								+ ", " + cal + ")");
		checkState();

		if (x != null && cal != null) 
		{
			Calendar myCal = Calendar.getInstance();
			int myOffset = myCal.get(Calendar.ZONE_OFFSET) 
                         + myCal.get(Calendar.DST_OFFSET);
			int argOffset = cal.get(Calendar.ZONE_OFFSET) 
                          + cal.get(Calendar.DST_OFFSET);
			long time = x.getTime();
			time -= (long)myOffset;
			time += (long)argOffset;
			x = new Time(time);
		}
		if (x != null)
			setTime(parameterIndex, x);
		else
			setNull(parameterIndex, Types.TIME);
    }
	
    /**
     * Same offset shift as the other Calendar setters; a null x binds a null TIMESTAMP.
     */
    public synchronized void setTimestamp(int parameterIndex, 
                                          Timestamp x,
                                          Calendar cal) throws SQLException
	{
		if (traceEntry()) trace("setTimestamp(" + parameterIndex + ", " + x
								+ ", " + cal + ")");
		checkState();

		if (x != null && cal != null) 
		{
			Calendar myCal = Calendar.getInstance();
			int myOffset = myCal.get(Calendar.ZONE_OFFSET) 
                         + myCal.get(Calendar.DST_OFFSET);
			int argOffset = cal.get(Calendar.ZONE_OFFSET) 
                          + cal.get(Calendar.DST_OFFSET);
			long time = x.getTime();
			time -= (long)myOffset;
			time += (long)argOffset;
			// new Timestamp(long) keeps only millisecond precision, so the nanoseconds are saved
			// first and restored afterwards. For example, 123456789 nanos survive instead of
			// becoming 123000000.
			int nanos = x.getNanos();
			x = new Timestamp(time);
			x.setNanos(nanos);
		}
		if (x != null)
			setTimestamp(parameterIndex, x);
		else
			setNull(parameterIndex, Types.TIMESTAMP);
	}

	
	/**
	 * Always reports read-only concurrency, whatever concurrency the statement was created with.
	 */
	public int getResultSetConcurrency()
	throws SQLException
	{
		return ResultSet.CONCUR_READ_ONLY;
	}

    /**
     * Batch operations are not supported on this statement.
     */
    public void clearBatch()
    throws SQLException
    {
    	throwNotSupportedException("clearBatch()");
    }
    
    public int[] executeBatch()
    throws SQLException
    {
        throwNotSupportedException("executeBatch()");
        return null;
    }
    
    public void addBatch(String sql)
    throws SQLException
    {
		throwNotSupportedException("addBatch(String)");
    }
	

    /**
     * Works in two stages. First it casts x into the typed local that matches objectSqlType. Then
     * the target type picks a conversion that ends in a typed setter and returns. Any source and
     * target pair not handled falls out of the switches and throws getInvalidConversion.
     */
    private void setObject(int parameterIndex, 
						   Object			x, 
						   int				objectSqlType,
						   int				targetSqlType,
						   int				scale) throws SQLException
	{
		String s = null;
		Integer i = null;
		Long l = null;
		Float f = null;
		Double d = null;
		byte[] by = null;
		Boolean bo = null;
		BigDecimal bd = null;
		Time t = null;
		Timestamp ts = null;
		Date da = null;
		//
		//	set the type specific object reference
		//
		switch (objectSqlType)
		{
			case Types.BIT:					bo = (Boolean)x;	 break;
			case Types.BIGINT:				l = (Long)x;		 break;
			case Types.VARBINARY:			by = (byte[])x;		 break;
			case Types.NUMERIC:				bd = (BigDecimal)x;  break;
			case Types.INTEGER:				i = (Integer)x;		 break;
			case Types.FLOAT:
			case Types.DOUBLE:				d = (Double)x;		 break;
			case Types.REAL:				f = (Float)x;		 break;
			case Types.VARCHAR:				s = (String)x;		 break;
			case Types.DATE:				da = (Date)x;	     break;
			case Types.TIME:				t = (Time)x;	     break;
			case Types.TIMESTAMP:			ts = (Timestamp)x;   break;
			default:						break;
		}

		try
		{
			// Any exception inside this block, including a SQLException from the typed setters, is
			// caught and rewrapped by getConversionException with the target type.
			switch (targetSqlType)
			{
				case Types.BIT:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setBoolean(parameterIndex, bo.booleanValue());			return;
						case Types.BIGINT:		this.setBoolean(parameterIndex, l.longValue() != 0L);		return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						// Boolean.valueOf accepts only "true" in any case, so "TRUE" binds 1 while
						// "1" or "yes" bind 0.
						case Types.VARCHAR:		this.setBoolean(parameterIndex, Boolean.valueOf(s).booleanValue());	return;
						case Types.NUMERIC:		this.setBoolean(parameterIndex, bd.signum() != 0);			return;
						case Types.INTEGER:		this.setBoolean(parameterIndex, i.intValue() != 0);			return;
						case Types.FLOAT:
						case Types.DOUBLE:		this.setBoolean(parameterIndex, d.doubleValue() != 0.0);	return;
						case Types.REAL:		this.setBoolean(parameterIndex, f.floatValue() != 0.0F);	return;
						default:				break;
					}
					break;
				case Types.TINYINT:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setByte(parameterIndex, (byte)(bo.booleanValue() ? 1 : 0));	return;
						// The narrowing keeps only the low 8 bits, so a Long of 300 binds as 44.
						case Types.BIGINT:		this.setByte(parameterIndex, l.byteValue());				return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		this.setByte(parameterIndex, Byte.valueOf(s).byteValue());	return;
						case Types.NUMERIC:		this.setByte(parameterIndex, bd.byteValue());				return;
						case Types.INTEGER:		this.setByte(parameterIndex, i.byteValue());				return;
						case Types.FLOAT:
						case Types.DOUBLE:		this.setByte(parameterIndex, d.byteValue());				return;
						case Types.REAL:		this.setByte(parameterIndex, f.byteValue());				return;
						default:				break;
					}
					break;
				case Types.BIGINT:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setLong(parameterIndex, bo.booleanValue() ? 1 : 0);	return;
						case Types.BIGINT:		this.setLong(parameterIndex, l.longValue());				return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		this.setLong(parameterIndex, Long.valueOf(s).longValue());	return;
						case Types.NUMERIC:		this.setLong(parameterIndex, bd.longValue());				return;
						case Types.INTEGER:		this.setLong(parameterIndex, i.longValue());				return;
						case Types.FLOAT:
						case Types.DOUBLE:		this.setLong(parameterIndex, d.longValue());				return;
						case Types.REAL:		this.setLong(parameterIndex, f.longValue());				return;
						default:				break;
					}
					break;
				case Types.LONGVARBINARY:
				case Types.VARBINARY:
				case Types.BINARY:
					switch(objectSqlType)
					{
						case Types.LONGVARBINARY:
						case Types.VARBINARY:
						case Types.BINARY:
							this.setBytes( parameterIndex, by);
										 return;
						default:		 break;
					}
					break;
				case Types.LONGVARCHAR:
				case Types.CHAR:
				case Types.VARCHAR:
				
					// Any object, including one classified as OTHER, is bound through its
					// toString; for example, Integer 42 becomes "42".
					this.setString( parameterIndex, (x.toString()));
										 return;
				case Types.NUMERIC:
				case Types.DECIMAL:
					// A NUMERIC source has no case here, so bd keeps the value cast in the first
					// switch and goes on to the scale step.
					switch(objectSqlType)
					{
						case Types.BIT:			bd = BigDecimal.valueOf(bo.booleanValue() ? 1 : 0);	break;
						case Types.BIGINT:		bd = BigDecimal.valueOf(l.longValue());				break;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		bd = new BigDecimal(s);								break;
						case Types.INTEGER:		bd = BigDecimal.valueOf(i.longValue());				break;
						case Types.FLOAT:
						// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
						// 0.1000000000000000055511151231257827021181583404541015625 and rounds to
						// 0.10 at scale 2.
						case Types.DOUBLE:		bd = new BigDecimal(d.doubleValue());				break;
						case Types.REAL:		bd = new BigDecimal(f.doubleValue());				break;
						default:				break;
					}
					// A null bd means no conversion applied, for example a Date sent to NUMERIC;
					// the break leads to getInvalidConversion.
					if (bd == null) break;
					if (scale > -1)
						bd = bd.setScale(scale, RoundingMode.HALF_UP);
					this.setBigDecimal(parameterIndex, bd);
																return;
				case Types.INTEGER:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setInt(parameterIndex, bo.booleanValue() ? 1 : 0);		return;
						case Types.BIGINT:		this.setInt(parameterIndex, l.intValue());					return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		this.setInt(parameterIndex, Integer.valueOf(s).intValue());	return;
						case Types.NUMERIC:		this.setInt(parameterIndex, bd.intValue());					return;
						case Types.INTEGER:		this.setInt(parameterIndex, i.intValue());					return;
						case Types.FLOAT:
						// The double-to-int conversion truncates toward zero, so 3.9 binds as 3.
						case Types.DOUBLE:		this.setInt(parameterIndex, d.intValue());					return;
						case Types.REAL:		this.setInt(parameterIndex, f.intValue());					return;
						default:				break;
					}
					break;
				case Types.SMALLINT:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setShort(parameterIndex, (short)(bo.booleanValue() ? 1 : 0));	return;
						case Types.BIGINT:		this.setShort(parameterIndex, l.shortValue());				return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		this.setShort(parameterIndex, Short.valueOf(s).shortValue());	return;
						case Types.NUMERIC:		this.setShort(parameterIndex, bd.shortValue());				return;
						case Types.INTEGER:		this.setShort(parameterIndex, i.shortValue());				return;
						case Types.FLOAT:
						case Types.DOUBLE:		this.setShort(parameterIndex, d.shortValue());				return;
						case Types.REAL:		this.setShort(parameterIndex, f.shortValue());				return;
						default:				break;
					}
					break;
				case Types.FLOAT:
				case Types.REAL:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setFloat(parameterIndex, bo.booleanValue() ? 1 : 0);	return;
						case Types.BIGINT:		this.setFloat(parameterIndex, l.floatValue());				return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		this.setFloat(parameterIndex, Float.valueOf(s).floatValue());	return;
						case Types.NUMERIC:		this.setFloat(parameterIndex, bd.floatValue());				return;
						case Types.INTEGER:		this.setFloat(parameterIndex, i.floatValue());				return;
						case Types.FLOAT:
						case Types.DOUBLE:		this.setFloat(parameterIndex, d.floatValue());				return;
						case Types.REAL:		this.setFloat(parameterIndex, f.floatValue());				return;
						default:				break;
					}
					break;
				case Types.DOUBLE:
					switch(objectSqlType)
					{
						case Types.BIT:			this.setDouble(parameterIndex, bo.booleanValue() ? 1 : 0);	return;
						case Types.BIGINT:		this.setDouble(parameterIndex, l.doubleValue());			return;
						case Types.LONGVARCHAR:
						case Types.CHAR:
						case Types.VARCHAR:		this.setDouble(parameterIndex, Double.valueOf(s).doubleValue());	return;
						case Types.NUMERIC:		this.setDouble(parameterIndex, bd.doubleValue());			return;
						case Types.INTEGER:		this.setDouble(parameterIndex, i.doubleValue());			return;
						case Types.FLOAT:
						case Types.DOUBLE:		this.setDouble(parameterIndex, d.doubleValue());			return;
						case Types.REAL:		this.setDouble(parameterIndex, f.doubleValue());			return;
						default:				break;
					}
					break;
				case Types.DATE:	
					switch(objectSqlType)
					{
						case Types.VARCHAR:		this.setDate(parameterIndex, Date.valueOf(s));				return;
						case Types.DATE:		this.setDate(parameterIndex, da);							return;
						// The full millisecond value of the timestamp is kept in the Date, but
						// setDate binds only its yyyy-mm-dd text.
						case Types.TIMESTAMP:	this.setDate(parameterIndex, new Date(ts.getTime()));		return;
						default:				break;
					}
					break;
				case Types.TIME:	
					switch(objectSqlType)
					{
						case Types.VARCHAR:		this.setTime(parameterIndex, Time.valueOf((String)x));		return;
						case Types.TIME:		this.setTime(parameterIndex, (Time)x);						return;
						default:				break;
					}
					break;
				case Types.TIMESTAMP:	
					switch(objectSqlType)
					{
						case Types.VARCHAR:		this.setTimestamp(parameterIndex, Timestamp.valueOf(s));	return;
						case Types.DATE:		this.setTimestamp(parameterIndex, new Timestamp(da.getTime()));	return;
						case Types.TIMESTAMP:	this.setTimestamp(parameterIndex, ts);						return;
						default:				break;
					}
					break;
				default:
					break;
			}
		}
		catch (Exception e)
		{
			throw getConversionException(e, targetSqlType);
    	}	
		// Reached only when no case above returned, meaning the source and target pair has no
		// conversion.
		throw getInvalidConversion(objectSqlType, targetSqlType);
	}			


	//
	//	maps the class of a parameter object to its java.sql.Types code.
	//
	static int objectType(Object x) 
	{
		Class c = x.getClass();
		Class cc;
		cc = classString;
		if (cc == null)
			try
			{
				cc = Class.forName("java.lang.String");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classString = cc;
		if (c == cc) return Types.VARCHAR;
		cc = classBigDecimal;
		if (cc == null)
			try
			{
				cc = Class.forName("java.math.BigDecimal");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classBigDecimal = cc;
		if (c == cc) return Types.NUMERIC;
		cc = classBoolean;
		if (cc == null)
			try
			{
				cc = Class.forName("java.lang.Boolean");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classBoolean = cc;
		if (c == cc) return Types.BIT;
		cc = classInteger;
		if (cc == null)
			try
			{
				cc = Class.forName("java.lang.Integer");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classInteger = cc;
		if (c == cc) return Types.INTEGER;
		cc = classLong;
		if (cc == null)
			try
			{
				cc = Class.forName("java.lang.Long");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classLong = cc;
		if (c == cc) return Types.BIGINT;
		cc = classFloat;
		if (cc == null)
			try
			{
				cc = Class.forName("java.lang.Float");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classFloat = cc;
		if (c == cc) return Types.REAL;
		cc = classDouble;
		if (cc == null)
			try
			{
				cc = Class.forName("java.lang.Double");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classDouble = cc;
		if (c == cc) return Types.DOUBLE;

		// getComponentType is null for non-array classes, so only byte[] matches here.
		if (c.getComponentType() == byte.class)
		    return Types.VARBINARY;

		cc = classSqlDate;
		if (cc == null)
			try
			{
				cc = Class.forName("java.sql.Date");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classSqlDate = cc;
		if (c == cc) return Types.DATE;
		cc = classTime;
		if (cc == null)
			try
			{
				cc = Class.forName("java.sql.Time");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classTime = cc;
		if (c == cc) return Types.TIME;
		cc = classTimestamp;
		if (cc == null)
			try
			{
				cc = Class.forName("java.sql.Timestamp");
			}
			catch(ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		classTimestamp = cc;
		if (c == cc) return Types.TIMESTAMP;
		// Any other class falls through to OTHER, which the converter can bind only to a character
		// target, through toString.
		return Types.OTHER;
	}	           
    

    /**
     * Caches for objectType, null until the first lookup of each class fills them.
     */
    static Class   classString;
    static Class   classBigDecimal;
    static Class   classBoolean;
    static Class   classInteger;
    static Class   classLong;
    static Class   classFloat;
    static Class   classDouble;
    static Class   classSqlDate;
    static Class   classTime;
    static Class   classTimestamp;

}
