package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;
import ca.quabeto.db.Session;

import java.sql.SQLException;

/**
 * Result set whose rows are loaded by m_Query.ProCols(). Rows are read only when the session
 * version is 10 or later.
 */
public class DatacomResultSetProCols extends DatacomResultSet {

    private Session m_Session;

    /**
     * This set is marked empty, so next() returns false without using m_Query.
     */
    public DatacomResultSetProCols() throws SQLException {
        super();
        if (traceEntry()) {
            trace("ENTRY DatacomResultSet");
        }
        this.m_fetch = false;
        this.m_empty = true;
        if (traceEntry()) {
            trace("EXIT DatacomResultSet");
        }
    }

    public DatacomResultSetProCols(DatacomStatement statement, Query query, Attach attach, Session session)
            throws SQLException {
        super();
        if (traceEntry()) {
            trace("ENTRY DatacomResultSet");
        }
        this.m_Query = query;
        this.m_Attach = attach;
        this.m_Statement = statement;
        this.m_Session = session;
        this.m_fetch = false;
        this.m_next = false;
        this.m_empty = false;
        // find max row
        if (this.m_Statement != null) {
            this.m_maxRows = this.m_Statement.getMaxRows();
            this.m_maxFieldSize = this.m_Statement.getMaxFieldSize();
        } else {
            // When there is no statement the limits are fixed at 999 rows and 256 for field size.
            this.m_maxRows = 999;
            this.m_maxFieldSize = 256;
        }
        try {
            // The first row is loaded here. m_fetch stays false, so the first next() returns it
            // without fetching again.
            m_Query.ProCols();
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
     * Move the cursor forward from the current position. A ResultSet cursor initially is positioned before the
     * first row; the first call to next makes the first row the current row; the second call makes the second row the
     * current row, etc. When a call to next returns false, the cursor is after the last row. Subsequent calls to next
     * will leave the cursor after the last row.
     * 
     * @returns true if the new current row is valid; false if there are no more rows
     * @exception SQLException
     *                thrown on database access erro
     */

    public boolean next() throws SQLException {
        // With a null session or a version below 10, next() always returns false.
        if (m_Session != null && (m_Session.getVersion() >= 10)) {
            if (m_Query == null) {
                throw new SQLException(getMessage("E-032"), "24000");
            }
            this.m_next = true;
            if (this.m_empty) {
                this.m_next = false;
                return false;
            }
            // A limit of zero or less means no cap. For example, with maxRows 5 next() returns
            // true at most five times.
            if ((this.m_maxRows > 0) && (this.m_numRows >= this.m_maxRows)) {
                return false;
            }
            try {
                if (this.m_fetch) {
                    m_Query.fetch(this.m_Attach);
                } else {
                    this.m_fetch = true;
                }
            } catch (DBSQLException e) {
                throw new SQLException(getMessage("E-032"), "24000");
            } catch (DBException e) {
                throw new SQLException(getMessage("E-032"), "24000");
            }
            // The count grows even when the fetch reaches the end.
            m_numRows++;
            // A nonzero SQL code ends the rows. The query is closed and the set marked empty, so
            // later calls return false at once.
            if (m_Query.getlastSqlCode() == 0) {
                try {
                    m_Query.ProCols();
                } catch (DBSQLException e) {
                    throw new SQLException(getMessage("E-032"), "24000");
                } catch (DBException e) {
                    throw new SQLException(getMessage("E-032"), "24000");
                }
                if (traceEntry()) {
                    trace("EXIT next");
                }
                return true;
            }
            this.m_next = false;
            this.m_empty = true;
            try {
                m_Query.close(this.m_Attach);
            } catch (Exception e) {
                // A close failure keeps only the exception text, with no SQLSTATE.
                throw new SQLException(e.toString());
            }
        } else
            this.m_next = false;
        if (traceEntry()) {
            trace("EXIT next");
        }
        return false;
    }
}
