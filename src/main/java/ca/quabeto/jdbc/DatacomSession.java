package ca.quabeto.jdbc;

import ca.quabeto.db.DBException;
import ca.quabeto.db.Node;
import ca.quabeto.db.Session;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.util.Hashtable;

/**
 * The DatacomSession class extends the Session class. It overrides methods that JDBC does not want to permit due to
 * transaction manager interactions.
 * 
 */
class DatacomSession extends Session {
    DatacomConnectionInterface connect; // Java connection
    public DatacomConnectOptions options; // connection options
    boolean catalog = false;
    boolean readOnly = false;
    /**
     * New sessions start at read committed isolation.
     */
    int isolation = Connection.TRANSACTION_READ_COMMITTED;
    boolean started = false;
    boolean updated = false;
    private Hashtable cursorTable;
    private Hashtable preparedTable;
    static Class preparedStatementClass;

    DatacomSession(Node node, DatacomConnectionInterface con) {
        super(node);
        connect = con;
        // con must also be a DatacomJdbcObject, or this cast throws ClassCastException.
        options = ((DatacomJdbcObject) con).options;
        cursorTable = new Hashtable();
        preparedTable = new Hashtable();
    }

    /**
     * Reads the given field from this session by reflection, and throws if it is not accessible.
     */
    protected Object get(Field fld) throws IllegalAccessException {
        return (fld.get(this));
    }

    public synchronized void commit() throws DBException {
        // intentionally does nothing
    }

    /**
     * check if there is any cursor openning
     */
    synchronized boolean hasCursorOpen() {
        if (cursorTable.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * check if there is any prepared statement
     */
    synchronized boolean hasPreparedStmt() {
        // contains() checks values, not keys. It is true only if some entry's value is the
        // PreparedStatement Class object, which is cached once in a static field.
        if (preparedTable.contains((preparedStatementClass == null) ? preparedStatementClass = java.sql.PreparedStatement.class
                : preparedStatementClass)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * resets transaction state
     */
    synchronized void resetState() {
        // Clearing both tables makes hasCursorOpen() and hasPreparedStmt() return false until new
        // entries are added.
        started = false;
        updated = false;
        cursorTable.clear();
        preparedTable.clear();
    }
}
