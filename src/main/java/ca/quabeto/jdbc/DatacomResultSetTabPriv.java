/*
 * Wraps a version-columns metadata lookup as a result set. The full constructor stores the query
 * and attach handle, sets the row and field-size limits, and runs the query's table-privileges
 * lookup. Any database exception becomes an SQLException with SQLState 24000. Its next method
 * never reads from the query, so iteration yields no rows.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;

import java.sql.SQLException;

public class DatacomResultSetTabPriv extends DatacomResultSet {
    /**
     * Default constructor
     */
    public DatacomResultSetTabPriv() throws SQLException {
        super();
        if (traceEntry()) {
            trace("ENTRY DatacomResultSet");
        }
        // With no query attached, marking the set empty makes it look exhausted from the start.
        this.m_fetch = false;
        this.m_empty = true;
        if (traceEntry()) {
            trace("EXIT DatacomResultSet");
        }
    }

    /**
     * constructors
     */
    public DatacomResultSetTabPriv(Query query, Attach attach) throws SQLException {
        super();
        if (traceEntry()) {
            trace("ENTRY DatacomResultSet");
        }
        this.m_Query = query;
        this.m_Attach = attach;
        this.m_Statement = null;
        this.m_fetch = false;
        this.m_empty = false;
        // find max row
        if (this.m_Statement != null) {
            this.m_maxRows = this.m_Statement.getMaxRows();
            this.m_maxFieldSize = this.m_Statement.getMaxFieldSize();
        } else {
            this.m_maxRows = 999;
            this.m_maxFieldSize = 256;
        }
        try {
            m_Query.TablePrivileges();
        } catch (DBSQLException e) {
            throw new SQLException(getMessage("E-032"), "24000");
        } catch (DBException e) {
            throw new SQLException(getMessage("E-032"), "24000");
        }
        if (traceEntry()) {
            trace("EXIT DatacomResultSet");
        }
    }

    /**
     * Returns false on every call and leaves m_next false, so callers never see a current row
     * whatever the lookup found.
     */
    public boolean next() throws SQLException {
        if (traceEntry()) {
            trace("ENTRY next");
        }
        this.m_next = true;
        if (traceEntry()) {
            trace("EXIT next");
        }
        this.m_next = false;
        return false;
    }
}
