package ca.quabeto.jdbc;

import ca.quabeto.io.TraceOutput;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;

/**
 * An object that implements this DataSource object returns a connection
 * that is a connection which will automatically participate in  pooling.
 * <p>The Datacom implementation currently ignores the hints supplied
 * by the following properties: maxStatements, initialPoolSize,
 * minPoolSize, maxPoolSize, maxIdleTime and propertyCycle
 *
 *
 */
@SuppressWarnings("nls")
public class DatacomConnectionPoolDataSource
            extends DatacomDataSource
            implements ConnectionPoolDataSource, Serializable {

    /**
     * Hides the superclass field of the same name, so code in this class reads its own copy.
     */
    @SuppressWarnings("hiding")
    int     maxStatements;
    /**
     * The pool sizing and timing fields are only stored, returned and listed; nothing in this
     * class acts on them.
     */
    int     initialPoolSize;
    int     minPoolSize;
    int     maxPoolSize;
    int     maxIdleTime;
    int     propertyCycle;

/**
 * Statement pooling is not supported; the maximum number of statements
 * is always set to 0.
 * @param max   requested maximum number of statements in the pool (ignored).
 */
    @SuppressWarnings("hiding")
    public synchronized void setMaxStatements(int max) {
        // The argument is ignored, so getMaxStatements always returns 0 once this has been called.
        this.maxStatements = 0;
    }

/**
 * @return the maximum number of statements that the pool will permit.
 */
    public synchronized int getMaxStatements() {
        return this.maxStatements;
    }

/**
 * @param size the number of PooledConnections to create when the pool is
 *              initialized.
 */
    public synchronized void setInitialPoolSize(int size) {
        this.initialPoolSize = size;
    }

/**
 * @return  number of connections that is created when the pool is
 *              initialized.
 */
    public synchronized int getInitialPoolSize() {
        return this.initialPoolSize;
    }

/**
 * @param size  the minimum number of PooledConnections.
 */
    public synchronized void setMinPoolSize(int size) {
        this.minPoolSize = size;
    }

/**
 * @return    the minimum number of PooledConnections.
 */
    public synchronized int getMinPoolSize() {
        return this.minPoolSize;
    }

/**
 * @param   size    the maximum number of PooledConnections.
 */
    public synchronized void setMaxPoolSize(int size) {
        this.maxPoolSize = size;
    }

/*
 * @return    the maximum number of PooledConnections.
 */
    public synchronized int getMaxPoolSize() {
        return this.maxPoolSize;
    }

/**
 * @param   time    the number of seconds that a physical connection
 *              should remain unused in the pool before the connection
 *              is closed
 */
    public synchronized void setMaxIdleTime(int time) {
        this.maxIdleTime = time;
    }

/**
 * @return the number of seconds that a physical connection should remain
 *              unused in the pool before the connection is closed.
 */
    public synchronized int getMaxIdleTime() {
        return this.maxIdleTime;
    }

/**
 * @param cycle Indicates the cycle time in seconds before property changes
 *              are enforced on existing connections.
 */
    public synchronized void setPropertyCycle(int cycle) {
        this.propertyCycle = cycle;
    }

/*
 * @return      Number of seconds before property changes
 *              are enforced on existing connections.
 */
    public synchronized int getPropertyCycle() {
        return this.propertyCycle;
    }

    @Override
    public void list(TraceOutput out) {
        if (out == null) return;

        // Holding the lock on out keeps the base listing and these lines together when other
        // threads write to the same output.
        synchronized (out) {
            super.list(out);
            out.println("initialPoolSize = " + initialPoolSize);
            out.println("minPoolSize     = " + minPoolSize);
            out.println("maxPoolSize     = " + maxPoolSize);
            out.println("maxIdleTime     = " + maxIdleTime);
            out.println("maxStatements   = " + maxStatements);
            out.println("propertyCycle   = " + propertyCycle);
        }
    }

/**
 * Creates and returns a connection that can participate in pooling.
 *
 * @return  a connection thta can participate in pooling.
 */
    public synchronized PooledConnection getPooledConnection()
                                        throws SQLException {
        // This calls the superclass method directly because this class's own getConnection always
        // throws.
        Connection conn = super.getConnection();
        // Throws ClassCastException if the base connection is not a DatacomJdbcObject.
        return new DatacomPooledConnection((DatacomJdbcObject)conn);
    }

/**
 * Creates and returns a connection that can participate in pooling.
 *
 * @param user The user name name used for establishing this connection.
 * @param password The password used for establishing this connection.
 */
    public synchronized PooledConnection getPooledConnection(String user, String password)
                                        throws SQLException {
        // Goes to the superclass for the same reason as the no-argument version, so credentials
        // reach the real login.
        Connection conn = super.getConnection(user, password);
        return new DatacomPooledConnection((DatacomJdbcObject)conn);
    }

    /**
     * @see DatacomDataSource#getConnection()
     */
    @Override
    public Connection getConnection() throws SQLException {
        // Plain connections are refused here; callers must use getPooledConnection.
        throw new SQLException("Invalid method invocation");
    }

    /**
     * @see DatacomDataSource#getConnection(String, String)
     */
    @Override
    public Connection getConnection(String user, String password)
                                            throws SQLException {
        // Credentials are ignored and the call throws through the no-argument override.
        return getConnection();
    }
}
