package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.Query;
import ca.quabeto.io.TraceObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * DB drivers use this class for stored procedures results.
 * Each statement that returns a results set has a result set
 * associated with it.
 */
public class DatacomResultSetProcedures extends DatacomResultObject implements ResultSet
{

  protected Attach m_Attach;
  protected Query m_Query;

  protected DatacomStatement m_Statement;

  protected boolean m_fetch;
  protected boolean m_next;
  protected boolean m_wasNull;
  protected boolean m_empty;

  protected SQLWarning m_FirstWarning;
  protected SQLWarning m_LastWarning;

  protected int m_numRows;
  protected int m_row;

  private int m_sqlType;

  protected int m_maxRows;
  protected int m_maxFieldSize;

  /**
   * Creates a default result set without a query.
   * 
   * @throws SQLException
   */
  public DatacomResultSetProcedures() throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY DatacomResultSetProcedures");
    }

    m_fetch = false;
    // m_next starts true so the getters' HY010 check passes before the first next(), while m_empty
    // true makes next() return false.
    m_next = true;
    m_empty = true;

    if (traceEntry())
    {
      trace("EXIT DatacomResultSetProcedures");
    }
  }

  /**
   * Creates a new result set
   * 
   * @param stmt   DatacomStatement 
   * @param query  Query object
   * @param attach Attach object
   */
  public DatacomResultSetProcedures(DatacomStatement stmt, Query query, Attach attach)
      throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY DatacomResultSetProcedures");
    }

    m_Query = query;
    m_Attach = attach;
    m_Statement = stmt;
    m_fetch = false;
    m_next = true;

    m_empty = true;
    if (m_Statement != null)
    {
      // The limits are copied once at construction; later changes on the statement do not reach
      // this result set.
      m_maxRows = stmt.getMaxRows();
      m_maxFieldSize = stmt.getMaxFieldSize();
    }
    else
    {
      // Without a statement the limits default to 999 rows and 256 characters per field.
      m_maxRows = 999;
      m_maxFieldSize = 256;
    }
    if (traceEntry())
    {
      trace("EXIT DatacomResultSetProcedures");
    }
  }

  protected void finalize() throws Throwable
  {
    try
    {
      // A SQLException from close() is dropped so that super.finalize() still runs.
      close();
    }
    catch (SQLException justIgnore)
    {
    }
    super.finalize();
  }

  protected Object get(Field field) throws IllegalAccessException
  {
    // This reads the given field of this instance by reflection; IllegalAccessException passes to
    // the caller.
    return field.get(this);
  }

  /**
   * Clears all warnings reported on this ResultSet.
   * After this call, getWarnings returns null until
   * a new warning is reported for this ResultSet. 
   * 
   * @throws SQLException
   */
  public void clearWarnings() throws SQLException
  {
    if (traceEntry())
    { 
      trace("ENTRY clearWarnings"); 
    }

    // Both ends of the warning list are cleared together, so getWarnings() returns null
    // afterwards.
    m_FirstWarning = m_LastWarning = null;

    if (traceEntry())
    {
      trace("EXIT clearWarnings");
    }
  }

  /**
   * Releases the references held by this ResultSet.
   * 
   * @throws SQLException
   */
  public void close() throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY close");
    }

    // the query is detached before the close attempt, so it is not closed here
    m_Query = null;

    try
    {
      if (m_Query != null)
      {
        m_Query.close(m_Attach);
      }
    }
    catch (Exception e)
    {
      throw new SQLException(e.toString());
    }

    m_Attach = null;
    m_Query = null;

    m_Statement = null;

    m_fetch = false;
    // With m_next false every getter throws HY010, and with m_Query null next() and findColumn
    // throw, so a closed set cannot be read again.
    m_next = false;

    m_FirstWarning = m_LastWarning = null;

    if (traceEntry())
    {
      trace("EXIT close");
    }
  }

  /**
   * Determines the column number for the specified column name using
   * the query object.
   * 
   * @param  columnName     name of the column
   * @return int            1-based column number
   * @throws SQLException   if there is no query or the column is not found
   */
  public int findColumn(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY findColumn(" + columnName + ")");
    }

    if (m_Query == null)
    {
      throw new SQLException(getMessage("E-032"), "24000");
    }

    int i = 0;
    // Both sides are trimmed and compared ignoring case, and the first match wins. Example:
    // with columns "ID  " and "NAME", " name" gives 2 and "NAMES" throws E-014. columnName must not
    // be null.
    String colname = columnName.trim();

    for (; i < m_Query.getsqlda().getcolumnnum(); ++i)
    {
      String sqlName = m_Query.getsqlda().getcolumnname(i).trim();

      if (colname.equalsIgnoreCase(sqlName))
      {
        break;
      }
    }
    if (i < m_Query.getsqlda().getcolumnnum())
    {
      // This converts the 0-based loop position to the 1-based column number that JDBC uses.
      i++;
    }
    else
    {
      throw new SQLException(getMessage("E-014", columnName), "07009");
    }

    if (traceEntry())
    {
      trace("EXIT findColumn");
    }
    return i;
  }

  /**
   * Sets the column name for the specified column number
   * 
   * @param index         int 
   * @param columnName    String
   * @throws SQLException if there is no query
   */
  protected void setColumn(int index, String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY setColumn(" + index + columnName + ")");
    }

    if (m_Query == null)
    {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    else
    {
      // index goes to the sqlda as given, without the -1 the public getters apply, so it is the
      // sqlda's own position. The name is set both on the descriptor and on that column's entry.
      m_Query.getsqlda().setcolumnname(index, columnName);
      m_Query.getsqlda().getFromdavar(index).setname(columnName);
    }
    if (traceEntry())
    {
      trace("EXIT setColumn");
    }
  }

  /**
   * Returns the value of the specified column as a stream of
   * ASCII bytes; characters outside the single byte range
   * are written as spaces.
   * 
   * @param columnIndex       column number.
   * @return InputStream      with the ascii characters.
   * @throws SQLException     on a conversion error
   */
  public InputStream getAsciiStream(int columnIndex) throws SQLException
  {
    InputStream str;

    if (traceEntry())
    {
      trace("ENTRY getAsciiStream index(" + columnIndex + ")");
    }

    // Getters throw HY010 once m_next is false, which happens after next() runs past the end and
    // after close().
    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    // With no query, every getter returns null, zero or false instead of throwing.
    if (m_Query == null)
    {
      return null;
    }

    // This is reset before the null test, so a NULL read from an earlier column does not carry
    // over into wasNull().
    m_wasNull = false;

    // A SQL NULL yields an empty stream, not null; wasNull() is the only way to tell it from an
    // empty value.
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return(new ByteArrayInputStream(new byte [0]));
    }

    try
    {
      int offset = 0;

      // Clearing bit 0 makes a type code and the code one above it select the same case, so 449
      // and 448 both land on case 448.
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 448 :
      case 456 :
        // No break: this falls into the shared conversion below. offset is 0 on every path, so
        // copying always starts at the first character.
        offset = 0;
      case 384 :
      case 388 :
      case 392 :
      case 436 :
      case 438 :
      case 452 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
      {
        String data = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();
        int i;
        int d_len = data.length();
        d_len = fieldSize(d_len);
        char [] c = new char[d_len];
        data.getChars(offset, d_len, c, 0);
        ByteArrayOutputStream str1 = new ByteArrayOutputStream(d_len);
        for (i = 0; i < d_len; i++)
        {
          // A char whose value fits in one byte is written as that byte, and any other char as a
          // space. 0x00E9 stays 0xE9, while 0x0100 becomes 0x20.
          str1.write(((char)(c[i] & 0xff) == c[i])?(int)c[i]:' ');
        }
        str = (InputStream) new ByteArrayInputStream(str1.toByteArray());
        break;
      }
      case 464 :
      case 472 :
        offset = 0;
      case 468 :
      {
        String data3 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();
        int i3;

        int d_len3 = data3.length();
        d_len3 = fieldSize(d_len3);
        char [] c3 = new char[d_len3];
        data3.getChars(offset, d_len3, c3, 0);
        ByteArrayOutputStream str4 = new ByteArrayOutputStream(d_len3);
        for (i3 = 0; i3 < d_len3; i3++)
        {
          str4.write(((char)(c3[i3] & 0xff) == c3[i3])?(int)c3[i3]:' ');
        }
        str = (InputStream) new ByteArrayInputStream(str4.toByteArray());
        break;
      }
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      // The invalid-conversion exception thrown by the default case is caught here as well and
      // rewrapped by getConversionException.
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getAsciiStream return (" + str + ")");
    }
    return str;
  }

  /**
   * Returns the value of the column with the specified name
   * as a stream of ASCII bytes.
   * 
   * @param columnName String
   * @return InputStream  with the ascii characters.
   * @throws SQLException on a conversion error
   */
  public InputStream getAsciiStream(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getAsciiStream columnName(" + columnName + ")");
    }
    return(getAsciiStream(findColumn(columnName)));
   }

  /**
   * @param columnIndex
   * @param scale     
   * @deprecated
   * @return BigDecimal 
   * @throws SQLException
   */
  public BigDecimal getBigDecimal(int columnIndex,
      int scale) throws SQLException
  {
    BigDecimal res;

    if (traceEntry())
    {
      trace("ENTRY getBigDecimal columnIndex(" + columnIndex + ")" + "scale(" + scale + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // A SQL NULL yields zero here, so callers must check wasNull().
      return(new BigDecimal(0.0));
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        // The text must be plain decimal such as "12.50" or "1E+3". Surrounding blanks make the
        // constructor throw NumberFormatException, which is reported through
        // getConversionException.
        res = new BigDecimal(
          (String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
        break;
      case 436 :
      case 438 :
        res = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
        break;
      case 464 :
      case 468 :
      case 472 :
        res = new BigDecimal(
          (String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
        break;
      case 480 :
        // new BigDecimal(double) keeps the exact binary value: 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625.
        res = new BigDecimal(
          ((Double)(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject())).doubleValue());
        break;
      case 484 :
      case 486 :
        res = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
        break;
      case 496 :
        res = BigDecimal.valueOf(
                       ((Integer)(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject())).longValue());
        break;
      case 500 :
        res = BigDecimal.valueOf(
                       ((Integer)(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject())).longValue());
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (scale >= 0)
    {
      res = res.setScale(scale, RoundingMode.HALF_UP);
    }

    if (traceEntry())
    {
      trace("EXIT getBigDecimal return(" + res + ")");
    }
    return res;
  }

  /**
   * @param columnName    String 
   * @param scale         int
   * @return BigDecimal
   * @throws SQLException on a conversion error
   */
  public BigDecimal getBigDecimal(String columnName,
      int scale) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getBigDecimal(" + columnName + ")" + "scale(" + scale + ")");
    }
    return(getBigDecimal(findColumn(columnName), scale));
  }

  /**
   * Returns the value of the column with the specified index
   * as a binary stream.
   * 
   * @param columnIndex        int
   * @return InputStream       with the binary characters
   * @throws SQLException      on a conversion error
   */
  public InputStream getBinaryStream(int columnIndex) throws SQLException
  {
    InputStream str;

    if (traceEntry())
    {
      trace("ENTRY getBinaryStream index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return(new ByteArrayInputStream(new byte [0]));
    }

    try
    {
      int offset = 0;

      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 448 :
      case 456 :
        offset = 0;
      case 384 :
      case 388 :
      case 392 :
      case 436 :
      case 438 :
      case 452 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
      {
        String data = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        int d_len = data.length();
        d_len = fieldSize(d_len);
        byte [] c = new byte[d_len];
        // As in getBytes, each byte is the low eight bits of its char, with no charset applied.
        data.getBytes(offset, d_len, c, 0);
        str = (InputStream) new ByteArrayInputStream(c);
        break;
      }
      case 464 :
      case 472 :
        offset = 0;
      case 468 :
      {
        String data3 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        int d_len3 = data3.length();
        d_len3 = fieldSize(d_len3);
        byte [] c3 = new byte[d_len3];
        data3.getBytes(offset, d_len3, c3, 0);
        str = (InputStream) new ByteArrayInputStream(c3);
        break;
      }
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getBinaryStream return (" + str + ")");
    }
    return str;
  }

  /**
   * Returns the value of the column with the specified name
   * as a binary stream.
   * 
   * @param columnName    String
   * @return InputStream      with the binary characters.
   * @throws SQLException on a conversion error
   */
  public InputStream getBinaryStream(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getBinaryStream columnName(" + columnName + ")");
    }

    return(getBinaryStream(findColumn(columnName)));
  }

  /**
   * Retrieves the value of a column in the current row
   * as a boolean in the Java programming language.
   * 
   * @param columnIndex       int
   * @return boolean
   * @throws SQLException on a conversion error
   */
  public boolean getBoolean(int columnIndex) throws SQLException
  {
    boolean b = true;

    if (traceEntry())
    {
      trace("ENTRY getBoolean index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return false;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return(false);
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        // Boolean.valueOf is true only for "true" in any letter case; "1", "Y" and "yes" all give
        // false.
        b = (Boolean.valueOf(
                               m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString())).booleanValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        // compareTo ignores scale, so 0.00 counts as false, which equals() against 0 would not
        // report.
        b = (((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).compareTo(
                BigDecimal.valueOf(0L)) != 0);
        break;
      case 464 :
      case 468 :
      case 472 :
        b = (Boolean.valueOf(
                               m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString())).booleanValue();
        break;
      case 480 :
        b = (((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue() != 0.0);
        break;
      case 496 :
        b = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue() != 0);
        break;
      case 500 :
        // The value narrows to short before the test, so an Integer of 65536 gives short 0 and
        // therefore false.
        b = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue() != 0);
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getBoolean return (" + b + ")");
    }
    return b;
  }

  /**
   * Retrieves the value of a column in the current row
   * as a boolean in the Java programming language.
   * 
   * @param columnName    String
   * @return boolean
   * @throws SQLException on a conversion error
   */
  public boolean getBoolean(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getBoolean columnName(" + columnName + ")");
    }
    return(getBoolean(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a byte in
   * the Java programming language.
   * 
   * @param columnIndex   int
   * @return byte
   * @throws SQLException on a conversion error
   */
  public byte getByte(int columnIndex) throws SQLException
  {
    byte bt;

    if (traceEntry())
    {
      trace("ENTRY getByte index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return 0;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String temp = (String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
        // Byte.valueOf needs whole decimal text in -128..127. "300" or "1.5" throws and is
        // reported as a conversion error.
        bt = Byte.valueOf(temp.toString()).byteValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        // Numeric forms narrow silently to the low eight bits: 300 becomes 44 and 200 becomes -56.
        bt = ((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).byteValue();
        break;
      case 464 :
      case 468 :
      case 472 :
        bt = Byte.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).byteValue();
        break;
      case 480 :
        bt = ((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).byteValue();
        break;
      case 496 :
        bt = ((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).byteValue();
        break;
      case 500 :
        bt = ((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).byteValue();
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getByte return (" + bt + ")");
    }
    return bt;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a byte in
   * the Java programming language.
   * 
   * @param columnName    String
   * @return byte 
   * @throws SQLException on a conversion error
   */
  public byte getByte(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getByte columnName(" + columnName + ")");
    }
    return(getByte(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a byte[] in
   * the Java programming language.
   * 
   * @param columnIndex   int
   * @return byte[]
   * @throws SQLException on a conversion error
   */
  public byte[] getBytes(int columnIndex) throws SQLException
  {
    byte[] bytes;

    if (traceEntry())
    {
      trace("ENTRY getBytes index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // A SQL NULL yields an empty array, not null.
      return new byte[0];
    }

    try
    {
      int offset = 0;

      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 448 :
      case 456 :
        offset = 0;
      case 384 :
      case 388 :
      case 392 :
      case 436 :
      case 438 :
      case 452 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
      {
        String data = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        int d_len = data.length();
        d_len = fieldSize(d_len);
        byte [] c = new byte[d_len];
        // This String.getBytes form keeps only the low eight bits of each char and applies no
        // charset, so char 0x0141 becomes byte 0x41.
        data.getBytes(offset, d_len, c, 0);
        bytes = c;
        break;
      }
      case 464 :
      case 472 :
        offset = 0;
      case 468 :
      {
        String data3 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        int d_len3 = data3.length();
        d_len3 = fieldSize(d_len3);
        byte [] c3 = new byte[d_len3];
        data3.getBytes(offset, d_len3, c3, 0);
        bytes = c3;
        break;
      }
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getBytes return (" + bytes + ")");
    }
    return bytes;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a byte[] in
   * the Java programming language.
   * 
   * @param columnName    String 
   * @return byte[]
   * @throws SQLException on a conversion error
   */
  public byte[] getBytes(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getBytes columnName(" + columnName + ")");
    }
    return(getBytes(findColumn(columnName)));
  }

  /**
   * Retrieves the name of the SQL cursor of the owning statement,
   * or CAT_NO_NAME when there is no statement.
   * 
   * @return String with the cursor name.
   * @throws SQLException
   */
  public String getCursorName() throws SQLException
  {
    String cname;

    if (traceEntry())
    {
      trace("ENTRY getCursorName");
    }

    if (m_Statement != null)
    {
      cname = m_Statement.getCursorName();
    }
    else
    {
      cname = "CAT_NO_NAME";
    }

    if (traceEntry())
    {
      trace("EXIT getCursorName return (" + cname + ")");
    }
    return cname;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a java.sql.Date object
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return Date
   * @throws SQLException on a conversion error
   */
  public Date getDate(int columnIndex) throws SQLException
  {
    Date d;

    if (traceEntry())
    {
      trace("ENTRY getDate index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // A SQL NULL yields Date(0), the epoch, not null, so check wasNull().
      return(new Date(0L));
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 448 :
      case 452 :
      case 456 :
        String da = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        // Date.valueOf needs yyyy-[m]m-[d]d text. Any other text throws IllegalArgumentException,
        // which is reported as a conversion error.
        d = Date.valueOf(da);
        break;
      case 392 :
        java.sql.Timestamp ts1 = Timestamp.valueOf(
                (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString());
        // The millisecond value handed to Date still holds the time of day from the timestamp.
        d = new Date(ts1.getTime());
        break;
      case 436 :
      case 438 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
        String a6 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        d = Date.valueOf(a6);
        break;
      case 464 :
      case 468 :
      case 472 :
        String a5 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        d = Date.valueOf(a5);
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getDate return (" + d + ")");
    }
    return d;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a java.sql.Date object
   * in the Java programming language.
   * 
   * @param  columnName   String
   * @return Date
   * @throws SQLException on a conversion error
   */
  public Date getDate(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getDate columnName(" + columnName + ")");
    }
    return(getDate(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a double
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return double 
   * @throws SQLException on a conversion error
   */
  public double getDouble(int columnIndex) throws SQLException
  {
    double dd;

    if (traceEntry())
    {
      trace("ENTRY getDouble index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return 0.0;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0.0;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String odg = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3", "NaN" and
        // "Infinity".
        dd = Double.valueOf(odg).doubleValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        dd = (((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue());
        break;
      case 464 :
      case 468 :
      case 472 :
        String odg11 = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        dd = Double.valueOf(odg11).doubleValue();
        break;
      case 480 :
        dd = ((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
        break;
      case 496 :
        dd = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue());
        break;
      case 500 :
        dd = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue());
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getDouble return (" + dd + ")");
    }
    return dd;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a double
   * in the Java programming language.
   * 
   * @param columnName    String
   * @return double
   * @throws SQLException on a conversion error
   */
  public double getDouble(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getDouble columnName(" + columnName + ")");
    }
    return(getDouble(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a float
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return float
   * @throws SQLException on a conversion error
   */
  public float getFloat(int columnIndex) throws SQLException
  {
    float fd;

    if (traceEntry())
    {
      trace("ENTRY getFloat index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return 0.0f;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0.0f;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String odg = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        // The text is parsed as a double and then rounded to float, so "0.1" gives the float
        // nearest 0.1.
        fd = Double.valueOf(odg).floatValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        fd = ((((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).floatValue()));
        break;
      case 464 :
      case 468 :
      case 472 :
        String odg11 = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        fd = Double.valueOf(odg11).floatValue();
        break;
      case 480 :
        fd = ((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).floatValue();
        break;
      case 496 :
        fd = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).floatValue());
        break;
      case 500 :
        fd = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).floatValue());
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getFloat return (" + fd + ")");
    }
    return fd;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a float
   * in the Java programming language.
   * 
   * @param columnName    String 
   * @return float 
   * @throws SQLException on a conversion error
   */
  public float getFloat(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getFloat columnName(" + columnName + ")");
    }
    return(getFloat(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as an int
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return int
   * @throws SQLException on a conversion error
   */
  public int getInt(int columnIndex) throws SQLException
  {
    int id;

    if (traceEntry())
    {
      trace("ENTRY getInt(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return 0;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0;
    }

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String odg = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        // The text goes through double, so "12.9" gives 12, and values past the int range clamp:
        // "3e10" gives 2147483647.
        id = (Double.valueOf(odg)).intValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        // BigDecimal.intValue keeps the low 32 bits instead of clamping: 3000000000 becomes
        // -1294967296.
        id = ((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
        break;
      case 464 :
      case 468 :
      case 472 :
        String odg11 = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        id = (Double.valueOf(odg11)).intValue();
        break;
      case 480 :
        id = ((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
        break;
      case 496 :
        id = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue());
        break;
      case 500 :
        id = (((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue());
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getInt return (" + id + ")");
    }
    return id;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as an int
   * in the Java programming language.
   * 
   * @param columnName    String
   * @return int 
   * @throws SQLException on a conversion error
   */
  public int getInt(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getInt columnName(" + columnName + ")");
    }
    return(getInt(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as an long
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return long 
   * @throws SQLException on a conversion error
   */
  public long getLong(int columnIndex) throws SQLException
  {
    long ln;

    if (traceEntry())
    {
      trace("ENTRY getLong index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return 0L;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0L;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String odg = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        // Through double, integers above 2^53 lose precision: "9007199254740993" gives
        // 9007199254740992.
        ln = (Double.valueOf(odg)).longValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        ln = (((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).longValue());
        break;
      case 464 :
      case 468 :
      case 472 :
        String odg11 = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        ln = (Double.valueOf(odg11)).longValue();
        break;
      case 480 :
        ln = ((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).longValue();
        break;
      case 496 :
        ln = ((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).longValue();
        break;
      case 500 :
        ln = ((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).longValue();
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getLong return (" + ln + ")");
    }
    return ln;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as an long
   * in the Java programming language.
   * 
   * @param columnName    String
   * @return long 
   * @throws SQLException on a conversion error
   */
  public long getLong(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getLong columnName(" + columnName + ")");
    }
    return(getLong(findColumn(columnName)));
  }

  /**
   * Retrieves the number, types and properties of  a 
   * result set's columns.
   * 
   * @return ResultSetMetaData  describing the type and properties
   * @throws SQLException if there is no query
   */
  public ResultSetMetaData getMetaData() throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getMetaData");
    }

    if (m_Query == null)
    {
      throw new SQLException(getMessage("E-032"), "HY010");
    }

    if (traceEntry())
    {
      trace("EXIT getMetaData");
    }
    // The metadata object receives the current m_empty flag along with the query.
    return(new DatacomResultSetMetaData(m_Statement, m_Query, m_Attach, m_empty));
  }

  /**
   * Gets the value of the designated column as an object.
   * If the value is SQL NULL, the return value is null.
   * 
   * @param columnIndex   int 
   * @return Object
   * @throws SQLException on a conversion error
   */
  public Object getObject(int columnIndex) throws SQLException
  {
    Object obj;

    if (traceEntry())
    {
      trace("ENTRY getObject index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // Unlike the other getters, a SQL NULL returns null here.
      return null;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
        // Only these three codes are parsed into Date, Time and Timestamp; every other case
        // returns the stored object itself.
        obj = Date.valueOf((String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
        break;
      case 388 :
        // Time.valueOf needs hh:mm:ss text.
        obj = Time.valueOf((String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
        break;
      case 392 :
        // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss[.f...] text.
        obj = Timestamp.valueOf((String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
        break;
      case 436 :
      case 438 :
      case 464 :
      case 468 :
      case 472 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
        obj = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
        break;
      case 448 :
      case 452 :
      case 456 :
        obj = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getObject return (" + obj + ")");
    }
    return obj;
  }

  /**
   * Gets the value of the column with the specified name as an object.
   * If the value is SQL NULL, the return value is null.
   * 
   * @return Object 
   * @param columnName    String
   * @throws SQLException on a conversion error
   */
  public Object getObject(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getObject columnName(" + columnName + ")");
    }
    return(getObject(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as an short
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return short
   */
  public short getShort(int columnIndex) throws SQLException
  {
    short sh;

    if (traceEntry())
    {
      trace("ENTRY getShort index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return 0;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return 0;
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String odg = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        // Double.shortValue casts through int, so 40000.0 gives -25536.
        sh = (Double.valueOf(odg)).shortValue();
        break;
      case 436 :
      case 438 :
      case 484 :
      case 486 :
        sh = (((BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue());
        break;
      case 464 :
      case 468 :
      case 472 :
        String odg11 = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        sh = (Double.valueOf(odg11)).shortValue();
        break;
      case 480 :
        sh = ((Double) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
        break;
      case 496 :
        sh = ((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
        break;
      case 500 :
        sh = ((Integer) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getShort return (" + sh + ")");
    }
    return sh;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as an short
   * in the Java programming language.
   * 
   * @param columnName    String
   * @return short
   * @throws SQLException on a conversion error
   */
  public short getShort(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getShort columnName(" + columnName + ")");
    }
    return(getShort(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a String
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return String 
   * @throws SQLException on a conversion error
   */
  public String getString(int columnIndex) throws SQLException
  {
    String str;

    if (traceEntry())
    {
      trace("ENTRY getString(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // A SQL NULL yields the empty string, not null.
      return(new String());
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 436 :
      case 438 :
      case 448 :
      case 452 :
      case 456 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
        str = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        int str_len = str.length();
        int s_len = fieldSize(str_len);

        // Truncation example: with m_maxFieldSize 4, "ABCDEFGHIJ" becomes "ABCD".
        if (s_len < str_len)
        {
          str = str.substring(0, s_len);
        }
        break;
      case 464 :
      case 468 :
      case 472 :
        str = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        int str_len2 = str.length();
        int s_len2 = fieldSize(str_len2);

        if (s_len2 < str_len2)
        {
          str = str.substring(0, s_len2);
        }
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getString return (" + str + ")");
    }
    return str;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a String
   * in the Java programming language.
   * 
   * @param columnName    String
   * @return String 
   * @throws SQLException on a conversion error
   */
  public String getString(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getString columnName(" + columnName + ")");
    }
    return(getString(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a java.sql.Time object
   * in the Java programming language.
   * 
   * @param columnIndex   int
   * @return Time
   * @throws SQLException on a conversion error
   */
  public Time getTime(int columnIndex) throws SQLException
  {
    Time t;

    if (traceEntry())
    {
      trace("ENTRY getTime index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // A SQL NULL yields Time(0), not null, so check wasNull().
      return(new Time(0L));
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 448 :
      case 452 :
      case 456 :
        String a11 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        t = Time.valueOf(a11);
        break;
      case 392 :
        java.sql.Timestamp ts1 = Timestamp.valueOf(
                (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString());
        // Only the millisecond value of the timestamp is kept, date part included.
        t = new Time(ts1.getTime());
        break;
      case 436 :
      case 438 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
        String a3 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        t = Time.valueOf(a3);
        break;
      case 464 :
      case 468 :
      case 472 :
        String a15 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        t = Time.valueOf(a15);
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getTime return (" + t + ")");
    }
    return t;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a java.sql.Time object
   * in the Java programming language.
   * 
   * @param columnName    String
   * @return Time 
   * @throws SQLException on a conversion error
   */
  public Time getTime(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getTime columnName(" + columnName + ")");
    }
    return(getTime(findColumn(columnName)));
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a java.sql.Timestamp object in
   * the Java programming language.
   * 
   * @param columnIndex   int
   * @return Timestamp
   * @throws SQLException on a conversion error
   */
  public Timestamp getTimestamp(int columnIndex) throws SQLException
  {
    Timestamp t;

    if (traceEntry())
    {
      trace("ENTRY getTimestamp index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    columnIndex = getoutcolumnIndex(columnIndex);

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      // A SQL NULL yields Timestamp(0), not null, so check wasNull().
      return(new Timestamp(0L));
    }

    try
    {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 384 :
      case 388 :
      case 392 :
      case 448 :
      case 452 :
      case 456 :
        String a10 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        t = Timestamp.valueOf(a10);
        break;
      case 436 :
      case 438 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
        String a14 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        t = Timestamp.valueOf(a14);
        break;
      case 464 :
      case 468 :
      case 472 :
        String a34 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();

        t = Timestamp.valueOf(a34);
        break;
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getTimestamp return (" + t + ")");
    }
    return t;
  }

  /**
   * Retrieves the value of the designated column in
   * the current row of a ResultSet object as a java.sql.Timestamp object in
   * the Java programming language.
   * 
   * @param columnName    String
   * @return Timestamp
   * @throws SQLException on a conversion error
   */
  public Timestamp getTimestamp(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getTimestamp columnName(" + columnName + ")");
    }
    return(getTimestamp(findColumn(columnName)));
  }

  /**
   * @deprecated
   * @param columnIndex   int
   * @return InputStream
   * @throws SQLException on a conversion error
   */
  public InputStream getUnicodeStream(int columnIndex) throws SQLException
  {
    InputStream str;

    if (traceEntry())
    {
      trace("ENTRY getUnicodeStream index(" + columnIndex + ")");
    }

    if (!m_next)
    {
      throw new SQLException(getMessage("E-022"), "HY010");
    }

    if (m_Query == null)
    {
      return null;
    }

    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull())
    {
      m_wasNull = true;
      return(new ByteArrayInputStream(new byte [0]));
    }

    try
    {
      int offset = 0;

      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() & ~1)
      {
      case 448 :
      case 456 :
        offset = 0;
      case 384 :
      case 388 :
      case 392 :
      case 436 :
      case 438 :
      case 452 :
      case 480 :
      case 484 :
      case 486 :
      case 496 :
      case 500 :
      {
        String data = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();
        int i;
        DataOutputStream str1;
        int d_len = data.length();
        d_len = fieldSize(d_len);
        char [] c = new char[d_len];
        data.getChars(offset, d_len, c, 0);
        ByteArrayOutputStream str5 = new ByteArrayOutputStream(d_len);
        str1 = new DataOutputStream(str5);

        for (i = 0; i < d_len; i++)
        {
          // writeChar emits two bytes per char, high byte first, so char 0x0041 becomes 0x00 0x41
          // and the stream is twice d_len bytes long.
          str1.writeChar(c[i]);
        }
        str = (InputStream) new ByteArrayInputStream(str5.toByteArray());
        break;
      }
      case 464 :
      case 472 :
        offset = 0;
      case 468 :
      {
        String data3 = (m_Query.getsqlda().getFromdavar(columnIndex-1)).getObject().toString();
        int i3;
        DataOutputStream str4;

        int d_len3 = data3.length();
        d_len3 = fieldSize(d_len3);
        char [] c3 = new char[d_len3];
        data3.getChars(offset, d_len3, c3, 0);
        ByteArrayOutputStream str8 = new ByteArrayOutputStream(d_len3 * 2);
        str4 = new DataOutputStream(str8);

        for (i3 = 0; i3 < d_len3; i3++)
        {
          str4.writeChar(c3[i3]);
        }
        str = (InputStream) new ByteArrayInputStream(str8.toByteArray());
        break;
      }
      default :
        throw getInvalidConversion(Types.VARCHAR,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e,  m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }

    if (traceEntry())
    {
      trace("EXIT getUnicodeStream return (" + str + ")");
    }
    return str;
  }

  /**
   * @deprecated
   * @param columnName    String
   * @return InputStream
   * @throws SQLException on a conversion error
   */
  public InputStream getUnicodeStream(String columnName) throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getUnicodeStream columnName(" + columnName + ")");
    }
    return(getUnicodeStream(findColumn(columnName)));
  }

  /**
   * The first warning reported by calls on this ResultSet
   * is returned.
   * 
   * @return SQLWarning 
   * @throws SQLException
   */
  public SQLWarning getWarnings() throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY getWarnings");
    }

    if (traceEntry())
    {
      trace("EXIT getWarnings first warning = (" + m_FirstWarning + ")");
    }
    return m_FirstWarning;
  }

  /**
   * Attempts to position the cursor to the next row and returns true
   * if the new row is valid. The first call uses the row already
   * delivered by the query; later calls fetch. When no more rows
   * are returned the query is closed.
   * 
   * @return true if the next row is valid; false otherwise.
   * @throws SQLException if there is no query or the fetch fails
   */
  public boolean next() throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY next");
    }

    // After close(), or with the no-argument constructor, m_Query is null, so next() throws
    // instead of returning false.
    if (m_Query == null)
    {
      throw new SQLException(getMessage("E-032"), "24000");
    }

    m_next = true;

    // Both constructors start m_empty as true, so next() returns false here until m_empty is
    // cleared. m_next false then makes every getter throw HY010.
    if (m_empty)
    {
      m_next = false;
      return false;
    }

    // m_maxRows == 0 means set MaxRows not active
    if (m_maxRows > 0 && m_numRows >= m_maxRows)
    {
      // With m_maxRows 2, the third call returns false here without fetching and without closing
      // the query. m_next stays true, so the getters still read the last row.
      return false;
    }
    try
    {
      // The first call after construction uses the row the query already holds. m_fetch makes
      // every later call fetch.
      if (m_fetch)
      {
        m_Query.fetch(m_Attach);
      }
      else
      {
        m_fetch = true;
      }
    }
    catch (DBException e)
    {
      // The DBException's own text is not carried into the SQLException; every fetch failure
      // reports E-032 with state 24000.
      throw new SQLException(getMessage("E-032"), "24000");
    }

    // The attempt is counted before the code is checked, so the end-of-data call counts too. Three
    // rows with no limit leave m_numRows at 4 once next() returns false.
    m_numRows++;

    if (m_Query.getlastSqlCode() == 0)
    {
      m_row++;
      return true;
    }

    // Any non-zero code ends the set. m_empty then makes later next() calls return false without
    // fetching, and m_next false makes every getter throw HY010.
    m_next = false;
    m_empty = true;
    m_row = 0;

    try
    {
      // A failure to close is rethrown with the exception's text only.
      m_Query.close(m_Attach);
    }
    catch (Exception e)
    {
      throw new SQLException(e.toString());
    }

    if (traceEntry())
    {
      trace("EXIT next");
    }

    return false;

  }

  /**
   * Reports whether last column read had a value of SQL NULL.
   * Note that you must first call getXXX on a
   * column to try to read its value and then call
   * wasNull() to find if the value was SQL NULL.
   * 
   * @return true if last column value read was SQL NULL
   * @throws SQLException
   */
  public boolean wasNull() throws SQLException
  {
    if (traceEntry())
    {
      trace("ENTRY wasNull");
    }

    if (traceEntry())
    {
      trace("EXIT wasNull");
    }
    return m_wasNull;
  }

  /**
   * Limits a length to the maximum field size, if one is set.
   * 
   * @param len length
   * @return the limited length
   * @throws SQLException
   */
  private int fieldSize(int len) throws SQLException

  {
    int limited;

    // A limit of 0 or less means no limit. Example: with m_maxFieldSize 256, a length of 300
    // becomes 256 and 100 stays 100.
    if (m_maxFieldSize > 0 && len > m_maxFieldSize)
    {
      limited = m_maxFieldSize;
    }
    else
    {
      limited = len;
    }
    return limited;
  }

  // Maps a parameter index to the index of its output value,
  // skipping parameters marked 'T'.
  private int getoutcolumnIndex(int col) throws SQLException
  {
    // The getters pass their 1-based index through here, and the result is also 1-based. Every slot
    // marked 'T' at or before col is subtracted. Example: with m_bound {'T','X','T','X'} and four
    // bound slots, col 4 gives 4 - 2 = 2 and col 2 gives 2 - 1 = 1. col must be at least 1. A col
    // that names a 'T' slot, or lies past m_boundParam + m_boundOutParam, throws E-056.
    int outcolumnIndex = col;

    if(col > m_Query.m_boundParam + m_Query.m_boundOutParam)
      throw new SQLException(getMessage("E-056"), "HY010");

    if(m_Query.m_bound[col-1] == 'T')
      throw new SQLException(getMessage("E-056"), "HY010");

    for(int ii = 0; ii < m_Query.m_boundParam + m_Query.m_boundOutParam; ii++)
    {
      if(m_Query.m_bound[ii] == 'T')
      {
        outcolumnIndex--;
      }

      if(ii == col-1)
        break;
    }
    return outcolumnIndex;
  }
  
  // java.sql.ResultSet
  
  public int getConcurrency() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY getConcurrency"); }
    return concurrency;
  }

  public int getFetchDirection() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY getFetchDirection"); }
    return fetchDirection;
  }

  public int getFetchSize() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY getFetchSize"); }
    // While a cursor name is set, the reported fetch size is always 1.
    return (this.cursorName == null) ? this.fetchSize : 1;
  }

  public int getRow() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY getRow"); }
    return m_row;
  }

  public int getType() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY getType"); }
    return resultSetType;
  }

  public void afterLast() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY afterLast"); }
    // All scrolling methods throw E-068 with state HY106 and vendor code -4; only next() moves the
    // cursor.
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public void beforeFirst() throws SQLException
  {
    if (traceEntry()) { trace("ENTRY beforeFirst"); }
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public void cancelRowUpdates() throws SQLException
  {
    throwNotSupportedException("cancelRowUpdates");
  }

  public void deleteRow() throws SQLException
  {
    throwNotSupportedException("deleteRow");
  }

  public void insertRow() throws SQLException
  {
    throwNotSupportedException("insertRow");
  }

  public void moveToCurrentRow() throws SQLException
  {
    throwNotSupportedException("moveToCurrentRow");
  }

  public void moveToInsertRow() throws SQLException
  {
    throwNotSupportedException("moveToInsertRow");
  }

  public void refreshRow() throws SQLException
  {
    throwNotSupportedException("refreshRow");
  }

  public void updateRow() throws SQLException
  {
    throwNotSupportedException("updateRow");
  }

  public boolean first() throws SQLException
  {
    if (traceEntry()) { trace("first()"); }
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public synchronized boolean isAfterLast() throws SQLException
  {
    if (traceEntry()) { trace("isAfterLast()"); }
    // This reports after-last when rows have been counted while m_row is still 0.
    if ((m_row == 0) && (m_numRows > 0))
      return true;
    return false;
  }

  public synchronized boolean isBeforeFirst() throws SQLException
  {
    if (traceEntry()) { trace("isBeforeFirst()"); }
    // A closed result set has no query and is not before first. A last code of 100 means not
    // before first.
    if ((m_row == 0) && (m_numRows == 0) && m_Query != null && m_Query.getlastSqlCode() != 100)
      return true;
    else
      return false;
  }

  public synchronized boolean isFirst() throws SQLException
  {
    if (traceEntry()) { trace("isFirst()"); }
    if (m_row == 1)
      return true;
    return false;
  }

  public synchronized boolean isLast() throws SQLException
  {
    if (traceEntry()) { trace("isLast()"); }
    // This reports last when a row is current and the last code is 100.
    if (m_Query != null && (m_row > 0) && (m_Query.getlastSqlCode() == 100))
      return true;
    return false;
  }

  public boolean last() throws SQLException
  {
    if (traceEntry()) { trace("last()"); }
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public boolean previous() throws SQLException
  {
    if (traceEntry()) { trace("previous()"); }
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public boolean rowDeleted() throws SQLException
  {
    return false;
  }

  public boolean rowInserted() throws SQLException
  {
    return false;
  }

  public boolean rowUpdated() throws SQLException
  {
    return false;
  }

  public synchronized void setFetchDirection(int direction) throws SQLException
  {
    if (traceEntry()) { trace("setFetchDirection("+(direction)+")"); }
    // The direction is only validated here; it is not stored.
    switch (direction)
    {
      case ResultSet.FETCH_FORWARD:
      case ResultSet.FETCH_REVERSE:
      case ResultSet.FETCH_UNKNOWN:
        return;
      default:
        // Specified fetch direction is invalid
        throw new SQLException(getMessage("E-018", direction), "HY024", -4);
    }
  }

  public synchronized void setFetchSize(int size) throws SQLException
  {
    if (traceEntry()) { trace("setFetchSize("+(size)+")"); }
    // A size above maxRows is rejected only when maxRows is positive. This checks the maxRows
    // field, not m_maxRows.
    if ((size < 0) || (this.maxRows > 0) && (size > this.maxRows)) {
      // Specified fetch size is invalid
      throw new SQLException(getMessage("E-019", size), "HY024", -4);
    }
    this.fetchSize = size;
  }

  public void updateNull(int columnIndex) throws SQLException
  {
    throwNotSupportedException("updateNull", columnIndex);
  }

  public boolean absolute(int row) throws SQLException
  {
    if (traceEntry()) { trace("absolute("+(row)+")"); }
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public boolean relative(int row) throws SQLException
  {
    if (traceEntry()) { trace("relative("+(row)+")"); }
    throw new SQLException(getMessage("E-068"), "HY106", -4);
  }

  public void updateByte(int columnIndex, byte x) throws SQLException
  {
    throwNotSupportedException("updateByte", columnIndex+", "+x);
  }

  public void updateDouble(int columnIndex, double x) throws SQLException
  {
    throwNotSupportedException("updateDouble", columnIndex+", "+x);
  }

  public void updateFloat(int columnIndex, float x) throws SQLException
  {
    throwNotSupportedException("updateFloat", columnIndex+", "+x);
  }

  public void updateInt(int columnIndex, int x) throws SQLException
  {
    throwNotSupportedException("updateInt", columnIndex+", "+x);
  }

  public void updateLong(int columnIndex, long x) throws SQLException
  {
    throwNotSupportedException("updateLong", columnIndex+", "+x);
  }

  public void updateShort(int columnIndex, short x) throws SQLException
  {
    throwNotSupportedException("updateShort", columnIndex+", "+x);
  }

  public void updateBoolean(int columnIndex, boolean x) throws SQLException
  {
    throwNotSupportedException("updateBoolean", columnIndex+", "+x);
  }

  public void updateBytes(int columnIndex, byte[] x) throws SQLException
  {
    throwNotSupportedException("updateBytes", columnIndex+", "+x);
  }

  public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException
  {
    throwNotSupportedException("updateAsciiStream", columnIndex+", "+x+", "+length);
  }

  public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException
  {
    throwNotSupportedException("updateBinaryStream", columnIndex+", "+x+", "+length);
  }

  public synchronized Reader getCharacterStream(int columnIndex) throws SQLException
  {
    if (traceEntry()) { trace("getCharacterStream("+(columnIndex)+")"); }
    Object o = findColumn(columnIndex);
    if (o == null) {
      return null;
    }
    switch (m_sqlType) {
      case Types.BINARY:
        // BINARY values become hex text, CHAR and VARCHAR are used as they are, and any other type
        // is an invalid conversion.
        o = TraceObject.toHex((byte[]) o);
        break;
      case Types.CHAR:
      case Types.VARCHAR:
        break;
      default:
        throw getInvalidConversionException(Types.VARCHAR, m_sqlType);
    }
    return new StringReader(o.toString());
  }

  public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException
  {
    throwNotSupportedException("updateCharacterStream", columnIndex+", "+x+", "+length);
  }

  public void updateObject(int columnIndex, Object x) throws SQLException
  {
    throwNotSupportedException("updateObject", columnIndex+", "+x);
  }

  public void updateObject(int columnIndex, Object x, int scale) throws SQLException
  {
    throwNotSupportedException("updateObject", columnIndex+", "+x+", "+scale);
  }

  public void updateString(String columnName, String x) throws SQLException
  {
    throwNotSupportedException("updateString", columnName+", "+x);
  }

  public void updateNull(String columnName) throws SQLException
  {
    throwNotSupportedException("updateNull", columnName);
  }

  public void updateByte(String columnName, byte x) throws SQLException
  {
    throwNotSupportedException("updateByte", columnName+", "+x);
  }

  public void updateDouble(String columnName, double x) throws SQLException
  {
    throwNotSupportedException("updateDouble", columnName+", "+x);
  }

  public void updateFloat(String columnName, float x) throws SQLException
  {
    throwNotSupportedException("updateFloat", columnName+", "+x);
  }

  public void updateInt(String columnName, int x) throws SQLException
  {
    throwNotSupportedException("updateInt", columnName+", "+x);
  }

  public void updateLong(String columnName, long x) throws SQLException
  {
    throwNotSupportedException("updateLong", columnName+", "+x);
  }

  public void updateString(int columnIndex, String x) throws SQLException
  {
    throwNotSupportedException("updateString", columnIndex+", "+x);
  }

  public void updateBoolean(String columnName, boolean x) throws SQLException
  {
    throwNotSupportedException("updateBoolean", columnName+", "+x);
  }

  public void updateBytes(String columnName, byte[] x) throws SQLException
  {
    throwNotSupportedException("updateBytes", columnName+", "+x);
  }

  public synchronized BigDecimal getBigDecimal(int columnIndex) throws SQLException
  {
    if (traceEntry()) { trace("getBigDecimal("+(columnIndex)+")"); }
    Object o = findColumn(columnIndex);
    if (o == null) {
      return null;
    }
    try {
      switch (m_sqlType) {
        case Types.BIGINT:
          // Each case expects one specific boxed type. A different type throws ClassCastException,
          // which is reported through getConversionException.
          return BigDecimal.valueOf(((Long) o).longValue());
        case Types.CHAR:
        case Types.VARCHAR:
          // The text is trimmed before parsing, so " 12.50 " gives 12.50.
          return new BigDecimal(o.toString().trim());
        case Types.NUMERIC:
        case Types.DECIMAL:
          return (BigDecimal) o;
        case Types.INTEGER:
          return BigDecimal.valueOf(((Integer) o).longValue());
        case Types.SMALLINT:
          return BigDecimal.valueOf(((Short) o).longValue());
        case Types.FLOAT:
        case Types.DOUBLE:
          // As in getBigDecimal(int, int), new BigDecimal(double) gives the exact binary value.
          return new BigDecimal(((Double) o).doubleValue());
        case Types.REAL:
          return new BigDecimal(((Float) o).doubleValue());
        default:
          throw getInvalidConversionException(Types.DOUBLE, m_sqlType);
      }
    } catch (Exception e) {
      throw getConversionException(e, m_sqlType);
    }
  }

  public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException
  {
    throwNotSupportedException("updateBigDecimal", columnIndex+", "+x);
  }

  public java.net.URL getURL(int columnIndex) throws SQLException
  {
    throwNotSupportedException("getURL", columnIndex);
    return null;
  }

  public java.sql.Array getArray(int columnIndex) throws SQLException
  {
    throwNotSupportedException("getArray", columnIndex);
    return null;
  }

  public void updateArray(int columnIndex, java.sql.Array x) throws SQLException
  {
    throwNotSupportedException("updateArray", columnIndex+", "+x);
  }

  public java.sql.Blob getBlob(int columnIndex) throws SQLException
  {
    throwNotSupportedException("getBlob", columnIndex);
    return null;
  }

  public void updateBlob(int columnIndex, java.sql.Blob x) throws SQLException
  {
    throwNotSupportedException("updateBlob", columnIndex+", "+x);
  }

  public java.sql.Clob getClob(int columnIndex) throws SQLException
  {
    throwNotSupportedException("getClob", columnIndex);
    return null;
  }

  public void updateClob(int columnIndex, java.sql.Clob x) throws SQLException
  {
    throwNotSupportedException("updateClob", columnIndex+", "+x);
  }

  public void updateDate(int columnIndex, java.sql.Date x) throws SQLException
  {
    throwNotSupportedException("updateDate", columnIndex+", "+x);
  }

  public java.sql.Ref getRef(int columnIndex) throws SQLException
  {
    throwNotSupportedException("getRef", columnIndex);
    return null;
  }

  public void updateRef(int columnIndex, java.sql.Ref x) throws SQLException
  {
    throwNotSupportedException("updateRef", columnIndex+", "+x);
  }

  public Statement getStatement() throws SQLException
  {
    if (traceEntry()) { trace("getStatement()"); }
    // This returns the inherited owner, not m_Statement; an owner that is not a Statement throws
    // ClassCastException.
    return (Statement) owner;
  }

  public void updateTime(int columnIndex, Time x) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateTime");
    }
  }

  public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateTimestamp");
    }
  }

  public void updateAsciiStream(String columnName, InputStream x, int length) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateAsciiStream");
    }
  }

  public void updateBinaryStream(String columnName, InputStream x, int length) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateBinaryStream");
    }
  }

  public Reader getCharacterStream(String columnName) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY getCharacterStream");
    }
    return null;
  }

  public void updateCharacterStream(String columnName, Reader reader, int length) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateCharacterStream");
    }
  }

  public void updateObject(String columnName, Object x) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateObject");
    }
  }

  public void updateObject(String columnName, Object x, int scale) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY updateObject");
    }
  }

  public Object getObject(int i, Map map) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY getObject");
    }
    return null;
  }

  public BigDecimal getBigDecimal(String columnName) throws SQLException
  {
    if (traceEntry()) {
      trace("ENTRY getBigDecimal");
    }
    return null;
  }

  public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException
  {
    throwNotSupportedException("updateBigDecimal", columnName+", "+x);
  }

  public URL getURL(String columnName) throws SQLException
  {
    throwNotSupportedException("getURL", columnName);
    return null;
  }

  public Array getArray(String columnName) throws SQLException
  {
    throwNotSupportedException("getArray", columnName);
    return null;
  }

  public void updateArray(String columnName, Array x) throws SQLException
  {
    throwNotSupportedException("updateArray", columnName+", "+x);
  }

  public Blob getBlob(String columnName) throws SQLException
  {
    throwNotSupportedException("getBlob", columnName);
    return null;
  }

  public void updateBlob(String columnName, Blob x) throws SQLException
  {
    throwNotSupportedException("updateBlob", columnName+", "+x);
  }

  public Clob getClob(String columnName) throws SQLException
  {
    throwNotSupportedException("getClob", columnName);
    return null;
  }

  public void updateClob(String columnName, Clob x) throws SQLException
  {
    throwNotSupportedException("updateClob", columnName+", "+x);
  }

  public void updateDate(String columnName, Date x) throws SQLException
  {
    throwNotSupportedException("updateDate", columnName+", "+x);
  }

  public Ref getRef(String columnName) throws SQLException
  {
    throwNotSupportedException("getRef", columnName);
    return null;
  }

  public void updateRef(String columnName, Ref x) throws SQLException
  {
    throwNotSupportedException("updateRef", columnName+", "+x);
  }

  public void updateTime(String columnName, Time x) throws SQLException
  {
    throwNotSupportedException("updateTime", columnName+", "+x);
  }

  public synchronized Time getTime(int columnIndex, Calendar cal) throws SQLException
  {
    if (traceEntry()) { trace("getTime("+(columnIndex)+", "+cal+")"); }
    Time x = getTime(columnIndex);
    // getTime returns Time(0) for SQL NULL, not null, so the shift is applied to that placeholder
    // too; only a null cal skips it.
    if ((x == null) || (cal == null)) {
      return x;
    }
    // shift from the default time zone offset to the calendar's offset
    Calendar defaultCal = Calendar.getInstance();
    // Both offsets are taken for the current instant and for cal's current fields, not for the
    // value being converted. Example: a default zone at +3600000 ms and cal at -18000000 ms move
    // the value forward by 21600000 ms, six hours.
    int defaultOffset = defaultCal.get(Calendar.ZONE_OFFSET) + defaultCal.get(Calendar.DST_OFFSET);
    int calOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
    long time = x.getTime();
    time += defaultOffset;
    time -= calOffset;
    // x is changed in place and returned.
    x.setTime(time);
    return x;
  }

  public void updateTimestamp(String columnName, Timestamp x) throws SQLException
  {
    throwNotSupportedException("updateTimestamp", columnName+", "+x);
  }

  public synchronized Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException
  {
    if (traceEntry()) { trace("getTimestamp("+(columnIndex)+", "+cal+")"); }
    Timestamp x = getTimestamp(columnIndex);
    // getTimestamp returns Timestamp(0) for SQL NULL, so the shift is applied to it as well; the
    // offsets follow the same rule as in getTime(int, Calendar).
    if ((x == null) || (cal == null)) {
      return x;
    }
    // shift from the default time zone offset to the calendar's offset
    Calendar defaultCal = Calendar.getInstance();
    int defaultOffset = defaultCal.get(Calendar.ZONE_OFFSET) + defaultCal.get(Calendar.DST_OFFSET);
    int calOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
    long time = x.getTime();
    time += defaultOffset;
    time -= calOffset;
    x.setTime(time);
    return x;
  }

  public synchronized Object getObject(String colName, Map map) throws SQLException
  {
    if (traceEntry()) { trace("getObject("+(colName)+", "+map+")"); }
    return getObject(findColumn(colName));
  }

  public synchronized Time getTime(String columnName, Calendar cal) throws SQLException
  {
    if (traceEntry()) { trace("getTime("+(columnName)+", "+cal+")"); }
    return getTime(findColumn(columnName), cal);
  }

  public synchronized Timestamp getTimestamp(String columnName, Calendar cal) throws SQLException
  {
    if (traceEntry()) { trace("getTimestamp("+(columnName)+", "+cal+")"); }
    return getTimestamp(findColumn(columnName), cal);
  }

  public synchronized Date getDate(int columnIndex, Calendar cal) throws SQLException
  {
    if (traceEntry()) { trace("getDate("+(columnIndex)+", "+cal+")"); }
    Date x = getDate(columnIndex);
    // getDate returns Date(0) for SQL NULL, so the shift is applied to it as well; the offsets
    // follow the same rule as in getTime(int, Calendar).
    if ((x == null) || (cal == null)) {
      return x;
    }
    // shift from the default time zone offset to the calendar's offset
    Calendar defaultCal = Calendar.getInstance();
    int defaultOffset = defaultCal.get(Calendar.ZONE_OFFSET) + defaultCal.get(Calendar.DST_OFFSET);
    int calOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
    long time = x.getTime();
    time += defaultOffset;
    time -= calOffset;
    x.setTime(time);
    return x;
  }

  public synchronized Date getDate(String columnName, Calendar cal) throws SQLException
  {
    if (traceEntry()) { trace("getDate("+(columnName)+", "+cal+")"); }
    return getDate(findColumn(columnName), cal);
  }

  public void updateShort(String columnName, short x) throws SQLException
  {
    throwNotSupportedException("updateShort", columnName+", "+x);
  }

  private Object findColumn(int column) throws SQLException
  {
    checkState();
    if (m_Query == null)
    {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    // This sets m_sqlType as a side effect. getCharacterStream(int) and getBigDecimal(int) switch
    // on m_sqlType right after calling this method, so this assignment must happen before they
    // read it.
    m_sqlType = m_Query.getsqlda().getdavar(column).gettype();
    Object result = m_Query.getsqlda().getdavar(column);
    if (result != null) {
      Class resultClass = result.getClass();
      // The class is looked up by name once and kept in the static field; a missing class is
      // raised as NoClassDefFoundError.
      Class dfeClass = decimalFormatExceptionClass;
      if (dfeClass == null) {
        try {
          dfeClass = Class.forName("ca.quabeto.io.DecimalFormatException");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        decimalFormatExceptionClass = dfeClass;
      }
      // The match is on the exact class, so a subclass of DecimalFormatException does not trigger
      // E-051.
      if (resultClass == dfeClass) {
        throw new SQLException(getMessage("E-051"), "22005", -4);
      }
    }
    return result;
  }

  /** The DecimalFormatException class, loaded once and kept for reuse. */
  static Class decimalFormatExceptionClass;

}
