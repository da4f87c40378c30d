package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBIOException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;
import ca.quabeto.db.Session;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Read-only metadata view over one database session and its security attach. Dictionary methods
 * follow one of two patterns. Either they send a catalog request and fetch the first block before
 * wrapping it in a result set, or they hand a fresh, unexecuted Query to a dedicated result set
 * class. Every such call overwrites m_Query and m_Resultset, so these fields only ever hold the
 * objects from the most recent call, and concurrent calls on one instance replace each other's
 * values.
 */
public class DatacomDatabaseMetaData extends DatacomJdbcObject
		implements DatabaseMetaData {
	// initialize closed state
	private Query m_Query = null;
	/**
	 * The session and attach are set only by the constructor. The dictionary methods that test
	 * them return null when either is missing, instead of throwing.
	 */
	private Session m_Session = null;
	private Attach m_Attach = null;
	private ResultSet m_Resultset = null;
	boolean m_readOnly = false;
	boolean m_autoCommit = true;
	private int m_statementNumber = 0;
	private String m_url = null;
	private String m_userName = null;

	private final static String Copyright = "/* Copyright (c) 2004 Example Vendor Group All rights reserved .Software Superior by Design. ";

	// constructor
	public DatacomDatabaseMetaData(Session session, Attach attach,
			boolean readonly, int statementNumber, boolean autocommit,
			String url, String user) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY DatacomDatabaseMetaData");
		}

		// keep the database session and security attach
		m_Session = session;
		m_Attach = attach;
		// Kept as passed in. isReadOnly reports the session's own flag rather than this copy.
		m_readOnly = readonly;
		m_autoCommit = autocommit;
		m_statementNumber = statementNumber;
		// Drops the first 13 characters, which is the length of the "jdbc:datacom:" prefix (5 for
		// "jdbc:", 7 for "datacom", 1 for the colon). For example "jdbc:datacom:abc" is stored as
		// "abc". A null url throws NullPointerException here, and a url shorter than 13 characters
		// throws StringIndexOutOfBoundsException, so the caller must pass the full prefixed form.
		m_url = url.substring(13);
		m_userName = user;
		if (traceEntry()) {
			trace("EXIT DatacomDatabaseMetaData");
		}
		return;
	}

	protected void finalize() throws Throwable {
		// finalize
		if (traceEntry()) {
			trace("finalize()");
		}
		// Passes on to the superclass finalizer after tracing, so any cleanup done there still
		// runs.
		super.finalize();
	}

	protected Object get(Field field) throws IllegalAccessException {
		// Reflection access checks are made against the calling class. Because this call runs
		// inside this class, it can read private fields declared here. IllegalAccessException is
		// thrown for fields this class cannot reach.
		return field.get(this);
	}

	/**
	 * Can all the procedures returned by getProcedures be called by the
	 * current user.
	 * 
	 * @return true if stored procedures are supported in this version.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean allProceduresAreCallable() throws SQLException {
		// The result must stay in step with supportsStoredProcedures, which uses the same
		// threshold of 10 on the session version.
		boolean bool;

		if (traceEntry()) {
			trace("ENTRY allProceduresAreCallable");
		}

		// false if Datacom version less than 10

		if (m_Session.getVersion() >= 10)
			bool = true;
		else {
			// Only reached when the session version is below 10.
			bool = false;
		}

		if (traceEntry()) {
			trace("EXIT allProceduresAreCallable return( + bool + )");
		}
		return bool;
	}

	/**
	 * Can all the tables returned by getTable() be SELECTed by the current
	 * User.
	 * 
	 * @return false
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean allTablesAreSelectable() throws SQLException {
		if (traceEntry()) {
			trace("allTablesAreSelectable return(false)");
		}
		return false;
	}

	/**
	 * Is a data definition statement within a transaction, forcing the
	 * transaction to commit.
	 * 
	 * @return true if this is true for the database.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
		if (traceEntry()) {
			trace("dataDefinitionCausesTransactionCommit return(false)");
		}
		return false;
	}

	/**
	 * Is a data definition statement within a transaction ignored.
	 * 
	 * @return true if this is true for the database.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
		if (traceEntry()) {
			trace("dataDefinitionIgnoredInTransactions return(false)");
		}
		return false;
	}

	/**
	 * Does getMaxRowSize() Include blobs
	 * 
	 * @return true if getMaxRowSize() Include blobs
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
		if (traceEntry()) {
			trace("doesMaxRowSizeIncludeBlobs return(true)");
		}
		return true;
	}

	/**
	 * get a description of a table's optimal row set of columns that uniquely
	 * identifies a row.
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @param scope
	 *            the scope of interest
	 * @param nullable
	 *            include columns that are nullable.
	 * @return a ResultSet object with the following columns 1) scope (short) is
	 *         the actual scope of the result. 2) COLUMN_NAME (String) is the
	 *         column name. 3) DATA_TYPE (int) SQL data type from java.sql.Types
	 *         4) TYPE_NAME (String) is data source dependent type name. 5)
	 *         COLUMN_SIZE (int) size of column. 6) BUFFER_LENGTH (int) not
	 *         used. 7) DECIMAL_DIGITS (short) scale. 8) PSEUDO_COLUMN (short)
	 *         is a column that is not a pseudo column. 
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public ResultSet getBestRowIdentifier(String catalog, String schema,
			String table, int scope, boolean nullable) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getBestRowIdentifier");
		}

		// initialize

		if (m_Session == null)
			return null;

		// When either handle is missing, the method returns null rather than a result set or an
		// exception. Callers must test for null before using the result.
		if (m_Attach == null)
			return null;

		// create query object to execute statement
		m_Query = new Query(m_Session);

		// DB2WGetSpecialColumns FetchXsID
		try {
			// The scope and nullable flags are passed on unchanged. No check is made here that
			// scope is one of the JDBC bestRow values.
			m_Query.wGetSpecialColumns(m_Attach, catalog, schema, table, scope,
					nullable);
			// The first fetch happens before the result set is built. If either call throws, no
			// result set is created, but m_Query already refers to the new Query.
			m_Query.fetch(m_Attach);

		} catch (DBIOException e) {
			// Both driver exception types are converted through getSQLException, so only the
			// converted exception leaves this method.
			throw getSQLException(e);
		} catch (DBSQLException e) {
			throw getSQLException(e);
		}

		// return get dictionary resultset
		m_Resultset = new DatacomResultSet(null, m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getBestRowIdentifier");
		}
		return m_Resultset;
	}

	/**
	 * Because default grant/revoke authentication are the same for datacom/DB
	 * table's, In practice a database, a catalog is a collection of schemas,
	 * and a schema is a collection of tables. 
	 * TABLE_CAT char(8) not null,
	 * 
	 * 
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */

	public ResultSet getCatalogs() throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getCatalogs");
		}

		// No catalog request is sent here. DatacomResultSetCat receives the unexecuted Query and
		// the attach, and produces whatever rows it builds itself.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetCat(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getCatalogs");
		}

		return m_Resultset;
	}

	/**
	 * catalog separator .)
	 * 
	 * @return "."
	 * @exception SQLException
	 */
	public String getCatalogSeparator() throws SQLException {
		if (traceEntry()) {
			trace("getCatalogSeparator return(.)");
		}
		// Returns a new String object each time, but the value is always ".". isCatalogAtStart is
		// false and every supportsCatalogsIn method returns false, so a caller has no position
		// where this separator would apply.
		return new String(".");
	}

	/**
	 * Catalog term (Authid)
	 * 
	 * @return "Authid"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getCatalogTerm() throws SQLException {
		if (traceEntry()) {
			trace("EXIT getCatalogTerm return(null)");
		}
		// The same term, "Authid", is returned by getSchemaTerm, so tools that label catalogs and
		// schemas will show the same word for both.
		return new String("Authid");
	}

	/**
	 * get a description of table columns available in a catalog.
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schemaPattern
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param tableNamePattern
	 *            a table name pattern
	 * @param columnNamePattern
	 *            a column name pattern
	 * @return ResultSet each column description has the following columns 
	 *         1) TABLE_CAT (String) is the catalog name. 2)
	 *         TABLE_SCHEM (String) is the schema name. 3) TABLE_NAME (String)
	 *         is the table name. 4) COLUMN_NAME (String) is the column name 5)
	 *         DATA_TYPE (short) SQL type from java.sql.Types 6) TYPE_NAME
	 *         (String) datasource dependent type name. 7) COLUMN_SIZE (int) is
	 *         the column size. 8) BUFFER_LENGTH is not used. 9) DECIMAL_DIGITS
	 *         (int) the number of fractional digits 10) NUM_PREC_RADIX (int) is
	 *         Radix 11) NULLABLE (int) is nullable 12) REMARKS (String)
	 *         comment describing column (may be null) 13) COLUMN_DEF (String)
	 *         default value (may be null) 14) SQL_DATA_TYPE (int) unused 15)
	 *         SQL_DATETIME_SUB (int) unused 16) CHAR_OCTET_LENGTH (int) is the
	 *         maximum number of bytes in the column 17) ORDINAL_POSITION (int)
	 *         is the index of column in table (starting at 1) 18) IS_NULLABLE
	 *         (String) is "NO" when column cannot contain null; if nullability
	 *         is unknown, "" means nullability is unknown unknown; "YES" means
	 *         column can contain nulls
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public ResultSet getColumns(String catalog, String schemaPattern,
			String tableNamePattern, String columnNamePattern)
			throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getColumns");
		}

		if (m_Session == null)
			return null;

		// Same null rule as getBestRowIdentifier: a missing session or attach returns null.
		if (m_Attach == null)
			return null;

		m_Query = new Query(m_Session);

		// DB2WGetColumns FetchSID
		try {
			// The four name arguments, including patterns and possible empty strings, are passed
			// through without escaping or case changes. How they are matched is decided by
			// wGetColumns.
			m_Query.wGetColumns(m_Attach, catalog, schemaPattern,
					tableNamePattern, columnNamePattern);
			// The first fetch runs before the result set wraps the Query. A failure here leaves
			// m_Resultset holding the previous call's value.
			m_Query.fetch(m_Attach);

		} catch (DBIOException e) {
			throw getSQLException(e);
		} catch (DBSQLException e) {
			throw getSQLException(e);
		}

		// return get dictionary resultset
		m_Resultset = new DatacomResultSetColumns(null, m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getColumns");
		}
		return m_Resultset;
	}

	/**
	 * get a description of the access rights for a table's columns.
	 * 
	 * <P>
	 * Only privileges matching the schema and column name criteria are returned.
	 * They are ordered by COLUMN_NAME and PRIVILEGE.
	 * 
	 * <P>
	 * Each privilige description has the followin column:
	 * 
	 * <OL>
	 * <LI><B>TABLE_CAT</B> String => table catalog (may be null)
	 * <LI><B>TABLE_SCHEM</B> String => table schema (may be null)
	 * <LI><B>TABLE_NAME</B> String => table name
	 * <LI><B>COLUMN_NAME</B> String => column name
	 * <LI><B>GRANTOR</B> => grantor of access (may be null)
	 * <LI><B>GRANTEE</B> String => grantee of access
	 * <LI><B>PRIVILEGE</B> String => name of access (SELECT, INSERT, UPDATE,
	 * REFRENCES, ...)
	 * <LI><B>IS_GRANTABLE</B> String => "YES" if grantee is permitted to
	 * grant to others; "NO" if not; null if unknown
	 * </OL>
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @param columnNamePattern
	 *            a column name pattern
	 * @return ResultSet - each row is a column privilege description
	 * 
	 * @see #getSearchStringEscape
	 */
	public ResultSet getColumnPrivileges(String catalog, String schema,
			String table, String columnNamePattern) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getColumnPrivileges");
		}

		// No privilege request is sent. DatacomResultSetCpriv is given an unexecuted Query, and
		// none of the catalog, schema, table or pattern arguments are passed to it.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetCpriv(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getColumnPrivileges");
		}
		return m_Resultset;
	}

	/**
	 * get a description all of the foreign key columns in the foreign key table
	 * that reference the primary key columns of the primary key table (describe
	 * how one table imports another's key) This shoule normally return a
	 * singe foreign key/primary key pair (most tables only import a foreign key
	 * from a single table) if there are no foreign keys, this method returns an
	 * empty ResultSet. The following columns are returned
	 * 
	 * @param primaryCatalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param primarySchema
	 *            a schema name pattern; "" retrieves those without a schema 4)
	 * @param primaryTable
	 *            the table name that exports the key
	 * @param foreignCatalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param foreignSchema
	 *            a schema name pattern; "" retrieves those without a schema 8)
	 * @param foreignTable
	 *            the table name that imports the key
	 * @return a ResultSet object with the following columns 1)PKTABLE_CAT
	 *         (String) primary key table catalog being imported (may be null) 2)
	 *         PKTABLE_SCHEM (String) primary key table schema being imported
	 *         (may be null) 3) PKTABLE_NAME (String) primary key table name
	 *         being imported 4) PKCOLUMN_NAME (String) primary key column name
	 *         being imported 5)FKTABLE_CAT (String) foreign key table catalog
	 *         (may be null) 6) FKTABLE_SCHEM (String) foreign key table schema
	 *         (may be null) 7) FKTABLE_NAME (String) foreign key table name 8)
	 *         FKCOLUMN_NAME (String) foreign key column name 9) KEY_SEQ (short)
	 *         sequence number within foreign key 10) UPDATE_RULE (short) What
	 *         happens to foreign key when primary is updated:
	 *         importedNoAction - do not allow update of primary key if it has
	 *         been imported importedKeyCascade - change imported key to agree
	 *         with primary key update importedKeySetNull - change imported key to
	 *         NULL if its primary key has been updated
	 *         importedKeySetDefault - change imported key to default values if
	 *         its primary key has been updated importedKeyRestrict - same as
	 *         importedKeyNoAction (for ODBC 2.x compatibility) 11) DELETE_RULE
	 *         (short) What happens to the imported key when the primary key is
	 *         deleted. importedNoAction - do not allow delete of primary key if
	 *         it has been imported importedKeyCascade - delete rows that import
	 *         a deleted key importedKeySetNull - change imported key to NULL if
	 *         its primary key has been deleted importedKeyRestrict - same as
	 *         importedKeyNoAction (for ODBC 2.x compatibility)
	 *         importedKeySetDefault - change imported key to default if its
	 *         primary key has been deleted 12) FK_NAME (String) foreign key
	 *         name 13) PK_NAME (String) is the primary key name 14) DEFERRABILITY
	 *         (String) is int => can the evaluation of foreign key constraints
	 *         be deferred until commit importedKeyInitiallyDeferred - see SQL
	 *         92 for definition importedKeyInitiallyImmediate - see SQL 92 for
	 *         definition importedKeyNotDeferrable - see SQL 92 for definition
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public ResultSet getCrossReference(String primaryCatalog,
			String primarySchema, String primaryTable, String foreignCatalog,
			String foreignSchema, String foreignTable) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getCrossReference");
		}

		// Same approach as getExportedKeys and getImportedKeys. All three build a
		// DatacomResultSetCrossR over a fresh, unexecuted Query, and the rows come only from that
		// class.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetCrossR(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getCrossReference");
		}
		return m_Resultset;

	}

	/**
	 * Datacom product name (CA-Datacom/DB)
	 * 
	 * @return "CA-Datacom/DB"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getDatabaseProductName() throws SQLException {
		if (traceEntry()) {
			trace("getDatabaseProductName return(CA-Datacom/DB)");
		}
		return "CA-Datacom/DB";
	}

	/**
	 * What's the version of this database product
	 * 
	 * @return the version
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getDatabaseProductVersion() throws SQLException {
		if (traceEntry()) {
			trace("getDatabaseProductVersion return(m_Session.getVersion())");
		}
		// Returns the session's numeric version as text, with no formatting. For example, 90
		// becomes "90".
		return (String.valueOf(m_Session.getVersion()));
	}

	/**
	 * What's the default transaction isloation level (ReadUncommitted)
	 * 
	 * @return the default isolation level
	 * @exception SQLException
	 *                if an error occurs in determining this
	 * @see Connection
	 */
	public int getDefaultTransactionIsolation() throws SQLException {
		if (traceEntry()) {
			trace("getDefaultTransactionIsolation return(1)");
		}
		// Connection.TRANSACTION_READ_UNCOMMITTED has the value 1, which matches the number in the
		// trace text.
		return Connection.TRANSACTION_READ_UNCOMMITTED;
	}

	/**
	 * What's the major version of this driver (5)
	 * 
	 * @return the major version
	 */
	public int getDriverMajorVersion() {
		if (traceEntry()) {
			trace("getDriverMajorVersion return(5)");
		}
		// Must match the major part of getDriverVersion.
		return DatacomJdbcDriver.MAJOR_VERSION;
	}

	/**
	 * What's the minor version of this driver (2)
	 * 
	 * @return the minor version
	 */
	public int getDriverMinorVersion() {
		if (traceEntry()) {
			trace("getDriverMinorVersion return(2)");
		}
		// Must match the minor part of getDriverVersion.
		return DatacomJdbcDriver.MINOR_VERSION;
	}

	/**
	 * get the name of this JDBC drivers
	 * 
	 * @return name of JDBC driver
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getDriverName() throws SQLException {
		if (traceEntry()) {
			trace("getDriverName return(DatacomJdbcDriver)");
		}
		return "DatacomJdbcDriver";
	}

	/**
	 * get the version of this JDBC driver (5.2)
	 * 
	 * @return driver version (major_release.minor_release) as a string
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getDriverVersion() throws SQLException {
		if (traceEntry()) {
			trace("getDriverVersion("
					+ (String.valueOf(5) + "." + String.valueOf(2) + ")"));
		}
		// Builds "5.2" from the same two numbers that getDriverMajorVersion and
		// getDriverMinorVersion return.
		return (String.valueOf(DatacomJdbcDriver.MAJOR_VERSION) + "." + String.valueOf(DatacomJdbcDriver.MINOR_VERSION));
	}

	/**
	 * get a description of the foreign key columns that reference a table's
	 * primary key columns (the foreign keys exported by a table).
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @return ResultSet each foreign key column description has the following
	 *         columns 1) PKTABLE_CAT (String) primary key table catalog (may be
	 *         null) 2) PKTABLE_SCHEM (String) primary key table schema (may be
	 *         null) 3) PKTABLE_NAME (String) primary key table name 4)
	 *         PKCOLUMN_NAME (String) primary key column name 5) FKTABLE_CAT
	 *         (String) foreign key table catalog (may be null) being exported
	 *         (may be null) 6) FKTABLE_SCHEM (String) foreign key table schema
	 *         (may be null) being exported (may be null) 7) FKTABLE_NAME
	 *         (String) foreign key table name being exported 8) FKCOLUMN_NAME
	 *         (String) foreign key column name being exported 9) KEY_SEQ
	 *         (short) sequence number within foreign key 10) UPDATE_RULE (short)
	 *         What happens to foreign key when primary is updated:
	 *         importedNoAction - do not allow update of primary key if it has
	 *         been imported importedKeyCascade - change imported key to agree
	 *         with primary key update importedKeySetNull - change imported key to
	 *         NULL if its primary key has been updated importedKeySetDefault -
	 *         change imported key to default values if its primary key has been
	 *         updated importedKeyRestrict - same as importedKeyNoAction (for
	 *         ODBC 2.x compatibility) 11) DELETE_RULE (short) What happens to
	 *         the imported key when the primary key is deleted.
	 *         importedNoAction - do not allow delete of primary key if it has
	 *         been imported importedKeyCascade - delete rows that import a
	 *         deleted key importedKeySetNull - change imported key to NULL if
	 *         its primary key has been deleted importedKeyRestrict - same as
	 *         importedKeyNoAction (for ODBC 2.x compatibility)
	 *         importedKeySetDefault - change imported key to default if its
	 *         primary key has been deleted 12) FK_NAME (String) foreign key
	 *         name (may be null) 13) PK_NAME (String) primary key name (may be
	 *         null) 14) DEFERRABILITY (short) see SQL92 for definition
	 *         importedKeyInitiallyDeferred - see SQL92 for definition
	 *         importedKeyInitiallyImmediate - see SQL92 for definition
	 *         importedKeyNotDeferrable - see SQL92 for definition 
	 * @exception SQLException
	 *                if an error occurs in determining this
	 * 
	 * @see #getColumns
	 * @see #getCrossReference
	 * @see #getImportedKeys
	 */
	public ResultSet getExportedKeys(String catalog, String schema, String table)
			throws SQLException {

		if (traceEntry()) {
			trace("ENTRY getExportedKeys");
		}

		// Uses the same result set class as getCrossReference and getImportedKeys, over a fresh
		// Query.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetCrossR(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getExportedKeys");
		}
		return m_Resultset;
	}

	/**
	 * get "@$#_"
	 * 
	 * @return a string of extra characters
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getExtraNameCharacters() throws SQLException {
		if (traceEntry()) {
			trace("getExtraNameCharacters return(@$#_)");
		}
		// These characters are reported as usable in unquoted names in addition to letters and
		// digits.
		return "@$#_";
	}

	/**
	 * get the string used to quote SQL identifiers.
	 * 
	 * @return " double quote
	 * @exception SQLException
	 */
	public String getIdentifierQuoteString() throws SQLException {
		if (traceEntry()) {
			trace("getIdentifierQuoteString return(\")");
		}
		// A one-character string holding the double quote character.
		return "\"";
	}

	/**
	 * get a description of the primary key columns that are referenced by a
	 * table's foreign key columns (the primary keys imported by a table).
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @return ResultSet each primary key column description has the following
	 *         columns 1) PKTABLE_CAT (String) primary key table catalog being
	 *         imported (may be null) 2) PKTABLE_SCHEM (String) primary key
	 *         table schema being imported (may be null) 3) PKTABLE_NAME
	 *         (String) primary key table name being imported 4) PKCOLUMN_NAME
	 *         (String) primary key column name being imported 5) FKTABLE_CAT
	 *         (String) foreign key table catalog (may be null) 6) FKTABLE_SCHEM
	 *         (String) foreign key table schema (may be null) 7) FKTABLE_NAME
	 *         (String) foreign key table name 8) FKCOLUMN_NAME (String) foreign
	 *         key column name 9) KEY_SEQ (short) sequence number within foreign
	 *         key 10) UPDATE_RULE (short) What happens to foreign key when
	 *         primary is updated: importedNoAction - do not allow update of
	 *         primary key if it has been imported importedKeyCascade - change
	 *         imported key to agree with primary key update importedKeySetNull -
	 *         change imported key to NULL if its primary key has been updated
	 *         importedKeySetDefault - change imported key to default if its
	 *         primary key has been updated importedKeyRestrict - same as
	 *         importedKeyNoAction (for ODBC 2.x compatibility) 11) DELETE_RULE
	 *         (short) What happens to the imported key when the primary key is
	 *         deleted. importedNoAction - do not allow delete of primary key if
	 *         it has been imported importedKeyCascade - delete rows that import
	 *         a deleted key importedKeySetNull - change imported key to NULL if
	 *         its primary key has been deleted importedKeyRestrict - same as
	 *         importedKeyNoAction (for ODBC 2.x compatibility)
	 *         importedKeySetDefault - change imported key to default if its
	 *         primary key has been deleted 12) FK_NAME (String) foreign key
	 *         name (may be null) 13) PK_NAME (String) primary key name (may be
	 *         null) 14) DEFERRABILITY (String) see SQL92
	 *         importedKeyInitiallyDeferred - see SQL92 for definition
	 *         importedKeyInitiallyImmediate - see SQL92 for definition
	 *         importedKeyNotDeferrable - see SQL92 for definition 
	 * @exception SQLException
	 *                if an error occurs in determining this
	 * @see #getExportedKeys
	 */
	public ResultSet getImportedKeys(String catalog, String schema, String table)
			throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getImportedKeys");
		}

		// Uses the same result set class as getCrossReference and getExportedKeys, over a fresh
		// Query.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetCrossR(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getImportedKeys");
		}
		return m_Resultset;

	}

	/**
	 * get a description of table's indices and statistics.
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @param unique
	 *            should only returned unique value
	 * @param approximate
	 *            true => approximate or extra resukt is acceptable; false =>
	 *            exact result
	 * @return ResultSet each index column description has the following columns
	 *         1) TABLE_CAT (String) table catalog (may be null) 2) TABLE_SCHEM
	 *         (String) table schema (may be null) 3) TABLE_NAME (String) table
	 *         name 4) NON_UNIQUE (bool) can index values be non-unique. false
	 *         when TYPE is tableIndexStatistic 5) INDEX_QUALIFIER (String)
	 *         index catalog (may be null); null when TYPE is
	 *         tableIndexStatistic 6) INDEX_NAME (String) index name; null when
	 *         TYPE is tableIndexStatistic 7) TYPE (short) index type: 8)
	 *         ORDINAL_POSITION (short) column sequence number within index;
	 *         zero when TYPE is tableIndexStatistic 9) COLUMN_NAME (String)
	 *         column name; null when TYPE is tableIndexStatistic 10)
	 *         ASC_OR_DESC (String) column sort sequence, "A" => ascending "D" =>
	 *         descending may be null if sort sequence is not supported; null
	 *         when TYPE is tableIndexStatistic 11) CARDINALITY (int) When TYPE
	 *         is tableIndexStatisic then number of rows in table otherwise
	 *         number of unique values in the index. 12) PAGES (int) when TYPE
	 *         is tableIndexStatisic then number pages used for the table,
	 *         otherwise number of pages used for the current index. 13)
	 *         FILTER_CONDITION (String) Filter condition, if any. (may be null)
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public ResultSet getIndexInfo(String catalog, String schema, String table,
			boolean unique, boolean approximate) throws SQLException {

		if (traceEntry()) {
			trace("ENTRY getIndexInfo");
		}

		// initialize

		if (m_Session == null)
			return null;

		// A missing session or attach returns null instead of index rows.
		if (m_Attach == null)
			return null;

		// create query object to execute statement
		m_Query = new Query(m_Session);

		// DB2WGetIndex FetchXsID
		try {
			// The unique and approximate flags are passed on unchanged to the statistics request.
			m_Query.wGetStatistics(m_Attach, catalog, schema, table, unique,
					approximate);
			m_Query.fetch(m_Attach);

		} catch (DBIOException e) {
			throw getSQLException(e);
		} catch (DBSQLException e) {
			throw getSQLException(e);
		}

		// return get dictionary resultset
		m_Resultset = new DatacomResultSetIndex(null, m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getIndexInfo");
		}
		return m_Resultset;
	}

	/**
	 * What's the max length for a Hex literal (256)
	 * 
	 * @return max length for a binary literal
	 * @exception SQLException
	 */
	public int getMaxBinaryLiteralLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxBinaryLiteralLength return(256)");
		}
		return 256;
	}

	/**
	 * What's the max length for a catalog name (0)
	 * 
	 * @return the max length for a catalog name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxCatalogNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxCatalogNameLength return(0)");
		}
		return 0;
	}

	/**
	 * What's the max length for a single character literal (256)
	 * 
	 * @return the max length of a character literal
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxCharLiteralLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxCharLiteralLength return(256)");
		}
		return 256;
	}

	/**
	 * What's the max length allowed for a column name (32)
	 * 
	 * @return the max length of a column name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxColumnNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxColumnNameLength return(32)");
		}
		return 32;
	}

	/**
	 * What's the max group by columnes (0)
	 * 
	 * @return the max number of columns in a group by clause; returns a 0 if no
	 *         limit or the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxColumnsInGroupBy() throws SQLException {
		if (traceEntry()) {
			trace("getMaxColumnsInGroupBy return(0)");
		}
		return 0;
	}

	/**
	 * What's the max columnes in an index
	 * 
	 * @return the max number of columns a index can contain; returns a 0 if no
	 *         limit or the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxColumnsInIndex() throws SQLException {
		if (traceEntry()) {
			trace("getMaxColumnsInIndex return(0)");
		}

		return 0;
	}

	/**
	 * What's the max columns in order by
	 * 
	 * @return the max number of columns in an order by clause; returns a 0 if
	 *         no limit or the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxColumnsInOrderBy() throws SQLException {
		if (traceEntry()) {
			trace("getMaxColumnsInOrderBy return(0)");
		}

		return 0;
	}

	/**
	 * What's the max columns in select
	 * 
	 * @return the max number of columns in an select statement; returns a 0 if
	 *         no limit or the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxColumnsInSelect() throws SQLException {
		if (traceEntry()) {
			trace("getMaxColumnsInSelect return(0)");
		}

		return 0;
	}

	/**
	 * What's the max columns in a table
	 * 
	 * @return the max number of columns in a table; returns a 0 if
	 *         no limit or the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxColumnsInTable() throws SQLException {
		if (traceEntry()) {
			trace("getMaxColumnsInTable return(0)");
		}

		return 0;
	}

	/**
	 * What's the max number of active connections to this database (0)
	 * 
	 * @return the max number of active connections; returns a 0 if no limit or
	 *         the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxConnections() throws SQLException {
		if (traceEntry()) {
			trace("getMaxConnections return(0)");
		}

		return 0;
	}

	/**
	 * What's the default maxiumn length allowed for a cursor name (32)
	 * 
	 * @return the max length of a cursor name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxCursorNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxCursorNameLength return(32)");
		}

		return 32;
	}

	/**
	 * What's the default maxiumn length allowed an index name (180)
	 * 
	 * @return the max length of a index name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxIndexLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxIndexLength return(180)");
		}

		return 180;
	}

	/**
	 * What's the default maxiumn length allowed a procedure name (32)
	 * 
	 * @return the max length of a procedure name; returns a 0 if no limit or
	 *         the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxProcedureNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxProcedureNameLength return(32)");
		}

		return 32;
	}

	/**
	 * What's the maximum length of a single row
	 * 
	 * @return the max rown size in bytes; returns a 0 if no limit or the limit
	 *         in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxRowSize() throws SQLException {

		int imax = 0;

		// The row size limit depends only on the session version. For example, version 81 gives
		// 16000 and version 90 gives 32720. No other version boundary applies.
		if (m_Session.getVersion() < 90)
			imax = 16000;

		else {
			imax = 32720;
		}

		if (traceEntry()) {
			trace("getMaxRowSize return( + i + )");
		}
		return imax;
	}

	/**
	 * What's the maxiumn length allowed a schema name (18)
	 * 
	 * @return the max length of a schema name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxSchemaNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxSchemaNameLength return(18)");
		}

		return 18;
	}

	/**
	 * What's the maximun length of an SQL Statement (0)
	 * 
	 * @return the max length of an SQL statement; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxStatementLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxStatementLength return(0)");
		}

		return 0;
	}

	/**
	 * What's the maximun open statements (0)
	 * 
	 * @return the max number of open statements; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxStatements() throws SQLException {
		if (traceEntry()) {
			trace("getMaxStatements return(0)");
		}

		return 0;
	}

	/**
	 * What's the maxiumn length allowed a table name (32)
	 * 
	 * @return the max length of a table name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxTableNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxTableNameLength return(32)");
		}

		return 32;
	}

	/**
	 * What's the maximum number of tables in a select (10)
	 * 
	 * @return the max number of tables in a select; returns a 0 if no limit or
	 *         the limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxTablesInSelect() throws SQLException {
		if (traceEntry()) {
			trace("getMaxTablesInSelect return(10)");
		}
		return 10;
	}

	/**
	 * What's the maxiumn length allowed a user name (8)
	 * 
	 * @return the max length of a user name; returns a 0 if no limit or the
	 *         limit in not known.
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getMaxUserNameLength() throws SQLException {
		if (traceEntry()) {
			trace("getMaxUserNameLength return(8)");
		}
		return 8;
	}

	/**
	 * get a comma seperated list of math functions (NONE)
	 * 
	 * @return the list
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getNumericFunctions() throws SQLException {
		if (traceEntry()) {
			trace("EXIT getNumericFunctions return()");
		}
		// An empty string means no numeric functions are listed.
		return "";
	}

	/**
	 * get a description of a table's primary key columns. They are ordered by
	 * COLUMN_NAME.
	 * 
	 * <P>
	 * Each primary key column description has the following columns:
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @return ResultSet - each row is a primary key column description 1)
	 *         TABLE_CAT (String) table catalog (may be null) 2) TABLE_SCHEM
	 *         (String) table schema (may be null) 3) TABLE_NAME (String) table
	 *         name 4) KEY_SEQ (short) sequence number 5) PK_NAME (String)
	 *         primary key name (may be null) 
	 * @exception SQLException
	 *                if an error occurs in determining this
	 * 
	 * @see #getSearchStringEscape
	 */
	public ResultSet getPrimaryKeys(String catalog, String schema, String table)
			throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getPrimaryKeys");
		}

		// No primary key request is sent. DatacomResultSetPrimary works from an unexecuted Query
		// and the attach only.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetPrimary(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getPrimaryKeys");
		}
		return m_Resultset;

	}

	/**
	 * Retrieves a description of the stored procedures available in a catalog.
	 * 
	 * <P>
	 * Only procedure descriptions matching the schema and procedure name
	 * criteria are returned. They are ordered by PROCEDURE_SCHEM and
	 * PROCEDURE_NAME.
	 * 
	 * <P>
	 * Each procedure description has the following columns: 1.PROCEDURE_CAT
	 * String => procedure catalog (may be null) 2. PROCEDURE_SCHEM String =>
	 * procedure schema (may be null) 3. PROCEDURE_NAME String => procedure name
	 * 4. Reserved for future use 5. Reserved for future use 6. Reserved for
	 * future use 7. REMARKS String => explanatory comment on the procedure 8.
	 * PROCEDURE_TYPE short => kind of procedure:
	 * 
	 * 1. <LI> procedureResultUnknown - May return a result 2. <LI>
	 * procedureNoResult - Does not return a result 3. <LI>
	 * procedureReturnsResult - Returns a result
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schemaPattern
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param procedureNamePattern
	 *            a procedure name pattern
	 * @return ResultSet each row is a procedure description
	 * @exception SQLException
	 *                if a database-access error occurs
	 * 
	 * @see #getSearchStringEscape
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern,
			String procedureNamePattern) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getProcedures");
		}

		if (m_Session == null)
			return null;

		// A missing session or attach returns null here, before any version check is made.
		if (m_Attach == null)
			return null;

		// Only sessions at version 10 or above send the procedure request to the database. Older
		// sessions still get a DatacomResultSetPro, but it is built over a fresh Query that was
		// never executed or fetched. The same threshold is used by supportsStoredProcedures and
		// allProceduresAreCallable, so all three agree for any given session.
		if (m_Session.getVersion() >= 10) {

			m_Query = new Query(m_Session);

			// DB2WGetProcedures FetchSID
			try {
				m_Query.wGetProcedures(m_Attach, catalog, schemaPattern,
						procedureNamePattern);
				m_Query.fetch(m_Attach);

			} catch (DBIOException e) {
				// In both exception cases the new Query has already replaced m_Query before the
				// exception leaves this method.
				throw getSQLException(e);
			} catch (DBSQLException e) {
				throw getSQLException(e);
			}

		} else
			m_Query = new Query(m_Session);


		// return get dictionary resultset
		m_Resultset = new DatacomResultSetPro(null, m_Query, m_Attach, m_Session);

		if (traceEntry()) {
			trace("EXIT getProcedures");
		}
		return m_Resultset;

	}

	/**
	 * Method getProcedureColumns 
	 * 
	 * @param catalog	String 
	 * @param schemaPattern	String 
	 * @param procedureNamePattern	String 
	 * @param columnNamePattern	String 
	 * 
	 * @return ResultSet
	 */
	public ResultSet getProcedureColumns(String catalog,
			String schemaPattern, String procedureNamePattern,
			String columnNamePattern) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getProcedures");
		}

		if (m_Session == null)
			return null;

		// A missing session or attach returns null before any version check.
		if (m_Attach == null)
			return null;



		// Same version gate as getProcedures. Below 10 the DatacomResultSetProCols is built over
		// an unexecuted Query. The session is passed to it in both cases.
		if (m_Session.getVersion() >= 10) {

			m_Query = new Query(m_Session);

			// DB2WGetProcedureColumns FetchSID
			try {
				m_Query.wGetProcedureColumns(m_Attach, catalog, schemaPattern,
						procedureNamePattern, columnNamePattern);
				m_Query.fetch(m_Attach);

			} catch (DBIOException e) {
				throw getSQLException(e);
			} catch (DBSQLException e) {
				throw getSQLException(e);
			}

		} else
			m_Query = new Query(m_Session);

		// return get dictionary resultset
		m_Resultset = new DatacomResultSetProCols(null, m_Query, m_Attach, m_Session);

		if (traceEntry()) {
			trace("EXIT getProcedureColumns");
		}
		return m_Resultset;
	}

	/**
	 * What's the database vendors prefered term for "procedure" (Procedure)
	 * 
	 * @return "Procedure"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getProcedureTerm() throws SQLException {
		if (traceEntry()) {
			trace("getProcedureTerm return (Procedure)");
		}
		return "Procedure";
	}

	/**
	 * get the schema names available in this database. Be careful of possible
	 * case mapping when passing the schema name generated by this method
	 * elsewhere.
	 * 
	 * <P>
	 * The schema column is:
	 * 
	 * <OL>
	 * <LI><B>TABLE_SCHEM</B> String => schema name
	 * </OL>
	 * 
	 * @return ResultSet each row has a single String column that is a schema
	 *         name
	 * 
	 * @exception SQLException
	 */
	public ResultSet getSchemas() throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getSchemas");
		}

		// Only one column, ENTITY_NAME, is selected. It is renamed below so that callers see the
		// column name TABLE_SCHEM. The string constants in the WHERE clause are passed to the
		// database exactly as written.
		String sqltext = "SELECT ENTITY_NAME FROM SYSADM.AUTHORIZATION WHERE STATUS = 'P' AND AUTH_USAGE = 'S' ";

		// A new statement is created on this object's session and attach for every call. It is not
		// stored in a field, so only the returned result set remains reachable from the caller.
		Statement stmt = new DatacomStatement(m_Session, m_Attach, true, 75868,
				true);

		// Any exception from executeQuery propagates to the caller unchanged.
		ResultSet rs = stmt.executeQuery(sqltext);
		// The cast expects executeQuery to return a DatacomResultSet. Any other ResultSet type
		// would throw ClassCastException before the column is renamed.
		DatacomResultSet rset = (DatacomResultSet) rs;

		// report the first column as TABLE_SCHEM
		rset.setColumn(0, "TABLE_SCHEM");

		if (traceEntry()) {
			trace("EXIT getSchemas");
		}
		return rs;

	}

	/**
	 * What's the datacom Authid (Authid)
	 * 
	 * @return the database vendor preferred term
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getSchemaTerm() throws SQLException {
		if (traceEntry()) {
			trace("getSchemaTerm return(Authid)");
		}
		return "Authid";
	}

	/**
	 * This is the string that can be used to escape wildcard characters. This
	 * is the string that can be used to escape '_' or '%' in catalog search
	 * parameters that are a pattern (and therefore use one of the wildcard
	 * characters).
	 * 
	 * <P>
	 * The '_' character represents any single character; the '%' character
	 * represents any sequence of zero or more characters.
	 * 
	 * @return \
	 */
	public String getSearchStringEscape() throws SQLException {
		if (traceEntry()) {
			trace("getSearchStringEscape return(\\)");
		}
		// The Java literal "\\" is a single backslash character.
		return "\\";
	}

	// ---------------------------------------------------------------------
	// Functions describing which features are supported

	/**
	 * get a comma separated list of all a database's SQL keywords that are NOT
	 * also SQL92 keywords.
	 * 
	 * @return the keywords for the Datacom version of the session
	 * @exception SQLException
	 *                if an error occurs in determining this string
	 */
	public String getSQLKeywords() throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getSQLKeywords");
		}
		String keywords = "";

		// Checks run from the newest version down. Any version of 90 or above gets only CONCAT,
		// exactly 81 gets the short list, and anything below 81 gets the long list. Versions 82
		// through 89 match no branch and return the initial empty string.
		if (m_Session.getVersion() >= 90)

			// support for CONCAT

			keywords = "CONCAT";

		else if (m_Session.getVersion() == 81)
			// DB2 keywords not in SQL92 top 20 only
			keywords = "CONCAT,OPTIMIZE OR";

		else if (m_Session.getVersion() < 81)

			// DB2 keywords not in SQL92
			keywords = "AREA,COMMENT,DAYS,DEFAULT," + "EUR,EXCLUSIVE,"
					+ "GRANTED," + "HOURS," + "INT,ISO,JIS," + "LOCK,"
					+ "MICROSECOND,MICROSECONDS," + "MINUTES,MODE,MODIFY,"
					+ "MONTHS";

		if (traceEntry()) {
			trace("EXIT getSQLKeywords return(" + keywords + ")");
		}

		return keywords;
	}

	/**
	 * get a comma separated list of string functions (NONE)
	 * 
	 * @return the list of string functions. Use the JDBC "escape" syntax to
	 *         call these
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getStringFunctions() throws SQLException {
		if (traceEntry()) {
			trace("getStringFunctions return()");
		}
		// An empty string means no string functions are listed.
		return "";
	}

	/**
	 * get a comma separated list of system functions (NONE)
	 * 
	 * @return list of system functions
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getSystemFunctions() throws SQLException {
		if (traceEntry()) {
			trace("getSystemFunctions return()");
		}
		// An empty string means no system functions are listed.
		return "";
	}

	/**
	 * get a description of the tables available in a catalog.
	 * 
	 * <P>
	 * Only table descriptions matching the catalog, schema, table name and type
	 * criteria are returned. They are ordered by TABLE_SCHEM, TABLE_TYPE and
	 * TABLE_NAME.
	 * 
	 * <P>
	 * Each table description has the following columns:
	 * 
	 * <OL>
	 * <LI><B>TABLE_CAT</B> String => table catalog (may be null)
	 * <LI><B>TABLE_SCHEM</B> String => table schema (may be null)
	 * <LI><B>TABLE_NAME</B> String => table name
	 * <LI><B>TABLE_TYPE</B> String => table type. Typical types are "TABLE",
	 * "VIEW", "SYSTEM TABLE", "GLOBAL TEMPORARY", "LOCAL TEMPORARY", "ALIAS",
	 * "SYNONYM".
	 * <LI><B>REMARKS</B> String => explanatory comment on the table
	 * </OL>
	 * 
	 * <P>
	 * Note: Some databases may not return information for all tables.
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schemaPattern
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param tableNamePattern
	 *            a table name pattern
	 * @param types
	 *            a list of table types to include; NULL returns all types
	 * @return ResultSet - each row is a table description
	 * 
	 * @exception SQLException
	 *                if a database-access error occurs.
	 * 
	 * @see #getSearchStringEscape
	 */
	public ResultSet getTables(String catalog, String schemaPattern,
			String tableNamePattern, String[] types) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getTables");
		}

		if (m_Session == null)
			return null;

		// A missing session or attach returns null instead of a table list.
		if (m_Attach == null)
			return null;

		m_Query = new Query(m_Session);

		// DB2WGetTables FetchSID
		try {
			// A null types array is passed through as is. The javadoc states that null selects all
			// table types.
			m_Query.wGetTables(m_Attach, catalog, schemaPattern,
					tableNamePattern, types);
			m_Query.fetch(m_Attach);

		} catch (DBIOException e) {
			throw getSQLException(e);
		} catch (DBSQLException e) {
			throw getSQLException(e);
		}

		// return get dictionary resultset
		m_Resultset = new DatacomResultSet(null, m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getTables");
		}
		return m_Resultset;
	}

	/**
	 * get a description of the access rights for each table available in a
	 * catalog. Note that a table privilege applies to one or more columns in
	 * the table it is not valid for all the columns in the table.
	 * 
	 * <P>
	 * Only privileges matching the schema and table name criteria are returned.
	 * They are ordered by TABLE_SCHEM, TABLE_NAME, and PRIVILEGE.
	 * 
	 * <P>
	 * Each privilege description has the following columns:<BR>
	 * 1) TABLE_CAT String => table catalog (may be null)<BR>
	 * 2) TABLE_SCHEM String => table schema (may be null)<BR>
	 * 3) TABLE_NAME String => table name<BR>
	 * 4) GRANTOR => grantor of access (may be null)<BR>
	 * 5) GRANTEE String => grantee of access<BR>
	 * 6) PRIVILEGE String => name of access (SELECT,<BR>
	 * INSERT, UPDATE, REFRENCES, ...)<BR>
	 * 7) IS_GRANTABLE String => "YES" if grantee is permitted to grant to
	 * others; "NO" if not; null if unknown
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schemaPattern
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param tableNamePattern
	 *            a table name pattern
	 * @return ResultSet - each row is a table privilege description
	 * 
	 * @see #getSearchStringEscape
	 */
	public ResultSet getTablePrivileges(String catalog, String schemaPattern,
			String tableNamePattern) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getTablePrivileges");
		}
		// DB2 SQLTablePrivleges

		m_Query = new Query(m_Session);

		// Only the Query and the attach are passed on. The catalog, schema and table pattern do
		// not reach the result set.
		m_Resultset = new DatacomResultSetTabPriv(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getTablePrivileges");
		}

		return m_Resultset;
	}

	/**
	 * get the table types available in this database. The results are ordered
	 * by table type.
	 * 
	 * <P>
	 * The table type is:
	 * 
	 * <OL>
	 * <LI><B>TABLE_TYPE</B> String => table type. Typical types are "TABLE",
	 * "VIEW", "SYSTEM TABLE", "GLOBAL TEMPORARY", "LOCAL TEMPORARY", "ALIAS",
	 * "SYNONYM".
	 * </OL>
	 * 
	 * @return ResultSet - each row has a single String column that is a table
	 *         type
	 * 
	 * @exception SQLException
	 */
	public ResultSet getTableTypes() throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getTableTypes");
		}

		// No request is sent. The list of table types comes only from DatacomResultSetTtypes.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetTtypes(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getTableTypes(" + m_Resultset + ")");
		}
		return m_Resultset;
	}

	/**
	 * get a comma separated list of time and date functions
	 * 
	 * @return the list
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getTimeDateFunctions() throws SQLException {
		if (traceEntry()) {
			trace("EXIT getTimeDateFunctions return(DAY,HOUR,MINUTE,MONTH,SECOND,YEAR)");
		}
		// The list is comma separated with no spaces, the form the JDBC escape syntax expects.
		return "DAY,HOUR,MINUTE,MONTH,SECOND,YEAR";
	}

	/**
	 * get a description of all the standard SQL types supported by this
	 * database. They are ordered by DATA_TYPE and then by how closely the data
	 * type maps to the corresponding JDBC SQL type.
	 * 
	 * <P>
	 * Each type description has the following columns:
	 * <OL>
	 * <LI><B>TYPE_NAME</B> String => Type name
	 * <LI><B>DATA_TYPE</B> int => SQL data type from java.sql.Types
	 * <LI><B>PRECISION</B> int => maximum precision
	 * <LI><B>LITERAL_PREFIX</B> String => prefix used to quote a literal (may
	 * be null)
	 * <LI><B>LITERAL_SUFFIX</B> String => suffix used to quote a literal (may
	 * be null)
	 * <LI><B>CREATE_PARAMS</B> String => parameters used in creating the type
	 * (may be null)
	 * <LI><B>NULLABLE</B> short => can you use NULL for this type.
	 * <LI><B>typeNoNulls</B> - does not allow NULL values
	 * <LI><B>typeNullable</B> - allows NULL values
	 * <LI><B>typeNullableUnknown</B> - nullability unknown
	 * <LI><B>CASE_SENSITIVE</B> boolean=> is it case sensitive.
	 * <LI><B>SEARCHABLE</B> short => can you use "WHERE" based on this
	 * type:
	 * <LI><B>typePredNone</B> -
	 * No support
	 * <LI><B>typePredChar</B> -
	 * Only supported with WHERE .. LIKE
	 * <LI><B>typePredBasic</B> -
	 * Supported except for WHERE .. LIKE
	 * <LI><B>typeSearchable</B> -
	 * Supported for all WHERE ...
	 * <LI><B>UNSIGNED_ATTRIBUTE</B> boolean => is it unsigned.
	 * <LI><B>FIXED_PREC_SCALE</B> boolean => can it be a money value.
	 * <LI><B>AUTO_INCREMENT</B> boolean => can it be used for an auto-increment
	 * value.
	 * <LI><B>LOCAL_TYPE_NAME</B> String => localized version of type name (may
	 * be null)
	 * <LI><B>MINIMUM_SCALE</B> short => minimum scale supported
	 * <LI><B>MAXIMUM_SCALE</B> short => maximum scale supported
	 * <LI><B>SQL_DATA_TYPE</B> int => unused
	 * <LI><B>SQL_DATETIME_SUB</B> int => unused
	 * <LI><B>NUM_PREC_RADIX</B> int => usually 2 or 10
	 * </OL>
	 * 
	 * @return ResultSet - each row is a SQL type description
	 * 
	 * @exception SQLException
	 */
	public ResultSet getTypeInfo() throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getTypeInfo");
		}
		// No request is sent. The type descriptions come only from DatacomResultSetTinfo.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetTinfo(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getTypeInfo(" + m_Resultset + ")");
		}
		return m_Resultset;

	}

	/**
	 * What's the url for the database (jdbc:datacom:)
	 * 
	 * @return the url
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public String getURL() throws SQLException {
		if (traceEntry()) {
			trace("getURL return(jdbc:datacom:" + m_url + ")");
		}
		// Puts back the same 13-character prefix that the constructor removed, so a url of
		// "jdbc:datacom:abc" given to the constructor comes back unchanged. If the prefix is
		// changed in one place, it must be changed in both.
		return "jdbc:datacom:" + m_url;
	}

	// -----------------------------------------------------------

	/**
	 * What's our username as known to the database (What ever was set on
	 * connect)
	 * 
	 * @return our database user name
	 * @exception SQLException
	 *                thrown on database access error
	 */
	public String getUserName() throws SQLException {
		if (traceEntry()) {
			trace("EXIT getUserName return(" + m_userName.trim() + ")");
		}

		// Trims leading and trailing blanks, so a stored user name of "USER1   " is returned as
		// "USER1". A null user name passed to the constructor makes this call throw
		// NullPointerException, as does the trace line above it.
		return m_userName.trim();
	}

	// -----------------------------------------------------------

	/**
	 * get a description of a table's columns that are automatically updated when
	 * any value in a row is updated. They are unordered.
	 * 
	 * <P>
	 * Each column description has the following columns:
	 * <OL>
	 * <LI><B>SCOPE</B> short => is not used
	 * <LI><B>COLUMN_NAME</B> String => column name
	 * <LI><B>DATA_TYPE</B> short => SQL data type from java.sql.Types
	 * <LI><B>TYPE_NAME</B> String => Data source dependent type name
	 * <LI><B>COLUMN_SIZE</B> int => precision
	 * <LI><B>BUFFER_LENGTH</B> int => length of column value in bytes
	 * <LI><B>DECIMAL_DIGITS</B> short => scale
	 * <LI><B>PSEUDO_COLUMN</B> short => is this a pseudo column like an Oracle
	 * ROWID
	 * <LI><B>versionColumnUnknown</B> - may or may not be pseudo column
	 * <LI><B>versionColumNotPseudo</B> - is NOT a pseudo column
	 * <LI><B>versionColumnPseudo</B>   - is a pseudo column
	 * </OL>
	 * 
	 * @param catalog
	 *            a catalog name; "" retrieves those without a catalog
	 * @param schema
	 *            a schema name pattern; "" retrieves those without a schema
	 * @param table
	 *            a table name
	 * @return ResultSet - each row is a column description
	 * 
	 * @exception SQLException
	 *                if a database-access error occurs
	 */
	public ResultSet getVersionColumns(String catalog, String schema,
			String table) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getVersionColumns");
		}
		// No request is sent. The rows come only from DatacomResultSetVerCol, which is given no
		// table name.
		m_Query = new Query(m_Session);

		m_Resultset = new DatacomResultSetVerCol(m_Query, m_Attach);

		if (traceEntry()) {
			trace("EXIT getVersionColumns");
		}
		return m_Resultset;
	}

	/**
	 * Is the catalog at the start of fully qualified table name (False)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean isCatalogAtStart() throws SQLException {
		if (traceEntry()) {
			trace("isCatalogAtStart return(false)");
		}
		return false;
	}

	/**
	 * Is the database in read-only mode.
	 * 
	 * @return "true" if so
	 * @exception SQLException
	 */
	public boolean isReadOnly() throws SQLException {
		if (traceEntry()) {
			trace("isReadOnly return(" + m_Session.getreadOnly() + ")");
		}
		// The answer comes from the session, so it reflects the session's current state, not the
		// readonly flag passed to this object's constructor.
		return m_Session.getreadOnly();
	}

	/**
	 * Is the concatenation of a NULL and a non-NULL value NULL (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean nullPlusNonNullIsNull() throws SQLException {
		if (traceEntry()) {
			trace("nullPlusNonNullIsNull return(true)");
		}
		return true;
	}

	/**
	 * Are NULL values sorted at the end regardless of sort order (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean nullsAreSortedAtEnd() throws SQLException {
		if (traceEntry()) {
			trace("nullsAreSortedAtEnd return(false)");
		}
		return false;
	}

	/**
	 * Are NULL values sorted at the start regardless of sort order (False)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean nullsAreSortedAtStart() throws SQLException {
		if (traceEntry()) {
			trace("EXIT nullsAreSortedAtStart return(false)");
		}
		return false;
	}

	/**
	 * Are NULL values sorted high. Sorted high - Null values are sorted higher
	 * than all other values.
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean nullsAreSortedHigh() throws SQLException {
		if (traceEntry()) {
			trace("nullsAreSortedHigh return(true)");
		}
		// Of the four null-ordering methods, only this one returns true, so callers read nulls as
		// sorting above every other value.
		return true;
	}

	/**
	 * Are NULL values sorted low. Sorted low - Null values are sorted lower
	 * than all other values. (False)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean nullsAreSortedLow() throws SQLException {
		if (traceEntry()) {
			trace("nullsAreSortedLow return(false)");
		}
		return false;
	}

	// ---------------------------------------------------------------------
	// Functions describing a table's implementation

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as case
	 * insensitive and store them in lower case (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean storesLowerCaseIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("storesLowerCaseIdentifiers return(false)");
		}
		return false;
	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as case
	 * insensitive and store them in lower case (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("storesLowerCaseQuotedIdentifiers return(false)");
		}
		return false;
	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as case
	 * insensitive and store them in mixed case.
	 * 
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean storesMixedCaseIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("EXIT storesMixedCaseIdentifiers return(false)");
		}
		return false;
	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as case
	 * sensitive and store them in mixed case.
	 * 
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("EXIT supportsMixedCaseQuotedIdentifiers return(true)");
		}
		// Quoted names are reported as case sensitive. All three storesXxxCaseQuotedIdentifiers
		// methods return false, in keeping with this.
		return true;
	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as case
	 * insensitive and store them in upper case (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean storesUpperCaseIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("ENTRY storesUpperCaseIdentifiers");
		}

		if (traceEntry()) {
			trace("EXIT storesUpperCaseIdentifiers");
		}
		// Of storesUpperCaseIdentifiers, storesLowerCaseIdentifiers and
		// storesMixedCaseIdentifiers, only this one returns true. Unquoted names are reported as
		// folded to upper case.
		return true;
	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as case
	 * insensitive and store them in upper case (false)
	 * 
	 * @return "False"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("storesUpperCaseQuotedIdentifiers return(false)");
		}
		return false;
	}

	/**
	 * Are ALTER TABLE with add coumn allowed( true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsAlterTableWithAddColumn() throws SQLException {
		if (traceEntry()) {
			trace("supportsAlterTableWithAddColumn return(true)");
		}
		return true;
	}

	/**
	 * Are ALTER TABLE with drop coumn allowed( true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsAlterTableWithDropColumn() throws SQLException {
		if (traceEntry()) {
			trace("supportsAlterTableWithDropColumn return(false)");
		}
		return true;
	}

	/**
	 * Does the database support the ANSI92 entry level SQL grammar. Datacom/DB
	 * does (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsANSI92EntryLevelSQL() throws SQLException {
		if (traceEntry()) {
			trace("supportsANSI92EntryLevelSQL return(true)");
		}
		return true;
	}

	/**
	 * Does the database support the ANSI92 full SQL grammar. Datacom/DB does
	 * not(false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsANSI92FullSQL() throws SQLException {
		if (traceEntry()) {
			trace("supportsANSI92FullSQL return(false)");
		}
		return false;
	}

	/**
	 * Does the database support the ANSI92 intermediate SQL grammar. Datacom/DB
	 * does not(false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsANSI92IntermediateSQL() throws SQLException {
		if (traceEntry()) {
			trace("supportsANSI92IntermediateSQL return(false)");
		}
		return false;
	}

	/**
	 * Are catalog allowed in data manipulation
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCatalogsInDataManipulation() throws SQLException {
		if (traceEntry()) {
			trace("supportsCatalogsInDataManipulation return(false)");
		}
		return false;
	}

	/**
	 * Are catalog allowed in index definitions
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
		if (traceEntry()) {
			trace("supportsCatalogsInIndexDefinitions return(false)");
		}
		return false;
	}

	/**
	 * Are catalog allowed in priviledge definitions
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
		if (traceEntry()) {
			trace("supportsCatalogsInPrivilegeDefinitions return(false)");
		}
		return false;
	}

	/**
	 * Are catalog allowed in procedure calls
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCatalogsInProcedureCalls() throws SQLException {
		if (traceEntry()) {
			trace("supportsCatalogsInProcedureCalls return(false)");
		}
		return false;
	}

	/**
	 * Are catalog allowed in table definitions
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCatalogsInTableDefinitions() throws SQLException {
		if (traceEntry()) {
			trace("supportsCatalogsInTableDefinitions return(false)");
		}
		return false;
	}

	/**
	 * Are column aliasing allowed (AS)
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsColumnAliasing() throws SQLException {
		if (traceEntry()) {
			trace("EXIT supportsColumnAliasing return(true)");
		}
		return true;
	}

	/**
	 * Does the database support CONVERT functions (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsConvert() throws SQLException {
		if (traceEntry()) {
			trace("supportsConvert return(false)");
		}
		return false;
	}

	/**
	 * Does the database support CONVERT functions (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsConvert(int fromType, int toType)
			throws SQLException {
		if (traceEntry()) {
			trace("supportsConvert return(false)");
		}
		return false;
	}

	/**
	 * Does the database support the ODBC core SQL grammar (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCoreSQLGrammar() throws SQLException {
		if (traceEntry()) {
			trace("supportsCoreSQLGrammar return(true)");
		}
		return true;
	}

	/**
	 * Does the database support correlated subqueries (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsCorrelatedSubqueries() throws SQLException {
		if (traceEntry()) {
			trace("supportsCorrelatedSubqueries return(true)");
		}
		return true;
	}

	/**
	 * Does the database support data definition and data manipulation
	 * transactions (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsDataDefinitionAndDataManipulationTransactions()
			throws SQLException {
		if (traceEntry()) {
			trace("supportsDataDefinitionAndDataManipulationTransactions return(true)");
		}
		return true;
	}

	/**
	 * Does the database support data manipulation transactions only
	 * transactions (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsDataManipulationTransactionsOnly()
			throws SQLException {
		if (traceEntry()) {
			trace("supportsDataManipulationTransactionsOnly return(false)");
		}
		return false;
	}

	// ---------------------------------------------------------------------
	// Functions describing the supported grammar

	/**
	 * Does the database support different table correlation names (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsDifferentTableCorrelationNames() throws SQLException {
		if (traceEntry()) {
			trace("supportsDifferentTableCorrelationNames return(false)");
		}
		return false;
	}

	/**
	 * Does the database support expression in order by (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsExpressionsInOrderBy() throws SQLException {
		if (traceEntry()) {
			trace("supportsExpressionsInOrderBy return(false)");
		}
		return false;
	}

	/**
	 * Does the database support extended SQL grammar (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsExtendedSQLGrammar() throws SQLException {
		if (traceEntry()) {
			trace("supportsExtendedSQLGrammar return(false)");
		}
		return false;
	}

	/**
	 * Does the database support FULL OUTER JOINS (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsFullOuterJoins() throws SQLException {
		if (traceEntry()) {
			trace("supportsFullOuterJoins return(false)");
		}
		return false;
	}

	/**
	 * Does the database support GROUBY (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsGroupBy() throws SQLException {
		if (traceEntry()) {
			trace("supportsGroupBy return(true)");
		}
		return true;
	}

	/**
	 * Does the database support GROUBY with columnes not in the select clause
	 * (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsGroupByUnrelated() throws SQLException {
		if (traceEntry()) {
			trace("supportsGroupByUnrelated return(false)");
		}
		return false;
	}

	/**
	 * Does the database support GROUBY with columns not in the select clause
	 * when all select columns are in it (true)
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsGroupByBeyondSelect() throws SQLException {
		if (traceEntry()) {
			trace("supportsGroupByBeyondSelect return(true)");
		}
		return true;
	}

	/**
	 * Does the database support integrity enhancement facility (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsIntegrityEnhancementFacility() throws SQLException {
		if (traceEntry()) {
			trace("supportsIntegrityEnhancementFacility return(false)");
		}
		return false;
	}

	/**
	 * Does the database support LIKE with escape clause (true).
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsLikeEscapeClause() throws SQLException {
		if (traceEntry()) {
			trace("supportsLikeEscapeClause return(true)");
		}
		return true;
	}

	/**
	 * Does the database support limited outer joins (true).
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsLimitedOuterJoins() throws SQLException {
		if (traceEntry()) {
			trace("supportsLimitedOuterJoins return(true)");
		}
		return true;
	}

	/**
	 * Does the database support the ODBC minimum SQL grammar (true).
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsMinimumSQLGrammar() throws SQLException {
		if (traceEntry()) {
			trace("supportsMinimumSQLGrammar return(true)");
		}
		return true;
	}

	/**
	 * Does the database treat mixed case unquoted SQL identifiers as case
	 * sensitive and store them in mixed case (false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("supportsMixedCaseIdentifiers return(false)");
		}
		return false;
	}

	/**
	 * Does the database treat mixed case quoted SQL identifiers as case
	 * insensitive and store them in mixed case.
	 * 
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
		if (traceEntry()) {
			trace("storesMixedCaseQuotedIdentifiers return(false)");
		}
		return false;
	}

	/**
	 * Does the database support multiple result sets from a PreparedStatment
	 * (false).
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsMultipleResultSets() throws SQLException {
		if (traceEntry()) {
			trace("supportsMultipleResultSets return(false)");
		}
		return false;
	}

	/**
	 * Does the database support multiple transactions
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsMultipleTransactions() throws SQLException {
		if (traceEntry()) {
			trace("supportsMultipleTransactions return(true)");
		}
		return true;
	}

	/**
	 * Are defined not null columns allowed
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsNonNullableColumns() throws SQLException {
		if (traceEntry()) {
			trace("supportsNonNullableColumns return(true)");
		}
		return true;
	}

	/**
	 * Are cursot left open across a commit
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
		if (traceEntry()) {
			trace("supportsOpenCursorsAcrossCommit return(false)");
		}
		return false;
	}

	/**
	 * Are cursot left open across a rollback
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
		if (traceEntry()) {
			trace("supportsOpenCursorsAcrossRollback return(false)");
		}
		return false;
	}

	/**
	 * Are the statements left open across a commit
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
		if (traceEntry()) {
			trace("supportsOpenStatementsAcrossCommit return(false)");
		}
		return false;
	}

	/**
	 * Are the statements left open across a rollback
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
		if (traceEntry()) {
			trace("supportsOpenStatementsAcrossRollback return(false)");
		}
		return false;
	}

	/**
	 * Are order by column not the select clause allowed
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsOrderByUnrelated() throws SQLException {
		if (traceEntry()) {
			trace("supportsOrderByUnrelated return(false)");
		}
		return false;
	}

	/**
	 * Does the datbase support outer joins
	 * 
	 * @return false
	 * @exception SQLException
	 * 
	 */
	public boolean supportsOuterJoins() throws SQLException {
		if (traceEntry()) {
			trace("supportsOuterJoins return(false)");
		}
		return false;
	}

	/**
	 * Does the datbase support positioned deletes
	 * 
	 * @return true
	 * @exception SQLException
	 * 
	 */
	public boolean supportsPositionedDelete() throws SQLException {
		if (traceEntry()) {
			trace("supportsPositionedDelete return(true)");
		}
		return true;
	}

	/**
	 * Do we support positioned updates
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsPositionedUpdate() throws SQLException {
		if (traceEntry()) {
			trace("supportsPositionedUpdate return(true)");
		}
		return true;
	}

	/**
	 * Are schemas allowed in data manipulation
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSchemasInDataManipulation() throws SQLException {
		if (traceEntry()) {
			trace("supportsSchemasInDataManipulation return(true)");
		}
		return true;
	}

	/**
	 * Are schemass allowed in index definitions
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSchemasInIndexDefinitions() throws SQLException {
		if (traceEntry()) {
			trace("supportsSchemasInIndexDefinitions return(true)");
		}
		return true;
	}

	/**
	 * Are schemass allowed in priviledge definitions
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
		if (traceEntry()) {
			trace("supportsSchemasInPrivilegeDefinitions return(true)");
		}
		return true;
	}

	/**
	 * Are schemas allowed in procedure calls
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSchemasInProcedureCalls() throws SQLException {
		if (traceEntry()) {
			trace("supportsSchemasInProcedureCalls return(true)");
		}
		return true;
	}

	/**
	 * Are schemas allowed in table definitions
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSchemasInTableDefinitions() throws SQLException {
		if (traceEntry()) {
			trace("supportsSchemasInTableDefinitions return(true)");
		}
		return true;
	}

	/**
	 * Does the database support select for update (false).
	 * 
	 * @return "false"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSelectForUpdate() throws SQLException {
		if (traceEntry()) {
			trace("supportsSelectForUpdate return(false)");
		}
		return false;
	}

	/**
	 * Does the database support stored procedures.
	 * 
	 * @return true if stored procedures are supported in this version.
	 * @exception SQLException
	 * 
	 */
	public boolean supportsStoredProcedures() throws SQLException {
		if (traceEntry()) {
			trace("supportsStoredProcedures ");
		}

		// The version is read once here and used for the single comparison below.
		int version = m_Session.getVersion();


		// false if Datacom version less than 10
		if (version < 10)
			return false;
		// true if Datacom version greather than or equal to 10
		else
		{
			// Reached for version 10 and every higher value, including 81 and 90.
			return true;
		}
	}

	/**
	 * Are sub queries allowed in coparison (true) .
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSubqueriesInComparisons() throws SQLException {
		if (traceEntry()) {
			trace("supportsSubqueriesInComparisons return(true)");
		}
		return true;
	}

	/**
	 * Are subqueries allowed in exist
	 * 
	 * @return true
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSubqueriesInExists() throws SQLException {
		if (traceEntry()) {
			trace("supportsSubqueriesInExists return(true)");
		}
		return true;
	}

	/**
	 * Are subqueries allowed in IN
	 * 
	 * @return true
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSubqueriesInIns() throws SQLException {
		if (traceEntry()) {
			trace("supportsSubqueriesInIns return(true)");
		}
		return true;
	}

	/**
	 * Are subqueries allowed in quantified queries
	 * 
	 * @return true
	 * @exception SQLException
	 * 
	 */
	public boolean supportsSubqueriesInQuantifieds() throws SQLException {
		if (traceEntry()) {
			trace("supportsSubqueriesInQuantifieds return(true)");
		}
		return true;
	}

	/**
	 * Does the database support table correlation names 
	 * 
	 * @return true
	 * @exception SQLException
	 * 
	 */
	public boolean supportsTableCorrelationNames() throws SQLException {
		if (traceEntry()) {
			trace("supportsTableCorrelationNames return(true)");
		}
		return true;
	}

	/**
	 * Does the database support SQL Transactions (true) .
	 * 
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsTransactions() throws SQLException {
		if (traceEntry()) {
			trace("supportsTransactions return(true)");
		}
		return true;
	}

	/**
	 * Does the database support all transactions ioslation levels (true) .
	 * 
	 * @param level
	 * @return "true"
	 * @exception SQLException
	 * 
	 */
	public boolean supportsTransactionIsolationLevel(int level)
			throws SQLException {
		if (traceEntry()) {
			trace("supportsTransactionIsolationLevel return(true)");
		}
		return true;
	}

	/**
	 * Does the database support union with no duplicate rows
	 * 
	 * @return true
	 * @exception SQLException
	 * 
	 */
	public boolean supportsUnion() throws SQLException {
		if (traceEntry()) {
			trace("supportsUnion return(true)");
		}
		// UNION is reported as supported while UNION ALL is not. Tools may read this pair
		// separately.
		return true;
	}

	/**
	 * Does the database support UNION ALL
	 * 
	 * @return false
	 * @exception SQLException
	 * 
	 */
	public boolean supportsUnionAll() throws SQLException {
		if (traceEntry()) {
			trace("supportsUnionAll return(false)");
		}
		return false;
	}

	/**
	 * Does the database store tables in a local file. Datacom/DB is self
	 * contained ( false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean usesLocalFiles() throws SQLException {
		if (traceEntry()) {
			trace("usesLocalFiles return(false)");
		}
		return false;
	}

	/**
	 * Does the database store tables in a local file per table. Datacom/DB is
	 * self contained ( false)
	 * 
	 * @return "false"
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public boolean usesLocalFilePerTable() throws SQLException {
		if (traceEntry()) {
			trace("usesLocalFilePerTable return(false)");
		}
		return false;
	}

	/**
	 * What's the major version of the database
	 * 
	 * @return the version of the session
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getDatabaseMajorVersion() throws SQLException {
		if (traceEntry()) {
			trace("getDatabaseMajorVersion()");
		}

		// Major and minor version both return the same getVersion() value. For example, a session
		// reporting 90 yields 90 from both methods, so a caller cannot split the number into parts
		// with these two.
		return m_Session.getVersion();
	}

	/**
	 * What's the minor version of the database
	 * 
	 * @return the version of the session
	 * @exception SQLException
	 *                if an error occurs in determining this
	 */
	public int getDatabaseMinorVersion() throws SQLException {
		if (traceEntry()) {
			trace("getDatabaseMinorVersion()");
		}

		// Same source as getDatabaseMajorVersion, so both methods always return the same number.
		return m_Session.getVersion();
	}

	/**
	 * get the major version of JDBC this driver implements.
	 * @return major version of JDBC (e.g., 2.1 would return 2)
	 */

	public int getJDBCMajorVersion() throws SQLException {
		if (traceEntry()) {
			trace("getJDBCMajorVersion()");
		}

		// Together with getJDBCMinorVersion this reports JDBC 3.0.
		return 3;
	}

	/**
	 * get the minor version of JDBC this driver implements.
	 * @return minor version of JDBC (e.g., 2.1 would return 1)
	 */

	public int getJDBCMinorVersion() throws SQLException {
		if (traceEntry()) {
			trace("getJDBCMinorVersion()");
		}

		return 0;
	}

	/**
	 * What is the default ResultSet holdability
	 * @return default ResultSet holdability
	 */

	public int getResultSetHoldability() throws SQLException {
		if (traceEntry()) {
			trace("getResultSetHoldability()");
		}

		// Reads the default from the session's options object, so the value can differ between
		// connections instead of being fixed here.
		return ((DatacomSession) m_Session).options.getDefaultHoldability();
	}

	/**
	 * What is the indicator of the SQLSTATE string  
	 * @return sqlStateSQL99
	 */
	public int getSQLStateType() throws SQLException {
		if (traceEntry()) {
			trace("getSQLStateType()");
		}

		// The DatabaseMetaData constant for SQL:1999-style SQLSTATE values.
		return sqlStateSQL99;
	}

	/**
	 * Should we make a copy of the data in the CLOB/BLOB in order to update 
	 * @return true is we make a copy before using an updated in the current Resultset
	 */
	public boolean locatorsUpdateCopy() throws SQLException {
		if (traceEntry()) {
			trace("locatorsUpdateCopy()");
		}

		return false;
	}

	/**
	 * Do we support Batch updates ?
	 * @return true if Batch updates are supported
	 */
	public boolean supportsBatchUpdates() throws SQLException {
		if (traceEntry()) {
			trace("supportsBatchUpdates()");
		}
		return false;
	}

	/**
	 * Do we support getgenerated keys() ?
	 * @return true if supports getgenerated keys() are supported
	 */
	public boolean supportsGetGeneratedKeys() throws SQLException {
		if (traceEntry()) {
			trace("supportsGetGeneratedKeys()");
		}
		return false;
	}

	/**
	 * Do we support multiple open (PreparedStatment) ResultSet's on a given connect
	 * @return are multiple open (PreparedStatment) ResultSet's supported
	 */
	public boolean supportsMultipleOpenResults() throws SQLException {
		if (traceEntry()) {
			trace("supportsMultipleOpenResults()");
		}
		return false;
	}

	/**
	 * Do we support named parameters
	 * @return are named parameters  supported
	 */
	public boolean supportsNamedParameters() throws SQLException {
		if (traceEntry()) {
			trace("supportsNamedParameters()");
		}
		return false;
	}

	/**
	 * Do we support Savepoints
	 * @return are savepoints  supported
	 */
	public boolean supportsSavepoints() throws SQLException {
		if (traceEntry()) {
			trace("supportsSavepoints()");
		}
		return false;
	}

	/**
	 * Do we support statement pooling ?
	 * @return are statement pooling  supported
	 */
	public boolean supportsStatementPooling() throws SQLException {
		if (traceEntry()) {
			trace("supportsStatementPooling()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see its own deletes
	 * @return true is we can see our own deletes
	 */
	public boolean deletesAreDetected(int type) throws SQLException {
		if (traceEntry()) {
			trace("deletesAreDetected()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see its own inserts
	 * @return true if we can see our own inserts
	 */
	public boolean insertsAreDetected(int type) throws SQLException {
		if (traceEntry()) {
			trace("insertsAreDetected()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see others deletes
	 * @return true if this can be seen
	 */
	public boolean othersDeletesAreVisible(int type) throws SQLException {
		if (traceEntry()) {
			trace("othersDeletesAreVisible()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see other inserts
	 * @return true if can still see other inserts
	 */
	public boolean othersInsertsAreVisible(int type) throws SQLException {
		if (traceEntry()) {
			trace("othersInsertsAreVisible()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see others updates
	 * @return true if this can be seen
	 */
	public boolean othersUpdatesAreVisible(int type) throws SQLException {
		if (traceEntry()) {
			trace("othersUpdatesAreVisible()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see its own deletes
	 * @return true if this can be seen
	 */
	public boolean ownDeletesAreVisible(int type) throws SQLException {
		if (traceEntry()) {
			trace("ownDeletesAreVisible()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see its own inserts
	 * @return true if it can see its own inserts
	 */
	public boolean ownInsertsAreVisible(int type) throws SQLException {
		if (traceEntry()) {
			trace("ownInsertsAreVisible()");
		}
		return false;
	}

	/**
	 * Can a ResultSet see its own updates
	 * @return true if it can see its own updates
	 */
	public boolean ownUpdatesAreVisible(int type) throws SQLException {
		if (traceEntry()) {
			trace("ownUpdatesAreVisible()");
		}
		return false;
	}

	/**
	 * Does the database support the requested ResultSet holability
	 * @param holdability	int 
	 * @return true if the requested holdability is supported
	 */
	public boolean supportsResultSetHoldability(int holdability)
			throws SQLException {

		if (traceEntry()) {
			trace("supportsResultSetHoldability()");
		}

		// Both JDBC holdability constants are accepted. Any other integer returns false.
		switch (holdability) {
		case ResultSet.HOLD_CURSORS_OVER_COMMIT: {
			return true;
		}
		case ResultSet.CLOSE_CURSORS_AT_COMMIT: {
			return true;
		}
		default: {
			return false;
		}
		}

		}

	/**
	 * Does the database support the requested ResultSet type
	 * @param type	int 
	 * @return true only for ResultSet.TYPE_FORWARD_ONLY
	 */
	public boolean supportsResultSetType(int type) throws SQLException {
		if (traceEntry()) {
			trace("supportsResultSetType()");
		}

		// Only ResultSet.TYPE_FORWARD_ONLY is reported as supported.
		return type == ResultSet.TYPE_FORWARD_ONLY;
	}

	/**
	 * Can a ResultSet see its own updates ?
	 * @param type	int 
	 * @return true if updates can be seen
	 */
	public boolean updatesAreDetected(int type) throws SQLException {
		if (traceEntry()) {
			trace("updatesAreDetected()");
		}
		return false;
	}

	/**
	 * Does the database support the requested ResultSet concurrency
	 * @param type	int 
	 * @param concurrency	int 
	 * @return true if the requested ResultSet is supported
	 */
	public boolean supportsResultSetConcurrency(int type, int concurrency)
			throws SQLException {
		if (traceEntry()) {
			trace("supportsResultSetConcurrency()");
		}
		// Only forward-only, read-only result sets are reported as supported.
		return type == ResultSet.TYPE_FORWARD_ONLY && concurrency == ResultSet.CONCUR_READ_ONLY;
	}

	/**
	 * get the Connection that generated this metadata
	 * @return Connection
	 */

	public Connection getConnection() throws SQLException {
		if (traceEntry()) {
			trace("getConnection()");
		}

		// Returns the inherited connect field. This class never assigns it.
		return connect;
	}

	/**
	 * Returns null rather than an empty result set, so callers must test for null before reading
	 * rows.
	 */
	public ResultSet getUDTs(String catalog, String schemaPattern,
			String typeNamePattern, int[] types) throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getUDTs");
		}
		return null;
	}

	/**
	 * get a description of the table hierarchies defined in a particular
	 * schema in this database; not supported.
	 * 
	 * @param catalog a catalog name; "" retrieves those without a catalog 
	 * @param schemaPattern a schema name pattern; "" retrieves those without a schema 
	 * @param tableNamePattern a table name pattern
	 * @return null
	 * @exception SQLException 
	 */
	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern)
			throws SQLException {
		if (traceEntry()) {
			trace("getSuperTables()");
		}

		return null;
	}

	/**
	 * get a description of the user-defined type (UDT) hierarchies defined in
	 * a particular schema in this database; not supported.
	 * 
	 * @param catalog a catalog name; "" retrieves those without a catalog 
	 * @param schemaPattern a schema name pattern; "" retrieves those without a schema 
	 * @param typeNamePattern a UDT name pattern; may be a fully qualified name 
	 * @return null
	 * @exception SQLException 
	 */
	public ResultSet getSuperTypes(String catalog, String schemaPattern,
			String typeNamePattern) throws SQLException {
		if (traceEntry()) {
			trace("getSuperTypes()");
		}
		return null;
	}

	/**
	 * get a description of the attributes of user-defined types; not supported.
	 * @param catalog		String 
	 * @param schemaPattern	String 
	 * @param typeNamePattern	String 
	 * @param attributeNamePattern	String 
	 * @return null
	 */
	public ResultSet getAttributes(String catalog, String schemaPattern,
			String typeNamePattern, String attributeNamePattern)
			throws SQLException {
		if (traceEntry()) {
			trace("ENTRY getAttributes");
		}

		return null;
	}

	public RowIdLifetime getRowIdLifetime() throws SQLException {
		throwNotSupportedException("getRowIdLifetime");
		return null;
	}

	public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
		throwNotSupportedException("getSchemas", catalog + ", " + schemaPattern);
		return null;
	}

	public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
		throwNotSupportedException("supportsStoredFunctionsUsingCallSyntax");
		return false;
	}

	public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
		throwNotSupportedException("autoCommitFailureClosesAllResultSets");
		return false;
	}

	public ResultSet getClientInfoProperties() throws SQLException {
		throwNotSupportedException("getClientInfoProperties");
		return null;
	}

	public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
		throwNotSupportedException("getFunctions", catalog + ", " + schemaPattern + ", " + functionNamePattern);
		return null;
	}

	public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
		throwNotSupportedException("getFunctionColumns", catalog + ", " + schemaPattern + ", " + functionNamePattern + ", " + columnNamePattern);
		return null;
	}

	public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
		throwNotSupportedException("getPseudoColumns", catalog + ", " + schemaPattern + ", " + tableNamePattern + ", " + columnNamePattern);
		return null;
	}

	public boolean generatedKeyAlwaysReturned() throws SQLException {
		throwNotSupportedException("generatedKeyAlwaysReturned");
		return false;
	}

} // end CLASS
