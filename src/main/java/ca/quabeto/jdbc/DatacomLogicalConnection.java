package ca.quabeto.jdbc;

import java.lang.reflect.Field;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The connection object the application uses to access the database.
 *     Every call is checked against the connection state and then passed on
 *     to the underlying connection.
 */
public class DatacomLogicalConnection extends DatacomJdbcObject 
      implements Connection {

	/**
	 * The new object gets its state only through super(o). Nothing in this constructor sets
	 * connect.
	 */
	DatacomLogicalConnection (DatacomJdbcObject o) {
		super (o);
		// Tracing can start only after super(o) has run, because the base constructor call must
		// come first and trace belongs to the base class.
		if (traceEntry ())
			trace ("DatacomLogicalConnection(DatacomJdbcObject o)");
	}

	/**
	 * Makes sure the connection is closed when this object is garbage
	 *    collected.  Errors raised while closing are ignored.
	 */
	protected void finalize () 
			throws Throwable
	{
		try {
			// Only SQLException is swallowed. Any other exception from close leaves this method
			// before super.finalize runs.
			close ();
		} catch (SQLException se)
		{}
		super.finalize();
	}

	/*
	 *	Reads the value of the given field of this object.
	 */
	protected Object get (Field f)
			throws IllegalAccessException {
		// The field must be declared on this object's class or a superclass, or Field.get throws
		// IllegalArgumentException. An IllegalAccessException goes to the caller as declared.
		return f.get (this); 
	}

   /**
    * Closes this <code>Connection</code> object.  Does nothing if the
    * connection has already been closed.
    * <p>
    * @exception SQLException if closing the connection fails
    */
	public synchronized void close ( ) 
			throws SQLException	{
		if (traceEntry ()) trace ("close()");
		// Returns quietly when connect is null, so close may be called more than once, including
		// from finalize, without failing.
		if (connect == null) return; 		// Nothing to do
		// close holds this object's lock while it notifies, so no synchronized method here can use
		// connect while the disconnect is under way.
		notify (null); 							// This'll disconnect it
	}
    
   /*  
    * Return if the connection has already been closed
    *
    * @return true if connection is closed and false if it's not.
	 */
	public synchronized boolean isClosed ( ) 
			throws SQLException	{
		if (traceEntry ()) trace ("isClosed()");
		// checkState is never called here, so this reports true instead of throwing when connect
		// is null or the underlying connection already says it is closed.
		if (connect != null && connect.isClosed ()==false)
			return false;
		return true;
	}

   /**
    * Creates a <code>Statement</code> object for sending SQL statements
    * to the database.
    * <p>
    * @exception SQLException if the connection is not usable
    *
    * @return A Statement object which can be used for SQL queries and updates
	 */
   public synchronized Statement createStatement () throws SQLException	{

		if (traceEntry()) trace("createStatement()");

		// checkState must come before any use of connect, and every delegating method below keeps
		// that order. The object returned is the one connect creates; this class does not wrap it.
		checkState();
      return connect.createStatement ();
   }

   /**
    * Creates a <code>PreparedStatement</code> object for sending 
    * parameterized SQL statements to the database. 
    * <p>
    * @param sql - An optionally parameterized SQL statement
    *
    * @exception SQLException if the connection is not usable
    *
    * @return A new PreparedStatement object containing the pre-compiled
    *          SQL statement.
	 */
   public synchronized PreparedStatement prepareStatement (String sql) 
			throws SQLException {

		if (traceEntry ()) trace ("prepareStatement(String sql)");

		checkState();
      return connect.prepareStatement (sql);
   }

   /**
    * Creates a <code>CallableStatement</code> object for calling database 
    * stored procedures.
    * <p>
    * @param sql - An SQL statement that may contain one or more '?'
    * parameter placeholders.
    *
    * @exception SQLException if the connection is not usable
	 *
    * @return A new CallableStatement object containing the 
    *          pre-compiled SQL statement
	 */
   public synchronized CallableStatement prepareCall( String sql) 
			throws SQLException {
		if (traceEntry ()) trace ("prepareCall(String sql)");
		checkState();
		 return connect.prepareCall (sql);
	}
            
   /**
    * Converts the given SQL statement into the system's native SQL grammar.
    * <p>
    * @param sql a SQL statement that may contain one or more '?'
    * parameter placeholders
    *
    * @exception SQLException if the connection is not usable
	 *
	 * @return A native form of the passed SQL statement.
	 */
	public String nativeSQL(String sql) throws SQLException	{

		// Not synchronized, unlike most methods here, so it does not wait for a close running on
		// another thread.
		if (traceEntry()) trace("nativeSQL(String sql)");
		checkState();
      return connect.nativeSQL (sql);

	}

   /**
    * Sets this connection's auto-commit mode to the given state. 
    * <p>
    *
    *	@param autoCommit <code>true</code> means that auto-commit is enabled;
    *       <code>false</code> means that auto-commit is disabled.
    *
    * @exception SQLException if the connection is not usable
	 */
	public synchronized void setAutoCommit(boolean autoCommit)
			throws SQLException {
		if (traceEntry()) trace("setAutoCommit(boolean)");
		checkState();
		// Changing auto-commit goes straight to connect. This class records no transaction state
		// of its own, so getAutoCommit always asks connect again.
		connect.setAutoCommit (autoCommit);
	}
    

   /**
    * Gets the current auto-commit state.
    * <p>
    *
    * @return the current state of auto-commit mode
    * 
    * @exception SQLException if the connection is not usable
	 */
	public synchronized boolean getAutoCommit() 
			throws SQLException {
		if (traceEntry()) trace("getAutoCommit()");
		checkState();
	   return connect.getAutoCommit ();
	}

   /**
    * Makes all changes made since the previous
    * commit/rollback permanent.
    * <p>
    *
    * @exception SQLException if the connection is not usable
	 */
	public synchronized void commit()
			throws SQLException {
		if (traceEntry()) trace("commit()");
		checkState();
	   // commit and rollback act on connect's current transaction. Once checkState has passed,
	   // this class adds no check of its own on auto-commit mode.
	   connect.commit ();
	}

   /**
    * Undoes all changes made in the current transaction.
    * <p>
    *
    * @exception SQLException if the connection is not usable
    */ 
	public synchronized void rollback()
			throws SQLException
   {
		if (traceEntry()) trace("rollback()");
		checkState();
      connect.rollback ();
   }

   /**
    * Sets the <code>Connection</code>'s current catalog name.
    * <p>
    * @exception SQLException if the connection is not usable
	 */
	public synchronized void setCatalog (String catalog) 
			throws SQLException {
		if (traceEntry()) trace ("setCatalog(String)");
		checkState();
		connect.setCatalog (catalog);
	}

	public synchronized String getCatalog () 
			throws SQLException {
		if (traceEntry()) trace ("getCatalog() ");
		checkState();  		// throws exception if not actually connected
		return connect.getCatalog ();
	}

	/**
	 * 
	 * Returns the <code>DatabaseMetaData</code> object associated with this
	 *     connection.
	 *
	 * @return DatabaseMetaData for this connection.
	 * @exception SQLException if the connection is not usable
	 */
	public synchronized DatabaseMetaData getMetaData () 
			throws SQLException {
		if (traceEntry()) trace("getMetaData()");
		checkState(); // Throws exception if connection isn't connected
		return connect.getMetaData ();
	}


	/**
	 * Puts this connection in read-only mode or takes it out of it.
	 */
   public synchronized void setReadOnly (boolean readOnly) 
         throws SQLException {
		if (traceEntry ()) trace ("setReadOnly(boolean)");
		checkState();
		connect.setReadOnly (readOnly);
	}
	
	/**
	 * The value is read from connect each time, not from anything kept by setReadOnly, so it
	 * reflects changes made on connect directly.
	 */
	public synchronized boolean isReadOnly ()
		throws SQLException	{
		if (traceEntry ()) trace ("isReadOnly()");
		checkState();
		return connect.isReadOnly ();
	}

   /** 
    * Changes the transaction isolation level using one of the
    * TRANSACTION_* values.
    * <p>
    *
    * @param level one of the TRANSACTION_* isolation values.
    *
    * @exception SQLException if the connection is not usable
	 *
    * @see DatabaseMetaData#supportsTransactionIsolationLevel */
	public synchronized void setTransactionIsolation(int level)
			throws SQLException {
		if (traceEntry ()) trace ("setTransactionIsolation(level)");
		checkState();
		// level is forwarded unchecked. Whether a TRANSACTION_* value is supported is decided by
		// connect.
		connect.setTransactionIsolation (level);
	}

   /**
    * Returns this Connection objects' current transaction isolation level.
	 *
    * @exception SQLException if the connection is not usable
	 *
	 * @return the current TRANSACTION_* mode value.
	 */
	public synchronized int getTransactionIsolation ()
			throws SQLException {
		if (traceEntry()) trace ("getTransactionIsolation()");
		checkState();
	   return connect.getTransactionIsolation ();
	}

   /**
    * Creates a <code>Statement</code> object that will generate
    * ResultSet objects with the given type and concurrency.
    * <p>
    * @param resultSetType a result set type: ResultSet.TYPE_FORWARD_ONLY,
    * ResultSet.TYPE_SCROLL_INSENSITIVE, or ResultSet.TYPE_SCROLL_SENSITIVE
    * @param resultSetConcurrency a concurrency type; one of
    * ResultSet.CONCUR_READ_ONLY or ResultSet.CONCUR_UPDATABLE
    * 
    * @return a new Statement object that will generate ResultSet objects
    * with the given type and concurrency
    *
    * @exception SQLException if the connection is not usable
	 */
	public synchronized Statement createStatement (int resultSetType, int resultSetConcurrency)
      throws SQLException {
		// The traceEntry guard keeps this concatenation from running when tracing is off. With
		// TYPE_FORWARD_ONLY (1003) and CONCUR_READ_ONLY (1007) the text is "createStatement(int,
		// int) type = 1003 conc 1007".
		if (traceEntry()) trace ("createStatement(int, int) type = " 
			+ resultSetType + " conc " + resultSetConcurrency);
		checkState();

      // Type and concurrency are not checked here. connect alone decides whether the pair is
      // supported.
      return connect.createStatement (resultSetType, resultSetConcurrency);   
	} 

   /**
	 * Creates a <code>PreparedStatement</code> object that will generate
    * <code>ResultSet</code> objects with the given type and concurrency.
    * <p>
    * @param sql a SQL statement that may contain one or more '?'
    * IN parameter placeholders
    * @param resultSetType a result set type; one of
    * <code>ResultSet.TYPE_FORWARD_ONLY</code>, 
    * <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code>, or
    * <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>
    * @param resultSetConcurrency one of the following 
    * <code>ResultSet</code> constants:
    * <code>ResultSet.CONCUR_READ_ONLY</code> or
    * <code>ResultSet.CONCUR_UPDATABLE</code>
    *                
    * @return a new PreparedStatement object containing the
    * pre-compiled SQL statement that will produce
    * ResultSet objects with the given type and concurrency
    * 
    * @exception SQLException if the connection is not usable
	 */
	public synchronized PreparedStatement prepareStatement (String sql,
         int resultSetType, int resultSetConcurrency)
         throws SQLException {
		if (traceEntry()) trace ("prepareStatement(string,type,conc)");
		checkState();
      return connect.prepareStatement (sql, resultSetType, resultSetConcurrency);
	}

   /** 
	 * Creates a <code>CallableStatement</code> object that will generate
	 * <code>ResultSet</code> objects with the given type and concurrency.
    * <p>
	 * @param sql - A sql statement with zero or more ? parameters.
    * @param resultSetType a result set type; one of
    * <code>ResultSet.TYPE_FORWARD_ONLY</code>, 
    * <code>ResultSet.TYPE_SCROLL_INSENSITIVE</code>, or
    * <code>ResultSet.TYPE_SCROLL_SENSITIVE</code>
    * @param resultSetConcurrency one of the following 
    * <code>ResultSet</code> constants:
    * <code>ResultSet.CONCUR_READ_ONLY</code> or
    *  <code>ResultSet.CONCUR_UPDATABLE</code>
	 *
    * @return a new CallableStatement object containing the
    * pre-compiled SQL statement that will produce
    * ResultSet objects with the given type and concurrency
    * 
    * @exception SQLException if the connection is not usable
	 */
	public synchronized CallableStatement prepareCall (String sql, 
         int resultSetType, int resultSetConcurrency)
         throws SQLException {
		if (traceEntry()) trace("prepareCall(string sql, int type)");
		checkState();
      return connect.prepareCall (sql, resultSetType, resultSetConcurrency);
   }

      /**
	 * Gets the type map object associated with this connection. 
    *
    * @return the <code>java.util.Map</code> object associated 
    *         with this Connection object
    */

	public synchronized Map getTypeMap() throws SQLException{
		if (traceEntry ()) trace ("getTypeMape()");
		checkState();
		return connect.getTypeMap ();
	}
	
     /**
	 * Installs a type map <code>Map</code> object
    * as the default type map for this connection. 
    *
    * @param map the <code>java.util.Map</code> object.
	 */
	public synchronized void setTypeMap (Map map)
	   throws SQLException {
		if (traceEntry()) trace("setTypeMap()");
		checkState();
		// The map is handed to connect as given. Later changes the caller makes to that same map
		// object are not seen or tracked here.
		connect.setTypeMap (map);
	}

   /**
    * Changes the default holdability of
    * <code>ResultSet</code> objects created using this
    * <code>Connection</code> object to the given
    * holdability.
    *<p>
    *
    * @param holdability - a <code>ResultSet</code> holdability constant;
    *        one of <code>ResultSet.HOLD_CURSORS_OVER_COMMIT</code> or
    *        <code>ResultSet.CLOSE_CURSORS_AT_COMMIT</code>
	 */
	public synchronized void setHoldability (int holdability)
	   throws SQLException {
		if (traceEntry()) trace("setHoldability(int)");
		checkState();
		connect.setHoldability (holdability);
	}
	/**
    * Retrieves the current holdability of <code>ResultSet</code> objects
    * created using this <code>Connection</code> object.
    *<p>
    * @return the holdability of the underlying connection.
	 */
	public synchronized int getHoldability ()
	   throws SQLException {
		if (traceEntry()) trace ("getHoldability()");
		checkState();
		return connect.getHoldability ();
	}

      
	/**
	 * The four savepoint methods and nativeSQL do not take this object's lock. Calls to them are
	 * therefore not ordered against close or against the synchronized methods on other threads.
	 */
	public Savepoint setSavepoint ()
			throws SQLException	{
		if (traceEntry ()) trace ("setSavepoint()");
		checkState();
	   return connect.setSavepoint ();
	}

	public Savepoint setSavepoint (String name)
			throws SQLException	{
		if (traceEntry ()) trace ("setSavePoint(String)");
		checkState();
		return connect.setSavepoint (name);
	}

	/**
	 * The savepoint is passed to connect as received. This class keeps no savepoints of its own.
	 */
	public void rollback (Savepoint savepoint)
			throws SQLException	{
		if (traceEntry ()) trace ("rollback(Savepoint savepoint)");
		checkState();
		connect.rollback (savepoint);
	}

	public void releaseSavepoint (Savepoint savepoint)
			throws SQLException	{
		if (traceEntry ()) trace ("releaseSavepoint(Savepoint savepoint)");
		checkState();
		connect.releaseSavepoint (savepoint);
	}

	public synchronized Statement createStatement (int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			throws SQLException	{
		if (traceEntry ()) trace ("createStatement(int type, int conc, int hold)");
		checkState();
		return connect.createStatement (resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public synchronized PreparedStatement prepareStatement (String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			 throws SQLException {
		if (traceEntry()) trace("prepareStatement(String sql, int type, int conc, int hold)");
		checkState();
		return connect.prepareStatement (sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public synchronized CallableStatement prepareCall (String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability)
			 throws SQLException {
		if (traceEntry()) trace("prepareCall(String sql, int type, int conc, int hold)");
		checkState();
		return connect.prepareCall (sql, resultSetType, resultSetConcurrency, resultSetHoldability);
	}

	public synchronized PreparedStatement prepareStatement (String sql, int autoGeneratedKeys)
			throws SQLException	{
		if (traceEntry()) trace("prepareStatement(String sql, int key)");
		checkState();
		return connect.prepareStatement (sql, autoGeneratedKeys);
	}

	public synchronized PreparedStatement prepareStatement (String sql, int[] columnIndexes)
			throws SQLException	{
		if (traceEntry()) trace("prepareStatement(String sql, int [ ] index)");
		checkState();
		// The index array is handed over as given. An empty or null array is left for connect to
		// accept or reject.
		return connect.prepareStatement (sql, columnIndexes);
	}

	public synchronized PreparedStatement prepareStatement (String sql, String[] columnNames)
			throws SQLException 	{
		if (traceEntry()) trace("prepareStatment(String sql, String[] names)");
		checkState();
		return connect.prepareStatement (sql, columnNames);
	}

	public synchronized Clob createClob ()
			throws SQLException	{
		if (traceEntry ()) trace ("createClob()");
		checkState();
		return connect.createClob ();
	}

	public synchronized Blob createBlob ()
			throws SQLException	{
		if (traceEntry ()) trace ("createBlob()");
		checkState();
		return connect.createBlob ();
	}

	public synchronized NClob createNClob ()
			throws SQLException	{
		if (traceEntry ()) trace ("createNClob()");
		checkState();
		return connect.createNClob ();
	}

	public synchronized SQLXML createSQLXML ()
			throws SQLException	{
		if (traceEntry ()) trace ("createSQLXML()");
		checkState();
		return connect.createSQLXML ();
	}

	public synchronized boolean isValid (int timeout)
			throws SQLException	{
		if (traceEntry ()) trace ("isValid(int timeout)");
		if (isClosed ()) return false;
		return connect.isValid (timeout);
	}

	public synchronized void setClientInfo (String name, String value)
			throws SQLClientInfoException	{
		if (traceEntry ()) trace ("setClientInfo(String name, String value)");
		// checkState throws a plain SQLException, so its check is repeated here with the same message.
		if (connect == null) throw new SQLClientInfoException(getMessage("E-060"), "HY010", -4, null);
		connect.setClientInfo (name, value);
	}

	public synchronized void setClientInfo (Properties properties)
			throws SQLClientInfoException	{
		if (traceEntry ()) trace ("setClientInfo(Properties properties)");
		if (connect == null) throw new SQLClientInfoException(getMessage("E-060"), "HY010", -4, null);
		connect.setClientInfo (properties);
	}

	public synchronized String getClientInfo (String name)
			throws SQLException	{
		if (traceEntry ()) trace ("getClientInfo(String name)");
		checkState();
		return connect.getClientInfo (name);
	}

	public synchronized Properties getClientInfo ()
			throws SQLException	{
		if (traceEntry ()) trace ("getClientInfo()");
		checkState();
		return connect.getClientInfo ();
	}

	public synchronized Array createArrayOf (String typeName, Object[] elements)
			throws SQLException	{
		if (traceEntry ()) trace ("createArrayOf(String typeName, Object[] elements)");
		checkState();
		return connect.createArrayOf (typeName, elements);
	}

	public synchronized Struct createStruct (String typeName, Object[] attributes)
			throws SQLException	{
		if (traceEntry ()) trace ("createStruct(String typeName, Object[] attributes)");
		checkState();
		return connect.createStruct (typeName, attributes);
	}

	public synchronized void setSchema (String schema)
			throws SQLException	{
		if (traceEntry ()) trace ("setSchema(String schema)");
		checkState();
		connect.setSchema (schema);
	}

	public synchronized String getSchema ()
			throws SQLException	{
		if (traceEntry ()) trace ("getSchema()");
		checkState();
		return connect.getSchema ();
	}

	public synchronized void abort (Executor executor)
			throws SQLException	{
		if (traceEntry ()) trace ("abort(Executor executor)");
		checkState();
		connect.abort (executor);
	}

	public synchronized void setNetworkTimeout (Executor executor, int milliseconds)
			throws SQLException	{
		if (traceEntry ()) trace ("setNetworkTimeout(Executor executor, int milliseconds)");
		checkState();
		connect.setNetworkTimeout (executor, milliseconds);
	}

	public synchronized int getNetworkTimeout ()
			throws SQLException	{
		if (traceEntry ()) trace ("getNetworkTimeout()");
		checkState();
		return connect.getNetworkTimeout ();
	}

}
