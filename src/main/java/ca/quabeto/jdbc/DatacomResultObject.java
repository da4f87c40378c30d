package ca.quabeto.jdbc;

import java.lang.reflect.Field;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class implements the Datacom/AD output data representation and
 * provide an initial framework for all result classes.
 */
public abstract class DatacomResultObject extends DatacomJdbcObject
{
  int		resultSetType;
  int		concurrency;

  int			fetchDirection;
  int			fetchSize;

  int			maxFieldSize;
  int			maxRows;

  String		cursorName;

  DatacomResultObject ()
  {
    resultSetType = ResultSet.TYPE_FORWARD_ONLY;
    concurrency = ResultSet.CONCUR_READ_ONLY;
    fetchDirection = ResultSet.FETCH_FORWARD;
    // With no options the fetch size is 0.
    if (options != null)
    {
      fetchSize = options.getFetchSize();
    }
    else
    {
      fetchSize = 0;
    }
  }

  /**
   * The copy takes every result setting from o, including the cursor name.
   */
  DatacomResultObject (DatacomResultObject o)
  {
    super(o);
    resultSetType = o.resultSetType;
    concurrency = o.concurrency;
    fetchDirection = o.fetchDirection;
    fetchSize = o.fetchSize;
    maxFieldSize = o.maxFieldSize;
    maxRows = o.maxRows;
    cursorName = o.cursorName;
  }


  protected Object get (Field f) throws IllegalAccessException
  {
    return f.get(this);
  }

 /**
   * Give a hint as to the direction in which the rows in this ResultSet
   * will be processed. Valid directions are accepted and ignored.
   * @exception SQLException if the fetch direction is not one of
   * FETCH_FORWARD, FETCH_REVERSE or FETCH_UNKNOWN
   */
  public synchronized void setFetchDirection (int p)
    throws SQLException
  {
    if (traceEntry())
    {
      trace(new StringBuffer("setFetchDirection(")
            .append(p).append(")").toString());
    }

    // Valid directions are accepted but not stored, so getFetchDirection keeps returning the value
    // set by a constructor.
    switch (p)
    {
    case ResultSet.FETCH_FORWARD:
    case ResultSet.FETCH_REVERSE:
    case ResultSet.FETCH_UNKNOWN:
      /* Just ignore it, not a part of datacom/ad */
      return;
    default:
      throw new SQLException(getMessage("E-018", p), "HY024", -4);
    }
  }

  /**
   * Return the fetch direction for this ResultSet.
   * @exception SQLException if a database-access error occurs
   * @see setFetchDirection
   */
  public synchronized int getFetchDirection ()
    throws SQLException
  {
    if (traceEntry())
    {
      trace("getFetchDirection()");
    }

    return fetchDirection;
  }

  /**
   * Give the JDBC driver a hint as to the number of rows that should
   * be fetched from the database when more rows are needed.
   *
   * @param size the number of rows to fetch
   * @exception SQLException if the
   * condition 0 <= rows <= this.getMaxRows() is not satisfied.
   * @see #getFetchSize
   */
  public synchronized void setFetchSize (int size)
    throws SQLException
  {
    if (traceEntry())
    {
      trace(new StringBuffer("setFetchSize(")
            .append(size).append(")").toString());
    }

    // Zero is allowed, and maxRows 0 means no cap. With maxRows 100, a size of 100 is accepted and
    // 101 is rejected.
    if ((size < 0) || ((maxRows > 0) && (size > maxRows)))
    {
      throw new SQLException(getMessage("E-019", size), "HY024", -4);
    }

    fetchSize = size;
  }

  /**
   * Return the number of result set rows that should be fetched from the
   * database when more rows are needed. A named cursor always
   * fetches a single row.
   *
   * @exception SQLException if a database-access error occurs
   * @see #setFetchSize
   */
  public synchronized int getFetchSize ()
    throws SQLException
  {
    // A named cursor reports 1 whatever size was set.
    return (cursorName == null) ? fetchSize : 1;
  }

}
