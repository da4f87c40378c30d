/*
 * Serves as the base of result classes, holding their cursor and fetch settings: result set type,
 * concurrency, fetch direction and size, field and row limits, and cursor name. A new object
 * starts forward-only, read-only and fetching forward, with its fetch size taken from options when
 * that is set, while the copy constructor carries every one of these settings over from another
 * result object. setFetchSize checks a size against maxRows, setFetchDirection only validates, and
 * getFetchSize reports 1 whenever a cursor name is set. The remaining newer JDBC accessors and
 * updaters each pass their name and arguments to throwNotSupportedException.
 */
package ca.quabeto.jdbc;

import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.sql.NClob;
import java.sql.ResultSet;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLXML;

/**
 * This class implements the Datacom/AD output data representation and
 * provide an initial framework for all result classes.
 */
public abstract class DatacomResultObject extends DatacomJdbcObject
{
  /**
   * Assigned in this class only by the constructors, starting as TYPE_FORWARD_ONLY.
   */
  int		resultSetType;
  int		concurrency;

  /**
   * setFetchDirection validates but never stores its argument, so this keeps the value the
   * constructors gave it.
   */
  int			fetchDirection;
  /**
   * Stored fetch size; getFetchSize hides it behind 1 while cursorName is set.
   */
  int			fetchSize;

  int			maxFieldSize;
  /**
   * A maxRows of 0 means no upper bound in setFetchSize; the default constructor leaves both
   * limits at 0.
   */
  int			maxRows;

  /**
   * A non-null name makes getFetchSize report 1.
   */
  String		cursorName;

  /**
   * options is inherited; without it the fetch size starts at 0, and the limits and cursor name
   * keep their defaults of 0 and null.
   */
  DatacomResultObject ()
  {
    resultSetType = ResultSet.TYPE_FORWARD_ONLY;
    concurrency = ResultSet.CONCUR_READ_ONLY;
    fetchDirection = ResultSet.FETCH_FORWARD;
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
   * super(o) runs first, then each of the seven settings declared here is taken from o, so the new
   * object fetches with the same limits and cursor name.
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


  /**
   * Reads the given field of this object reflectively; an IllegalAccessException from Field.get
   * passes straight to the caller.
   */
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

    // Each of the three JDBC directions is accepted and dropped, leaving fetchDirection unchanged,
    // e.g. FETCH_REVERSE still reports the constructor value.
    switch (p)
    {
    case ResultSet.FETCH_FORWARD:
    case ResultSet.FETCH_REVERSE:
    case ResultSet.FETCH_UNKNOWN:
      /* Just ignore it, not a part of datacom/ad */
      return;
    default:
      // Any other int fails with SQLState HY024 and vendor code -4, the message built from E-018
      // and the value.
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

    // Negative sizes always fail; with maxRows 100, size 150 fails and 100 passes, while with
    // maxRows 0 any non-negative size is stored.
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
    // The stored size is kept while a cursor name is set, so it is reported again once cursorName
    // is null.
    return (cursorName == null) ? fetchSize : 1;
  }

  public int getHoldability ()
    throws SQLException
  {
    // Holdability is reported as unsupported; the 0 comes back only if throwNotSupportedException
    // returns normally.
    throwNotSupportedException("getHoldability");
    return 0;
  }

  public boolean isClosed ()
    throws SQLException
  {
    // Closed state is reported as unsupported too, so callers cannot test this object with
    // isClosed.
    throwNotSupportedException("isClosed");
    return false;
  }

  public RowId getRowId (int columnIndex)
    throws SQLException
  {
    // The column index alone identifies the call in the message, e.g. getRowId(3) passes 3.
    throwNotSupportedException("getRowId", columnIndex);
    return null;
  }

  public RowId getRowId (String columnName)
    throws SQLException
  {
    throwNotSupportedException("getRowId", columnName);
    return null;
  }

  public void updateRowId (int columnIndex, RowId value)
    throws SQLException
  {
    // Index and value are joined as text for the message, e.g. updateRowId(2, null) passes "2,
    // null".
    throwNotSupportedException("updateRowId", columnIndex + ", " + value);
  }

  public void updateRowId (String columnName, RowId value)
    throws SQLException
  {
    throwNotSupportedException("updateRowId", columnName + ", " + value);
  }

  public String getNString (int columnIndex)
    throws SQLException
  {
    // The N-string, NClob and SQLXML accessors below all follow this pattern, returning null after
    // the call.
    throwNotSupportedException("getNString", columnIndex);
    return null;
  }

  public String getNString (String columnName)
    throws SQLException
  {
    throwNotSupportedException("getNString", columnName);
    return null;
  }

  public void updateNString (int columnIndex, String value)
    throws SQLException
  {
    throwNotSupportedException("updateNString", columnIndex + ", " + value);
  }

  public void updateNString (String columnName, String value)
    throws SQLException
  {
    throwNotSupportedException("updateNString", columnName + ", " + value);
  }

  public NClob getNClob (int columnIndex)
    throws SQLException
  {
    throwNotSupportedException("getNClob", columnIndex);
    return null;
  }

  public NClob getNClob (String columnName)
    throws SQLException
  {
    throwNotSupportedException("getNClob", columnName);
    return null;
  }

  public void updateNClob (int columnIndex, NClob value)
    throws SQLException
  {
    throwNotSupportedException("updateNClob", columnIndex + ", " + value);
  }

  public void updateNClob (String columnName, NClob value)
    throws SQLException
  {
    throwNotSupportedException("updateNClob", columnName + ", " + value);
  }

  public SQLXML getSQLXML (int columnIndex)
    throws SQLException
  {
    throwNotSupportedException("getSQLXML", columnIndex);
    return null;
  }

  public SQLXML getSQLXML (String columnName)
    throws SQLException
  {
    throwNotSupportedException("getSQLXML", columnName);
    return null;
  }

  public void updateSQLXML (int columnIndex, SQLXML value)
    throws SQLException
  {
    throwNotSupportedException("updateSQLXML", columnIndex + ", " + value);
  }

  public void updateSQLXML (String columnName, SQLXML value)
    throws SQLException
  {
    throwNotSupportedException("updateSQLXML", columnName + ", " + value);
  }

  public Reader getNCharacterStream (int columnIndex)
    throws SQLException
  {
    throwNotSupportedException("getNCharacterStream", columnIndex);
    return null;
  }

  public Reader getNCharacterStream (String columnName)
    throws SQLException
  {
    throwNotSupportedException("getNCharacterStream", columnName);
    return null;
  }

  public void updateNCharacterStream (int columnIndex, Reader value)
    throws SQLException
  {
    // Stream and reader updaters add the length as a third part when given, e.g. "4, r, 10" for
    // column 4 and length 10.
    throwNotSupportedException("updateNCharacterStream", columnIndex + ", " + value);
  }

  public void updateNCharacterStream (String columnName, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateNCharacterStream", columnName + ", " + value);
  }

  public void updateNCharacterStream (int columnIndex, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateNCharacterStream", columnIndex + ", " + value + ", " + length);
  }

  public void updateNCharacterStream (String columnName, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateNCharacterStream", columnName + ", " + value + ", " + length);
  }

  /**
   * Each ASCII, binary and character stream update is reported as unsupported, with or without a
   * length.
   */
  public void updateAsciiStream (int columnIndex, InputStream value)
    throws SQLException
  {
    throwNotSupportedException("updateAsciiStream", columnIndex + ", " + value);
  }

  public void updateAsciiStream (String columnName, InputStream value)
    throws SQLException
  {
    throwNotSupportedException("updateAsciiStream", columnName + ", " + value);
  }

  public void updateAsciiStream (int columnIndex, InputStream value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateAsciiStream", columnIndex + ", " + value + ", " + length);
  }

  public void updateAsciiStream (String columnName, InputStream value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateAsciiStream", columnName + ", " + value + ", " + length);
  }

  public void updateBinaryStream (int columnIndex, InputStream value)
    throws SQLException
  {
    throwNotSupportedException("updateBinaryStream", columnIndex + ", " + value);
  }

  public void updateBinaryStream (String columnName, InputStream value)
    throws SQLException
  {
    throwNotSupportedException("updateBinaryStream", columnName + ", " + value);
  }

  public void updateBinaryStream (int columnIndex, InputStream value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateBinaryStream", columnIndex + ", " + value + ", " + length);
  }

  public void updateBinaryStream (String columnName, InputStream value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateBinaryStream", columnName + ", " + value + ", " + length);
  }

  public void updateCharacterStream (int columnIndex, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateCharacterStream", columnIndex + ", " + value);
  }

  public void updateCharacterStream (String columnName, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateCharacterStream", columnName + ", " + value);
  }

  public void updateCharacterStream (int columnIndex, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateCharacterStream", columnIndex + ", " + value + ", " + length);
  }

  public void updateCharacterStream (String columnName, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateCharacterStream", columnName + ", " + value + ", " + length);
  }

  /**
   * Blob, Clob and NClob updates from streams or readers likewise report their column, value and
   * any length.
   */
  public void updateBlob (int columnIndex, InputStream value)
    throws SQLException
  {
    throwNotSupportedException("updateBlob", columnIndex + ", " + value);
  }

  public void updateBlob (String columnName, InputStream value)
    throws SQLException
  {
    throwNotSupportedException("updateBlob", columnName + ", " + value);
  }

  public void updateBlob (int columnIndex, InputStream value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateBlob", columnIndex + ", " + value + ", " + length);
  }

  public void updateBlob (String columnName, InputStream value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateBlob", columnName + ", " + value + ", " + length);
  }

  public void updateClob (int columnIndex, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateClob", columnIndex + ", " + value);
  }

  public void updateClob (String columnName, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateClob", columnName + ", " + value);
  }

  public void updateClob (int columnIndex, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateClob", columnIndex + ", " + value + ", " + length);
  }

  public void updateClob (String columnName, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateClob", columnName + ", " + value + ", " + length);
  }

  public void updateNClob (int columnIndex, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateNClob", columnIndex + ", " + value);
  }

  public void updateNClob (String columnName, Reader value)
    throws SQLException
  {
    throwNotSupportedException("updateNClob", columnName + ", " + value);
  }

  public void updateNClob (int columnIndex, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateNClob", columnIndex + ", " + value + ", " + length);
  }

  public void updateNClob (String columnName, Reader value, long length)
    throws SQLException
  {
    throwNotSupportedException("updateNClob", columnName + ", " + value + ", " + length);
  }

  public <T> T getObject (int columnIndex, Class<T> type)
    throws SQLException
  {
    // The requested class is passed in the message beside the column, e.g. "1, class
    // java.lang.String".
    throwNotSupportedException("getObject", columnIndex + ", " + type);
    return null;
  }

  public <T> T getObject (String columnName, Class<T> type)
    throws SQLException
  {
    throwNotSupportedException("getObject", columnName + ", " + type);
    return null;
  }

}
