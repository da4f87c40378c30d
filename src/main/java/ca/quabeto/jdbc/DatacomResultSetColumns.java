package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;

import java.sql.SQLException;

/**
 * Result set whose rows are filled in by Query.Columns, once for each row reached.
 */
public class DatacomResultSetColumns extends DatacomResultSet {

    private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corp All rights reserved .Software Superior by Design. ";


    /**
     *  DatacomResultSet
     * @throws SQLException
     */
    public DatacomResultSetColumns(DatacomStatement stmt, Query query, Attach attach) throws SQLException
    {
        if (traceEntry())
            trace("ENTRY DatacomResultSet");

        m_Query = query ;
        m_Attach = attach ;
        m_Statement = stmt ;
        m_fetch = false ;
        m_next = false ;
        m_empty = false ;
        if (m_Statement != null ) {
            m_maxRows = stmt.getMaxRows() ;
            m_maxFieldSize = stmt.getMaxFieldSize() ;
        }
        else {
            m_maxRows = 999 ;
            m_maxFieldSize = 256 ;
        }

        if (traceEntry())
            trace("EXIT DatacomResultSet");

    }

    /**
    * Moves the cursor down one row from its current position.
    * A ResultSet cursor is initially positioned before the first row; the
    * first call to next makes the first row the current row;
    * the second call makes the second row the current row, etc.
    *
    * @return true if the new current row is valid; false if there are no more rows
    * @exception SQLException if a database access error occurs
    */
   public boolean next() throws SQLException {

        if (traceEntry())
            trace("ENTRY next");
        // A result set with no query cannot be read, which is reported as SQLSTATE 24000.
        if (m_Query==null)
            throw  new SQLException(getMessage("E-032"),"24000");

        m_next = true ;
        // Once the end is reached, later calls return false without touching the query.
        if (m_empty) {
            m_next = false ;
            return false ;
        }

        // A cap of zero or less means no limit. With a cap of 999, the 1000th call returns false
        // without fetching.
        if ((m_maxRows > 0) && (m_numRows >= m_maxRows))
            return false ;

        try {
            // The first call does not fetch. The query's current last SQL code decides whether a
            // first row exists.
            if (m_fetch)
              m_Query.fetch(m_Attach) ;
            else
              m_fetch = true ;
        }
        catch ( DBSQLException ex )
        {
            throw new SQLException(getMessage("E-032"),"24000");
        }
        catch ( DBException exc )
        {
            throw new SQLException(getMessage("E-032"),"24000");
        }

        // Rows are numbered from 1, so the first row passes 1 to Columns.
        ++m_numRows ;

        if (m_Query.getlastSqlCode() == 0) {
            m_Query.Columns(m_numRows) ;
            return true ;
        }

        // Any nonzero SQL code ends the rows. The query is closed, and a close failure is rethrown
        // with the exception text as its message.
        m_next = false ;
        m_empty = true ;
        try {
            m_Query.close(m_Attach) ;
        }
        catch ( Exception exc ){
            throw new SQLException(exc.toString());
        }

        if (traceEntry())
            trace("EXIT next");
        return false ;
    }


}
