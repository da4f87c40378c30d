package ca.quabeto.jdbc;

import ca.quabeto.SQLState;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBIOException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Session;
import ca.quabeto.db.Sqlca;
import ca.quabeto.io.TraceObject;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

/**
 * <B><code>DatacomJdbcObject</code> is a base class for the driver's
 * <code>java.sql</code> classes.</B>
 *
 * <UL>
 *  <LI>
 *  <code>DatacomJdbcObject</code> extends the base <code>TraceObject</code> class
 *  so that method calls can be traced.
 *  DatacomJdbcObject also helps build the <code>SQLException</code>s thrown by the driver.
 * </UL>
 *
 * @see ca.quabeto.io.TraceObject, SQLState
 */
public class DatacomJdbcObject extends TraceObject implements SQLState {

	public static int fakeSupport = 0;

	public static final String	FAKE_SUPPORT = "fake.support";
	public static final String	FAKE_METHODS = "cadatacom.fakemethods";
	/**
	 * Name of the exception message resource bundle
	 */

	public final static String	PREFIX = "ca.quabeto.";
	public final static String	MESSAGES = PREFIX + "jdbc.DatacomJdbcExceptions";

	/**
	 * Keywords for connection options.
	 */

	// Connection options
	public static final String SERVERNAME						= "ServerName";
	public static final String SYSTEMID						= "SystemID";
	public static final String APPLID							= "ApplicationID";
	public static final String USERID							= "UserID";
	public static final String PASSWORD							= "Password";
	public static final String USERIDDM							= "user";
	public static final String PASSWORDDM						= "password";

	public static final String NEWPASSWORD						= "NewPassword";

	public static final String	CCIHOST							= "CCIHost";
	public static final String	CCIPORT							= "CCIPort";

	public static final String TRACE								= "Trace";
	public static final String LOGTIMEOUT						= "LogTimeout";

	public static final String TRACEJDBC						= "TraceJdbc";
	public static final String TRACELIFE						= "TraceLife";
	public static final String TRACENATIVE						= "TraceNative";

	// Snap options
	public static final String SNAPJDBC 						= "SnapJdbc";
	public static final String SNAPNATIVE 						= "SnapNative";
	public static final String SNAPOBJECT 						= "SnapObject";
	public static final String SNAPBYTES 						= "SnapBytes";
	public static final String INCLUDE 							= "Include";
	public static final String EXCLUDE 							= "Exclude";

	// Choice descriptions
	public static final String TRACE_C1							= "Trace_C1";
	public static final String TRACE_C2							= "Trace_C2";
	public static final String TRACE_C3							= "Trace_C3";
	public static final String TRACES_C1						= "TraceS_C1";
	public static final String TRACES_C2						= "TraceS_C2";

	// Environment
	public static final String TRANSTABLE						= "TransTable";

	// Constants for Windows support
	public static final String	UTIL_INI_SECTION_WIN			= "SOFTWARE\\ODBC\\ODBC.INI\\";
	public static final String	UTIL_INI_SECTION				= "DSN";

	ResourceBundle message;

	/**
	 * Connection to Datacom
	 */
	DatacomConnectionInterface connect;

	/**
	 * Pooled connection, source of connection events
	 */
	PooledConnection pconnect;

	/**
	 * Hashtable of ConnectionEventListeners (for PooledConnections)
	 */
	Hashtable listeners;

	/**
	 * owner object used for trace method and dependent objects
	 */
	DatacomJdbcObject owner;

	/**
	 * DatacomConnectOptions options
	 */
	DatacomConnectOptions options;

	/**
	 * work area for DBID type objects
	 */
	Session session;

	/**
	 * Warnings accumulated for this object.
	 */
	SQLWarning warnings;

	private static final String Copyright =
		"/* Copyright (c) 1999 Sample Vendor Ltd. " +
		"All rights reserved ." +
		"Software Superior by Design. ";

	/**
	 * Root objects load the message bundle for the default locale; dependents copy it from their
	 * owner.
	 */
	DatacomJdbcObject() {
			message = ResourceBundle.getBundle(MESSAGES, Locale.getDefault());
	}

	/**
	 * sub-classes should use this constructor
	 * @param source the owner of the sub-class
	 */
	DatacomJdbcObject(DatacomJdbcObject source) {
		// Dependents share the owner's connection, session, options and listener table by
		// reference, not by copy.
		if (traceEntry()) trace("owner = " + source);
		owner = source;
		connect = source.connect;
		pconnect = source.pconnect;
		listeners = source.listeners;
		options = source.options;
		session = source.session;
		message = source.message;
	 }

	/**
	 * fallback text used when a key is missing from the message resource
	 */
	String missingMessage(String key) {
		// Lets a missing key still yield a readable message instead of a MissingResourceException.
		return key + " (message not found in resource)";
	 }

	 /**
	 * @return SQLException indicating that driver does not support requested
	 * operation.
	 */
	public SQLException DriverNotCapable(){
		return new SQLException("Driver not capable");
	}

	/**
	 * @return SQLException indicating that driver does not handle source data
	 * type
	 */
	public SQLException DataTypeNotSupported(){
		return new SQLException("Data type not supported");
	}

	private static Class dbSqlExceptionClass;
	private static Class dbIoExceptionClass;

	SQLException getSQLException(DBException e) {
		// Class identity is compared, not instanceof, so only these exact classes get the special
		// mappings; any other DBException subclass takes the generic branch.
		Class c = e.getClass();
		Class dbSqlClass = dbSqlExceptionClass;

		if (dbSqlClass == null) {
			try {
				// Loaded on first use and cached in a static field; a missing class becomes
				// NoClassDefFoundError.
				dbSqlExceptionClass = dbSqlClass = Class.forName("ca.quabeto.db.DBSQLException");
			 } catch (ClassNotFoundException notFound) {

				throw new NoClassDefFoundError(notFound.getMessage());
			 }
		 }
		if (c == dbSqlClass) return getSQLException((DBSQLException)e);

		Class dbIoClass = dbIoExceptionClass;

		if (dbIoClass == null) {
			try {
				dbIoExceptionClass = dbIoClass = Class.forName("ca.quabeto.db.DBIOException");
			 } catch (ClassNotFoundException notFound) {
				throw new NoClassDefFoundError(notFound.getMessage());
			 }
		 }
			if (c == dbIoClass) {return getSQLException((DBIOException)e);
		} else {
			// Keeps the SQLState carried by the DBException.
			return new SQLException(e.toString(), e.m_sqlstate);
		}
	 }

	SQLException getSQLException(DBSQLException e){
		return new SQLException(e.toString(), e.m_sqlstate);
	}

	/**
	 * Parse a single word from the beginning of a String, leading spaces included.
	 * A special character ( ) * = , ? &lt; &gt; or space found where the word
	 * would start is returned on its own; otherwise the word runs up to the next
	 * special character or space outside quotes, which is not included.
	 * Returns "" for an empty or all-space string.
	 *
	 * @param input String
	 * @return String
	 */
	public String parseWord(String input) {
		if (input.length() == 0) return("");
		// Leading spaces are kept in the result: "  (abc" returns "  (", and "abc def" returns
		// "abc".
		int pos = 0;
		boolean single = false, quoted = false;
		boolean separator = false;
		String specialChars = "()*=,? <>";
		do {
			if (input.charAt(pos) == ' ') {
				pos++;
				continue;
			 }

			char ich = input.charAt(pos);

			for (int j = 0; j < specialChars.length(); ++j)
			if (ich == specialChars.charAt(j)) return (input.substring(0, pos + 1)); // Single special char.

	 		for (; pos < input.length(); ++pos) {
				ich = input.charAt(pos);
				// Inside one kind of quote the other kind is plain text, and special characters
				// are not separators; "'a b' c" returns "'a b'", with the closing quote included.
				if (ich == '\'' && !quoted) {
					if (single) {
						++pos;
						break;
					 }
					else
					single = true;
				 }
				if (ich == '\"' && !single) {
					if (quoted) {
						++pos;
						break;
					 }
					else
					quoted = true;
				 }
				if (!quoted && !single)
				for (int k = 0; k < specialChars.length(); ++k)
				if (ich == specialChars.charAt(k)) {
					separator = true;
					break;
				}

				if (separator) break;
			 }
			// The loop always returns on the first non-space character; the do-while only repeats
			// past leading spaces.
			return input.substring(0, pos); // position of separator
		} while (pos < input.length());
		return(""); // all spaces
	}

	// Check Connection state and no SQLException
	void checkState() throws SQLException {
		checkState(true);
	}

	void checkState(boolean test) throws SQLException {
		// Passes only when there is a connection and the caller's test holds; otherwise SQLState
		// HY010 with vendor code -4.
		if (connect != null && test) return;
		throw new SQLException(getMessage("E-060"), "HY010", -4);
	}

	void release() {
		// The message bundle is kept, so getMessage still works on a released object.
		owner = null;

		connect = null;
		pconnect = null;
		listeners = null;
		options = null;
		session = null;

	}

	/**
	 * Used as conditional prefix to each method requiring possible trace.
	 * @return true if some trace is enabled.
	 */
	boolean traceEntry() {
		if (trace()) {
  			// The thread log is set before any trace call so trace output goes to this object's
  			// log.
  			TraceObject.setThreadLog(log);
			return true;
		 }

		return false;
	 }

	// An internal method.
	void checkConnect() throws SQLException {
		// connect must be non-null here; a closed connection gives SQLState 08003.
		if (connect.isClosed()) throw new SQLException(getMessage("E-030"), "08003", -6);
	}

	/**
	 * Get warnings for this object
	 * @return SQLWarning object or null if there are no warnings.
	 * @exception SQLException if database error occurs
	 */
	public synchronized SQLWarning getWarnings() throws SQLException {
		if (traceEntry()) trace("getWarnings()");
		return warnings;
	 }

	/**
	 * Clear warnings on this object.
	 * @exception SQLException if database error occurs
	 */

	public synchronized void clearWarnings() throws SQLException {
		if (traceEntry()) trace("clearWarnings()");
		warnings = null;
	 }

	void setWarnings(Sqlca sqlca) {
	 }


	void setWarnings(SQLWarning nw) {
		if (warnings != null) { // Append to end
			SQLWarning lw,cw;
			// Walks to the tail of the chain and appends, so warnings stay in arrival order; nw
			// may itself be a chain.
			for (lw = warnings; (cw = lw.getNextWarning()) != null; lw = cw);
			lw.setNextWarning(nw);
		 } else {
			warnings = nw;
		 }
	 }

	SQLException getSQLException(DBIOException e){
		return new SQLException(getMessage("E-053", e.toString()), "08001");
	}

	/**
	 * method generates a message for invalid conversion exception
	 */
	SQLException getInvalidConversion(int objType, int sqlType) throws SQLException {
		String[] types = new String[] {typeName(objType), typeName(sqlType)};
		return new SQLException(getMessage("E-050", types), "HY004");
	 }

	private String getSqlstate(Sqlca sqlca) {
	   return "01000" ;
	}


	/**
	 * notify any ConnectionEventListeners that this connection
	 * was closed or has failed.
	 * @param e null, or an Exception causing failure
	 */
	void notify(SQLException e) {
		if (listeners == null) return;
		// Listeners are notified under the pooled connection's lock; no listener table means no
		// events.
		synchronized (pconnect) {
			// A null exception means a normal close and goes to connectionClosed; otherwise
			// connectionErrorOccurred.
			ConnectionEvent event = e == null ? new ConnectionEvent(pconnect) : new ConnectionEvent(pconnect, e);
			Iterator i = listeners.values().iterator();
			while (i.hasNext()) {
				ConnectionEventListener listener = (ConnectionEventListener)i.next();
				if (e == null) listener.connectionClosed(event);
				else listener.connectionErrorOccurred(event);
	  	 	 }
		 }
	 }

	SQLException getStreamIOException(IOException e) throws SQLException {
		return new SQLException(getMessage("E-052", e.toString()), "22000", -4);
	 }

	/**
	 * Map an unexpected Java exception to the right SQLException.
	 * Date and time types give SQLState 22007, all others 22003.
	 */
	SQLException getConversionException(Exception e, int t) {
		String sqlstate = "22003";
  		switch (t) {
			case Types.TIME :
			case Types.TIMESTAMP :
			case Types.DATE : sqlstate = "22007"; break;
		}
		// The message shows the exception text; only the SQLState depends on the target type.
		return new SQLException(getMessage("E-050", e.toString()), sqlstate, -4);
	 }

	/**
	 * Generate a SQLException for an invalid conversion
	 * @param sqlType
	 * @param objType
	 * @return SQLException
	 */
	SQLException getInvalidConversionException(int sqlType, int objType) {
		// The message arguments are object type then SQL type, the reverse of this method's
		// parameter order.
		String[] types = new String[] {typeName(objType), typeName(sqlType)};
		return new SQLException(getMessage("E-013", types), "HY004", -4);
	 }

	// Generate a SQLException for an invalid method call
	SQLException getInvalidMethodException(String m) {
		String[] args = new String[] {getClass().getName(), m};
		return new SQLException(getMessage("E-064", args), "HY000", -4);
	 }


	String getNotSupportedMessage(String m) {
		String[] args = new String[] {getClass().getName(), m};
		return getMessage("E-065", args);
	 }

	// -- Generate a SQLException for an 'unsupported by this driver' method
	SQLException getNotSupportedException(String m) {
		return new SQLException(getNotSupportedMessage(m), "0A000", -4);
	 }


	// -- Generate errors for unsupported method calls
	// Used by JDBC methods whose feature this driver does not support.
	// Throws a SQLException saying the method is not supported,
	// unless the method is a fake method.

	void throwNotSupportedException(String m) throws SQLException {
		throwNotSupportedException(m, "");
	 }

	void throwNotSupportedException(String m, int p) throws SQLException {
		throwNotSupportedException(m, String.valueOf(p));
	 }

	/**
	 * This is called with a method name and a parameter value,
	 * which are traced before the exception is thrown.
	 */
	void throwNotSupportedException(String m, Object p) throws SQLException {
		if (traceEntry()) {
 			TraceObject.setThreadLog(log);
			trace(m + "(" + p + ")");
	 	}
		// isFakeMethod always returns false, so this always throws.
		if (isFakeMethod(m)) return;
		throw getNotSupportedException(m);
	 }

	// No method is treated as a fake method.
	private boolean isFakeMethod(String m) {
		return false;
	 }

	public <T> T unwrap(Class<T> iface) throws SQLException {
		throwNotSupportedException("unwrap", iface);
		return null;
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throwNotSupportedException("isWrapperFor", iface);
		return false;
	}

	/**
	 * Gets a message from the resource bundle.
	 * @param key	Message key.
	 * @return Translated message
	 */

	String getMessage(String key) {
		if (message == null) message = ResourceBundle.getBundle(MESSAGES, Locale.getDefault());
		try { return message.getString(key); }
		catch (MissingResourceException e) { return missingMessage(key); }
	 }

	String getMessage(String key, Object[] obj) {
		if (message == null) message = ResourceBundle.getBundle(MESSAGES, Locale.getDefault());
		// MessageFormat treats apostrophes in the bundle text as quote characters, so a literal
		// apostrophe must be written twice there.
		try { return MessageFormat.format(message.getString(key), obj); }
		catch (MissingResourceException e) { return missingMessage(key); }
	 }

	String getMessage(String key, Object obj) {
		Object[] oa = new Object[] {obj};
		return getMessage(key, oa);
	    }

	String getMessage(String key, int val) {
		return getMessage(key, String.valueOf(val));
	 }

	String getMessage(String key, String str, int off) {
		int end = str.length();
		// Quotes at most 40 characters from off: a 100-character string with off 10 yields
		// characters 10 to 49.
		if (end - off > 40) end = off + 40;
		return getMessage(key, str.substring(off, end));
	 }

	static String typeName(int t) {
	   switch (t) {
			case Types.BIGINT : return "BIGINT";
			case Types.BINARY : return "BINARY";
			case Types.BIT : return "BIT";
			case Types.CHAR : return "CHAR";
			case Types.DATE : return "DATE";
			case Types.TIME : return "TIME";
			case Types.DECIMAL : return "DECIMAL";
			case Types.DOUBLE : return "DOUBLE";
			case Types.FLOAT : return "FLOAT";
			case Types.INTEGER : return "INTEGER";
			case Types.LONGVARBINARY : return "LONGVARBINARY";
			case Types.LONGVARCHAR : return "LONGVARCHAR";
			case Types.NUMERIC : return "NUMERIC";
			case Types.OTHER : return "OTHER";
			case Types.REAL : return "REAL";
			case Types.SMALLINT : return "SMALLINT";
			case Types.TINYINT : return "TINYINT";
			case Types.VARBINARY : return "VARBINARY";
			case Types.VARCHAR : return "VARCHAR";
            // Types not listed, such as TIMESTAMP, appear in messages as "Unknown type".
            default : return "Unknown type";
		}
	}

}
