/*
 * Builds a result set whose constructor issues the query's primary request, turning a
 * DBSQLException or DBException into an SQLException with message E-032 and SQLState 24000. The
 * no-argument form only marks itself empty and unfetched. next reports no row on every call.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Query;

import java.sql.SQLException;

public class DatacomResultSetPrimary extends DatacomResultSet
{
  private final static String Copyright =
    "/* Copyright (c) 1999 Example Vendor Ltd "
  + "All rights reserved .Software Superior by Design. ";

  public DatacomResultSetPrimary() throws SQLException
  {
    if (traceEntry()) trace("ENTRY DatacomResultSet");

    m_fetch = false;
    m_empty = true;

    if (traceEntry()) trace("EXIT DatacomResultSet");
  }

  public DatacomResultSetPrimary(Query query, Attach attach) throws SQLException
  {
    if (traceEntry()) trace("ENTRY DatacomResultSet");

    m_Query = query;
    m_Attach = attach;
    m_Statement = null;
    m_fetch = false;
    m_empty = false;

    if (m_Statement != null)
    {
      m_maxRows = m_Statement.getMaxRows();
      m_maxFieldSize = m_Statement.getMaxFieldSize();
    }
    else
    {
      // With m_Statement set to null just above, the result set takes these fixed limits of 999
      // rows and field size 256.
      m_maxRows = 999;
      m_maxFieldSize = 256;
    }

    /**
     *  Issue the primary request on the query
     */
    try
    {
      m_Query.Primary();
    }
    catch (DBSQLException e)
    {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    catch (DBException e)
    {
      throw new SQLException(getMessage("E-032"), "24000");
    }

    if (traceEntry()) trace("EXIT DatacomResultSet");
  }

  public boolean next() throws SQLException
  {
    if (traceEntry()) trace("ENTRY next");
    // m_next is raised only while the call runs and is cleared before returning false.
    m_next = true;
    if (traceEntry()) trace("EXIT next");
    m_next = false;
    return false;
  }
}
