/*
 * Presents table-type information as a result set read one row at a time by index. The constructor
 * runs the query's table-types lookup for index 0. Each next call requests the row whose index
 * equals the rows already returned, so the query, not this class, holds the row data. Database
 * exceptions become SQLExceptions with SQLState 24000 (invalid cursor state).
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;

import java.sql.SQLException;

public class DatacomResultSetTtypes extends DatacomResultSet {
    /**
     * Default constructor
     */
    public DatacomResultSetTtypes() throws SQLException {
        super();
        if (traceEntry()) {
            trace("ENTRY DatacomResultSet");
        }
        // Without a query the set is flagged empty, so next returns false on its first call.
        this.m_fetch = false;
        this.m_empty = true;
        if (traceEntry()) {
            trace("EXIT DatacomResultSet");
        }
    }

    /**
     * constructors
     */
    public DatacomResultSetTtypes(Query query, Attach attach) throws SQLException {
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
            m_Query.Ttypes(0);
        } catch (DBSQLException e) {
            throw new SQLException(getMessage("E-032"), "24000");
        } catch (DBException e) {
            throw new SQLException(getMessage("E-032"), "24000");
        }
        if (traceEntry()) {
            trace("EXIT DatacomResultSet");
        }
    }

    public boolean next() throws SQLException {
        if (traceEntry()) {
            trace("ENTRY next");
        }
        this.m_next = true;
        if (this.m_empty) {
            this.m_next = false;
            return false;
        }
        // Stops before querying once 999 rows have been returned; this path returns false but
        // leaves m_next true.
        if ((this.m_maxRows > 0) && (this.m_numRows >= this.m_maxRows)) {
            return false;
        }
        if (m_Query == null) {
            throw new SQLException(getMessage("E-032"), "24000");
        }
        try {
            // Each call passes the running row count as the index: after two rows m_numRows is 2,
            // so the next request is Ttypes(2).
            m_Query.Ttypes(m_numRows);
        } catch (DBSQLException e) {
            throw new SQLException(getMessage("E-032"), "24000");
        } catch (DBException e) {
            throw new SQLException(getMessage("E-032"), "24000");
        }
        m_numRows++;
        // Any nonzero last SQL code ends iteration without setting m_empty, so calling next again
        // queries the following index.
        if (m_Query.getlastSqlCode() != 0) {
            if (traceEntry()) {
                trace("EXIT next");
            }
            this.m_next = false;
            return false;
        }
        return true;
    }
}
