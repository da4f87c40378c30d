/*
 * Builds a column-privileges result set. The two-argument constructor calls ColumnPrivileges on
 * the query once and maps DBSQLException or DBException to an SQLException with SQLState 24000.
 * The no-argument constructor leaves the query unset and marks the set empty. next never yields a
 * row, so callers always see an empty result.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;

import java.sql.SQLException;

public class DatacomResultSetCpriv extends DatacomResultSet {

    private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corp All rights reserved .Software Superior by Design. ";


    /**
     *  DatacomResultSet
     * @throws SQLException
     */
    public DatacomResultSetCpriv() throws SQLException
    {
        if (traceEntry())
            trace("ENTRY DatacomResultSet");

        // No row has been fetched, and m_empty set to true marks this set as having nothing to
        // read.
        m_fetch = false ;
        m_empty = true ;

        if (traceEntry())
            trace("EXIT DatacomResultSet");
    }

    /**
     *  DatacomResultSet
     *
     * @param query Query
     * @param attach Attach
     * @throws SQLException
     */
    public DatacomResultSetCpriv(Query query, Attach attach) throws SQLException
    {
    	super();
        if (traceEntry())
            trace("ENTRY DatacomResultSet");


        m_Query = query ;
        m_Attach = attach ;
        m_Statement = null ;
        m_fetch = false ;
        m_empty = false ;
        if (m_Statement != null ) {
            m_maxRows = m_Statement.getMaxRows() ;
            m_maxFieldSize = m_Statement.getMaxFieldSize() ;
        }
        else {
            // With no statement held, the limits default to 999 rows and 256 for the field size.
            m_maxRows = 999 ;
            m_maxFieldSize = 256 ;
        }

        try {
            // This runs once, at construction, and query must not be null here.
            m_Query.ColumnPrivileges() ;
        }
        catch ( DBSQLException ex )
        {
            throw new SQLException(getMessage("E-032"),"24000");
        }
        catch ( DBException exc )
        {
            throw new SQLException(getMessage("E-032"),"24000");
        }

        if (traceEntry())
            trace("EXIT DatacomResultSet");


    }


    /**
    * Reports that no rows are available; this result set never returns a row.
    *
    * @return always false
    * @exception SQLException if a database access error occurs
    */
   public boolean next() throws SQLException {

        if (traceEntry())
            trace("ENTRY next");

        // m_next is raised for the call's duration and reset before the false result is returned.
        m_next = true ;
        if (traceEntry())
            trace("EXIT next(false)");
        m_next = false ;
        return false ;

    }

}
