/*
 * Serves the rows of a database query through the JDBC ResultSet interface, one row at a time and
 * forward only. next() moves the cursor by fetching through the Query and its Attach handle, and
 * ends the rows as soon as the query's last SQL code is not zero. Each typed getter then reads the
 * current row's column descriptor from the query's sqlda, picks a branch by its numeric type code,
 * and converts the stored object by casting, parsing or toString. A column that is SQL NULL yields
 * a default such as 0, false or an empty value and sets the flag behind wasNull(). Text results
 * are cut to the maximum field size. A getter throws unless the last next() left a row ready, and
 * scrolling methods always throw.
 */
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
 * Fields such as concurrency, fetchDirection, fetchSize, cursorName, resultSetType, maxRows and
 * owner are used below but not declared here, so they are inherited, as are trace, traceEntry and
 * the message and exception helpers.
 */
public class DatacomResultSet
                extends DatacomResultObject
                implements ResultSet {
  /**
   * Handle passed to every Query.fetch and Query.close call; close() sets it to null only after
   * the query has been closed with it.
   */
  protected Attach m_Attach;
  /**
   * Source of both the rows and the column descriptors; close() sets it to null, and findColumn,
   * getMetaData and next() throw when it is null.
   */
  protected Query m_Query;
  /**
   * Supplies the row limit, the field cap and the cursor name; getStatement() returns the
   * inherited owner field instead of this one.
   */
  protected DatacomStatement m_Statement; // owner

  /**
   * While false, next() checks the row the query already has instead of fetching, so the first
   * call never fetches and every later call does.
   */
  protected boolean m_fetch; // flag indicates next has been called at least once.
  /**
   * Every getter throws HY010 while this is false; next() sets it at its start and clears it when
   * the rows end, and close() clears it too.
   */
  protected boolean m_next; // flag indicates a record is ready to be read.
  /**
   * Each getter resets this before checking for NULL, so wasNull() reports only on the most recent
   * getter call.
   */
  protected boolean m_wasNull; // flag indicates the last call to get is Null.
  /**
   * Once true, next() returns false without touching the query; close() does not reset it.
   */
  protected boolean m_empty; // flag indicates there are no rows left to read.

  /**
   * Head of the warning chain that getWarnings() returns; cleared together with the tail.
   */
  protected SQLWarning m_FirstWarning;
  /**
   * Tail of the same chain, cleared with the head by clearWarnings() and close().
   */
  protected SQLWarning m_LastWarning;

  /**
   * Counts each next() call that went past the empty and limit checks, including the call that
   * finds the end, so a three-row query leaves it at 4.
   */
  protected int m_numRows; // number of records read by fetch.
  /**
   * One-based number of the current row, and 0 both before the first next() and after the rows
   * end; getRow() and the is* position checks read it.
   */
  protected int m_row;
  /**
   * When positive, next() stops once m_numRows reaches it; 0 or less means no limit.
   */
  protected int m_maxRows; // limit on rows read.
  /**
   * Cap that fieldSize applies to text lengths; 0 or less means no cap.
   */
  protected int m_maxFieldSize;


  /**
   * Type code of the column last looked up by findColumn(int), read by getCharacterStream(int).
   */
  private int m_sqlType;

  static final private String Copyright = "/* Copyright (c) 1999 " +
  "Example Vendor Corporation " +
  "All rights reserved .Software Superior by Design. ";

  // cached lookup of the decimal format error class
  static Class<?> decimalFormatExceptionClass;

  // Create an empty result set.
  public DatacomResultSet()
  throws SQLException {
    // Creates a result set with no query: m_empty is true, but because m_Query stays null, next()
    // throws with SQLState 24000 and getMetaData() throws HY010.
    if (traceEntry()) {
      trace("ENTRY DatacomResultSet()");
    }
    m_fetch = false;
    m_next = false;
    m_empty = true;
    if (traceEntry()) {
      trace("EXIT DatacomResultSet()");
    }
  }
  /**
   * Binds the result set to its statement, query and attach handle. The row limit and field cap
   * are copied as ints here, so later changes to the statement's settings do not reach this result
   * set.
   */
  public DatacomResultSet(DatacomStatement stmt,
                    Query query,
                    Attach attach)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY DatacomResultSet(stmt, query, attach)");
    }
    m_Query = query;
    m_Attach = attach;
    m_Statement = stmt;
    m_fetch = false;
    m_next = false;
    // False so that next() consults the query rather than reporting no rows at once.
    m_empty = false;
    if (m_Statement != null) {
      // The statement's own limits are read once; a limit of 0 disables both the row limit in
      // next() and the cap in fieldSize.
      m_maxRows = stmt.getMaxRows();
      m_maxFieldSize = stmt.getMaxFieldSize();
    } else {
      // Defaults used without a statement: at most 999 rows and text cut to 256 characters.
      m_maxRows = 999;
      m_maxFieldSize = 256;
    }
    if (traceEntry()) {
      trace("EXIT DatacomResultSet(stmt, query, attach)");
    }
  }

  /**
   * Closes the query when the object is collected without an explicit close(); an SQLException is
   * swallowed so that super.finalize() still runs.
   */
  protected void finalize()
  throws Throwable {
    try {
      close();
    } catch (SQLException e) {
              /* silently drop the exception when in finalize */
    }
    super.finalize();
  }

  /**
   * Reads the given field of this object by reflection and returns its value boxed; an
   * IllegalAccessException reaches the caller unchanged.
   */
  protected Object get(Field field)
  throws IllegalAccessException {
    return field.get(this);
  }

  /**
   * After this call getWarnings() returns null until a warning is stored again.
   */
  public void clearWarnings()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY clearWarnings");
    }
    m_FirstWarning = null;
    m_LastWarning = null;
    if (traceEntry()) {
      trace("EXIT clearWarnings");
    }
  }

  /**
   * Closes the query first, while m_Attach is still set. If that fails, the exception is wrapped
   * as an SQLException and no field is cleared, so close() can be tried again. After success
   * m_next is false, so every getter throws HY010 and next() throws 24000.
   */
  public void close()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY close");
    }
    // close the Query
    try {
      // The null check lets close() run twice, for example from finalize() after an explicit
      // close.
      if (m_Query != null)
        m_Query.close(m_Attach);
    } catch (Exception e) {
      throw new SQLException(e.toString());
    }
    m_Attach = null;
    m_Query = null;
    m_Statement = null;
    m_fetch = false;
    m_next = false;
    m_FirstWarning = null;
    m_LastWarning = null;
    if (traceEntry()) {
      trace("EXIT close");
    }
  }

  /**
   * Returns the 1-based index of the first column whose trimmed name equals the trimmed argument.
   * The match ignores case, and with duplicate names the first one wins. columnName
   * must not be null.
   */
  public int findColumn(String columnName)
  throws SQLException {
    // An unknown name costs one full pass over the columns; each name is trimmed afresh on every
    // call.
    if (traceEntry()) {
      trace("ENTRY findColumn(" + columnName +")");
    }
    // A closed result set reports SQLState 24000 here, so the name-based getters fail with 24000
    // rather than HY010 after close().
    if (m_Query == null) {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    // Declared outside the loop so that its final value tells whether the loop stopped on a match
    // or ran through all columns.
    int i = 0;
    String colname = columnName.trim();
    // With columns "ID " and "Name" and the argument " name", the loop stops at i = 1 and the
    // method returns 2.
    for (; i < m_Query.getsqlda().getcolumnnum(); i++) {
      String sname = m_Query.getsqlda().getcolumnname(i).trim();
      if (colname.equalsIgnoreCase(sname)) {
        break;
      }
    }
    // No match leaves i equal to the column count; the message gets the untrimmed argument and
    // SQLState 07009.
    if (i >= m_Query.getsqlda().getcolumnnum()) {
      throw new SQLException(getMessage("E-014",columnName),"07009");
    } else {
      // Turns the zero-based loop index into the one-based JDBC column number.
      i++;
    }
    if (traceEntry()) {
      trace("EXIT findColumn");
    }
    return i;
  }


  /**
   * Looks up the column object by passing columnIndex to getdavar unchanged, with no -1 as the
   * typed getters apply, and records its type in m_sqlType. Unlike the typed getters it does not
   * check m_next.
   */
  private Object findColumn(int columnIndex)
  throws SQLException {
    if (m_Query == null) {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    // Overwritten on every call, so m_sqlType always describes the column looked up last.
    m_sqlType = m_Query.getsqlda().getdavar(columnIndex).gettype();
    Object value = m_Query.getsqlda().getdavar(columnIndex);
    if (value != null) {
      Class<?> valueClass = value.getClass();
      // Reads the static cache into a local; on the first call the class is loaded by name and
      // stored for later calls.
      Class<?> cachedClass = decimalFormatExceptionClass;
      if (cachedClass == null) {
        try {
          cachedClass =
          Class.forName("ca.quabeto.io.DecimalFormatException");
        } catch (ClassNotFoundException e) {
          // A missing class becomes NoClassDefFoundError, an Error, so it passes through callers
          // that expect only SQLException.
          throw new NoClassDefFoundError(e.getMessage());
        }
        decimalFormatExceptionClass = cachedClass;
      }
      // Compares exact classes, so only an object of exactly that class is rejected, with message
      // E-051, SQLState 22005 and vendor code -4.
      if (valueClass == cachedClass) {
        throw new SQLException(getMessage("E-051"), "22005", -4);
      }
    }
    return value;
  }

  /**
   * Renames a column in two places: the sqlda's list of names, which findColumn(String) searches,
   * and the column descriptor itself. Both must change or the name lookup and the descriptor
   * disagree. index goes to both calls unchanged, without the -1 the getters apply.
   */
  protected void setColumn(int index, String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY setColumn(" +index +columnName +")");
    }
    if (m_Query == null) {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    m_Query.getsqlda().setcolumnname(index, columnName);
    m_Query.getsqlda().getFromdavar(index).setname(columnName);
    if (traceEntry()) {
      trace("EXIT setColumn");
    }
  }

  /**
  * get the value of the designated column as a InputStream object
  * indexed by columnIndex. The returned object depends upon the
  * sql data type.
  *
  * @param columnIndex  an int designates a column in the returned row.
  **/
  public InputStream getAsciiStream(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getAsciiStream " + "index(" + columnIndex + ")");
    }
    // Every row getter starts with this check, so it also throws HY010 after close(), before the
    // m_Query test below is reached.
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    // Reset before the NULL test so wasNull() reflects only this call.
    m_wasNull = false;

    // Column numbers are one-based: column 1 is descriptor 0.
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL yields an empty stream, not null, so callers must ask wasNull() to tell NULL from
      // empty text.
      return new ByteArrayInputStream(new byte[0]);
    }
    InputStream in;
    try {
      // The offset stays 0 on every path, so the copy always starts at the first character.
      int beginDataOffset = 0;
      // The mask -2 clears the lowest bit, so an odd code and the even code below it share a
      // branch: 449 & -2 gives 448.
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() &-2) {
        case 448:
        case 452:
        case 456: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          // Example: a 300-character value with a cap of 256 gives a 256-byte stream; with the cap
          // at 0 all 300 characters stay.
          int len = fieldSize(text.length());
          char[] ch = new char[len];
          text.getChars(beginDataOffset, len, ch, 0);
          ByteArrayOutputStream out = new ByteArrayOutputStream(len);
          for (int i = 0; i < len; i++) {
            // Characters up to 0xFF are written as their own byte and others as a space: 'é'
            // (0xE9) stays 0xE9, while U+20AC masks to 0xAC, which differs from the character, so
            // 0x20 is written.
            out.write((char)(ch[i] & 0xFF) == ch[i] ? (int)ch[i] : 0x20);
          }
          in = new ByteArrayInputStream(out.toByteArray());
          break;
        }
        case 464:
        case 472:
          // The offset is set to 0 again and control falls into the 468 branch, so 464, 468 and
          // 472 share one body.
          beginDataOffset = 0;
          // falls through
        case 468: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          char[] ch = new char[len];
          text.getChars(beginDataOffset, len, ch, 0);
          ByteArrayOutputStream out = new ByteArrayOutputStream(len);
          for (int i = 0; i < len; i++) {
            out.write((char)(ch[i] & 0xFF) == ch[i] ? (int)ch[i] : 0x20);
          }
          in = new ByteArrayInputStream(out.toByteArray());
          break;
        }
        // These codes are streamed from the object's toString(), so a BigDecimal holding 12.50
        // comes out as the ASCII characters "12.50".
        case 384:
        case 388:
        case 392:
        case 436:
        case 438:
        case 480:
        case 484:
        case 486:
        case 496:
        case 500:
        { 
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          char[] ch = new char[len];
          text.getChars(beginDataOffset, len, ch, 0);
          ByteArrayOutputStream out = new ByteArrayOutputStream(len);
          for (int i = 0; i < len; i++) {
            out.write((char)(ch[i] & 0xFF) == ch[i] ? (int)ch[i] : 0x20);
          }
          in = new ByteArrayInputStream(out.toByteArray());
          
          break;
        }
        // Any code not listed is reported as an invalid conversion to Types.VARCHAR.
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      // This also catches the exception thrown by the default branch, since that throw is inside
      // the try, so it too passes through getConversionException along with any ClassCastException
      // or parse error.
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getAsciiStream return (" + in + ")");
    }
    return in;
  }
  /**
  * get the value of the designated column as a InputStream object
  * indexed by columnName. The returned object depends upon the
  * sql data type.
  *
  * @param columnName  a String designates a column in the returned row.
  */
  public InputStream getAsciiStream(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getAsciiStream " + "columnName("
      + columnName + ")");
    }
    // The name is resolved first, so an unknown name fails with 07009 before the row state is
    // checked.
    return getAsciiStream(findColumn(columnName));
  }
  /**
   * Converts the column to BigDecimal and, when scale is 0 or more, rounds it to that scale;
   * getBigDecimal(int) passes -1 to keep the value's own scale.
   */
  public BigDecimal getBigDecimal(int columnIndex, int scale)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBigDecimal " + "columnIndex("
      + columnIndex + ")"
      + "scale(" + scale + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null) {
      return null;
    }
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL returns zero before the rounding step, so a NULL read with scale 2 gives 0, not
      // 0.00.
      return new BigDecimal(0.0);
    }

    BigDecimal BigD;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 496:
        case 500:
        {
          // The stored object must be an Integer; any other type raises ClassCastException, which
          // the catch below converts.
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          BigD = new BigDecimal(val);
          break;
        }
        case 480: //Here for Float8
        {
          double val = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
          // new BigDecimal(double) keeps the exact binary value: 0.1 becomes
          // 0.1000000000000000055511151231257827021181583404541015625 unless a scale rounds it.
          BigD = new BigDecimal(val);
          break;
        }
        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigD = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          break;
        }
        case 452: 
        case 448:
        case 456: {
          // The BigDecimal(String) constructor accepts "1E+3" but rejects text with spaces such as
          // " 12", which raises NumberFormatException and is then converted.
          BigD = new BigDecimal((String)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
          break;
        }
        case 392:
        case 464:
        case 468:
        case 472:
        {
          BigD = new BigDecimal((String)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
          break;
        }
        case 384:
        case 388:
        {
          BigD = new BigDecimal((String)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    // Rounding is half-up: "2.345" at scale 2 gives 2.35, "-2.345" gives -2.35, and "2.5" at scale
    // 0 gives 3; a negative scale skips this step.
    if (scale >= 0) {
      BigD = BigD.setScale(scale, RoundingMode.HALF_UP);
    }
    if (traceEntry()) {
      trace("EXIT getBigDecimal return(" + BigD + ")");
    }
    return BigD;
  }
  public BigDecimal getBigDecimal(String columnName, int scale)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBigDecimal(" + columnName + ")"
      + "scale(" + scale + ")");
    }
    return getBigDecimal(findColumn(columnName), scale);
  }
  /**
   * Uses the same branches as getAsciiStream but builds the bytes with the character-to-byte copy
   * of String.getBytes(int, int, byte[], int).
   */
  public InputStream getBinaryStream(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBinaryStream " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;

    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL yields an empty stream, with wasNull() set to true.
      return new ByteArrayInputStream(new byte[0]);
    }
    InputStream in;
    try {
      int beginDataOffset = 0;
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() &-2) {
        case 448:
        case 452:
        case 456: {

          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          byte[] by = new byte[len];
          // This copy keeps the low eight bits of each character, so U+20AC becomes 0xAC here,
          // where getAsciiStream writes a space.
          text.getBytes(beginDataOffset, len, by, 0);
          in = new ByteArrayInputStream(by);
          break;
        }
        case 464:
        case 472:
          beginDataOffset = 0;
          // falls through
        case 468: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          byte[] by = new byte[len];
          text.getBytes(beginDataOffset, len, by, 0);
          in = new ByteArrayInputStream(by);
          break;
        }
        case 384:
        case 388:
        case 392:
        case 436:
        case 438:
        case 480:
        case 484:
        case 486:
        case 496:
        case 500:
        { 
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          byte[] by = new byte[len];
          text.getBytes(beginDataOffset, len, by, 0);
          in = new ByteArrayInputStream(by);
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());      
    }
    if (traceEntry()) {
      trace("EXIT getBinaryStream return (" + in + ")");
    }
    return in;
  }
  /**
  * get the value of the designated column as a InputStream object
  * indexed by columnName. The returned object depends upon the
  * sql data type.
  *
  * @param columnName  a String designates a column in the returned row.
  */
  public InputStream getBinaryStream(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBinaryStream " + "columnName("
      + columnName + ")");
    }
    return getBinaryStream(findColumn(columnName));
  }
  /**
   * Numeric codes give true for any nonzero value; text codes give true only for the word true in
   * any case.
   */
  public boolean getBoolean(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBoolean " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return false;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL gives false with wasNull() true.
      return false;
    }
    // The initial true is overwritten by every branch that reaches break.
    boolean bool = true;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 496: 
        {
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          bool = (val != 0) ? true : false;
          break;
        }
        case 500: 
        { 
          // The value is narrowed to short first: 65536 becomes 0 and gives false, while 65537
          // becomes 1 and gives true.
          short val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
          bool = (val != 0) ? true : false;
          break;
        }
        case 480: //Here for Float8
        {
          double val = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
          // Any nonzero double gives true, including NaN, since NaN != 0.0 holds.
          bool = (val != 0.00) ? true : false;
          break;
        }
        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigDecimal val = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          // compareTo ignores scale, so 0.00 counts as zero and gives false.
          bool = (val.compareTo(BigDecimal.valueOf(0)) != 0) ? true : false;
          break;
        }
        case 452: 
        case 448:
        case 456: {
          // Boolean.valueOf never throws: "TRUE" gives true, while "1", "yes" and a padded " true"
          // all give false.
          bool = Boolean.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).booleanValue();
          break;
        }
        case 392:
        case 464:
        case 468:
        case 472:
        {
          bool = Boolean.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).booleanValue();
          break;
        }
        case 384:
        case 388:
        {
          bool = Boolean.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).booleanValue();
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getBoolean return (" + bool + ")");
    }
    return bool;
  }
  public boolean getBoolean(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBoolean " + "columnName("
      + columnName + ")");
    }
    return getBoolean(findColumn(columnName));
  }
  /**
   * Narrows the column to a byte, by a Java cast for numbers and by Byte.valueOf for text.
   */
  public byte getByte(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getByte " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
       return 0;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return 0;
    }
    byte by;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 480: //Here for Float8
        {
          // A double is narrowed to byte through int: 300.7 becomes 300, then 44, since 300 - 256
          // = 44.
          double val = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
          by = (byte)val;
          break;
        }
        case 500: 
        { 
          // The Integer is first cut to short and then to byte, keeping the low eight bits.
          short val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
          by = (byte)val;
          break;
        }
        case 496: 
        {
          // An int of 300 casts to the byte 44; -129 casts to 127.
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          by = (byte)val;
          break;
        }
        case 484:
        case 486:
        case 436:
        case 438:
        {
          // byteValue drops the fraction and keeps the low eight bits of the integer part.
          BigDecimal val = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          by = val.byteValue();
          break;
        }
        case 452: 
        case 448:
        case 456: {
          // The stored object must be a String, and the parse accepts only whole numbers from -128
          // to 127, so "128" and "1.0" throw NumberFormatException, which is then converted.
          String stemp = (String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          by = Byte.valueOf(stemp.toString()).byteValue();
          break;
        }
        case 464:
        case 468:
        case 472:
        {
          by = Byte.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).byteValue();
          break;
        }
        case 384:
        case 388:
        case 392:
        {
          by = Byte.valueOf((String)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).byteValue();
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getByte return (" + by + ")");
    }
    return by;
  }
  public byte getByte(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getByte " + "columnName("
      + columnName + ")");
    }
    return getByte(findColumn(columnName));
  }
  /**
   * Same branches and byte copy as getBinaryStream, but the array itself is returned.
   */
  public byte[] getBytes(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBytes " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL gives an empty array, not null.
      return new byte[0];
    }
    byte[] by;
    try {
      int beginDataOffset = 0;
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype() &-2) {
        case 448:
        case 452:
        case 456: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          by = new byte[len];
          // Copies the low byte of each of the first len characters into the new array.
          text.getBytes(beginDataOffset, len, by, 0);
          break;
        }
        case 464:
        case 472:
          beginDataOffset = 0;
          // falls through
        case 468: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          by = new byte[len];
          text.getBytes(beginDataOffset, len, by, 0);
          break;
        }
        case 384:
        case 388:
        case 392:
        case 436:
        case 438:
        case 480:
        case 484:
        case 486:
        case 496:
        case 500:
        { 
         String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
         int len = fieldSize(text.length());
         by = new byte[len];
         text.getBytes(beginDataOffset, len, by, 0);
         break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getBytes return (" + by + ")");
    }
    return by;
  }
  public byte[] getBytes(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBytes " + "columnName("
      + columnName + ")");
    }
    return getBytes(findColumn(columnName));
  }

  /**
   * Asks the owning statement for its cursor name, with a fixed name when there is no statement.
   */
  public String getCursorName()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getCursorName");
    }
    String cursor;
    if (m_Statement != null) {
      cursor = m_Statement.getCursorName();
    } else {
      // Fallback when no statement is bound, for example after close() or with the no-argument
      // constructor.
      cursor = "CAT_NO_NAME";
    }
    if (traceEntry()) {
      trace("EXIT getCursorName return (" + cursor + ")");
    }
    return cursor;
  }
  public Date getDate(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getDate " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL gives new Date(0), the epoch instant, with wasNull() true; callers must check
      // wasNull() to tell it from a real value.
      return new Date(0);
    }
    Date date;
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 452: 
        case 448:
        case 456:
        case 384:
        case 388:
        {
          // Date.valueOf needs text of the form yyyy-[m]m-[d]d; any other text raises
          // IllegalArgumentException, which is converted below.
          date = Date.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        case 436: 
        case 438:
        case 496: 
        case 500:
        case 480:
        case 484:
        case 486:
        {
          // Numeric objects are turned into text and parsed as a date, so a value such as 42 fails
          // the parse.
          String value = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          date = Date.valueOf(value);
          break;
        }
        case 464:
        case 468:
        case 472: {
          date = Date.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        case 392:
        {
          // The text must parse as a Timestamp; the Date keeps all its milliseconds, the time of
          // day included.
          Timestamp timestamp = Timestamp.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          date = new Date(timestamp.getTime());
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getDate return (" + date + ")");
    }
    return date;
  }
  public Date getDate(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getDate " + "columnName("
      + columnName + ")");
    }
    return getDate(findColumn(columnName));
  }
  /**
   * Widens or parses the column to double; text goes through Double.valueOf.
   */
  public double getDouble(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getDouble " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
       return 0;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return 0;
    }
    double doub;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 480:
        { 
          // The stored object must be a Double; it is unboxed.
          doub = (Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          break;
        }
        case 392:
        case 464:
        case 468:
        case 472:
        {
          // Double.valueOf trims surrounding whitespace and accepts forms such as "1e3" (1000.0)
          // and "NaN".
          doub = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).doubleValue();
          break;
        }
        case 384:
        case 388:
        {
          doub = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).doubleValue();
          break;
        }
        case 496:
        {
          // Every int fits a double exactly.
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          doub = (double)val;
          break;
        }
        case 500:
        {
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          doub = (double)val;
          break;
        }
        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigDecimal val = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          // BigDecimal.doubleValue rounds to the nearest double, and a magnitude beyond the double
          // range gives infinity.
          doub = val.doubleValue();
          break;
        }
        case 452: 
        case 448:
        case 456: {
          doub = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).doubleValue();
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getDouble return (" + doub + ")");
    }
    return doub;
  }
  public double getDouble(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getDouble " + "columnName("
      + columnName + ")");
    }
    return getDouble(findColumn(columnName));
  }
  /**
   * Converts the column to float, rounding through double for text and double values.
   */
  public float getFloat(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getFloat " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return 0f;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return 0f;
    }
    float flot;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 480:
        {
          double fl = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
          // Narrowing to float rounds: 1e40 becomes Infinity.
          flot = (float)fl;
          break;
        }
        case 392:
        case 464:
        case 468:
        case 472:
        {
          // Text is parsed as double, rounded to float, held in a double and cast back, so "0.1"
          // gives 0.1f exactly.
          double fl = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).floatValue();
          flot = (float)fl;
          break;
        }
        case 384:
        case 388:
        {
          double fl = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).floatValue();
          flot = (float)fl;
          break;
        }
        case 500:
        {
          // Integer.floatValue rounds ints beyond 2^24: 16777217 gives 16777216.0f.
          float fl = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).floatValue();
          flot = fl;
          break;
        }
        case 496:
        {
          float fl = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).floatValue();
          flot = fl;
          break;
        }
        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigDecimal fl = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          // BigDecimal.floatValue rounds to the nearest float.
          flot = fl.floatValue();
          break;
        }
        case 452: 
        case 448:
        case 456: {
          double fl = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).floatValue();
          flot = (float)fl;
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getFloat return (" + flot + ")");
    }
    return flot;
  }
  public float getFloat(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getFloat " + "columnName("
      + columnName + ")");
    }
    return getFloat(findColumn(columnName));
  }
  /**
   * Converts the column to int; fractional values are cut toward zero.
   */
  public int getInt(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getInt(" + columnIndex +")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return 0;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
        return 0;
    }
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return 0;
    }
    int ent;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 500:
        {
          // The stored object must be an Integer.
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          ent = (int)val;
          break;
        }
        case 496:
        {
          ent = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          break;
        }
        case 480: //Here for Float8
        {
          double val = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
          // Casting a double to int cuts toward zero and saturates: -7.9 gives -7, 3.0E9 gives
          // 2147483647 and NaN gives 0.
          ent = (int)val;
          break;
        }

        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigDecimal val = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          // BigDecimal.intValue drops the fraction and keeps the low 32 bits: 4294967297 gives 1.
          ent = val.intValue();
          break;
        }
        case 452: 
        case 448:
        case 456: {
          // Text is parsed as double before being cut to int, so "12.9" gives 12 and "abc" raises
          // NumberFormatException, which is converted below.
          double val =Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).intValue();
          ent = (int)val;
          break;
        }
        case 392:
        case 464:
        case 468:
        case 472:
        {
          double val =Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).intValue();
          ent = (int)val;
          break;
        }
        case 384:
        case 388:
        {
          double val =Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).intValue();
          ent = (int)val;
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getInt return (" + ent + ")");
    }
    return ent;
  }
  public int getInt(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getInt " + "columnName("
      + columnName + ")");
    }
    return getInt(findColumn(columnName));
  }
  /**
   * Converts the column to long, parsing text through double.
   */
  public long getLong(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getLong " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return 0;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return 0;
    }
    long longg;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigDecimal val = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          // longValue drops the fraction and keeps the low 64 bits of the integer part.
          longg = val.longValue();
          break;
        }
        case 480: //Here for float8
        {
          double val = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).doubleValue();
          // The cast cuts toward zero and saturates at the long range.
          longg = (long)val;
          break;
        }
        case 500: //Here for SMALLINT
        {
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          // An int widens to long with no loss.
          longg = val;
          break;
        }
        case 496: //Here for Integer
        {
          longg = (long) ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).intValue();
          break;
        }
        case 452: 
        case 448:
        case 456:
        case 384:
        case 388:
        {
          // Parsing through double loses precision above 2^53: "9007199254740993" gives
          // 9007199254740992.
          longg = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).longValue();
          break;
        }
        case 464:
        case 392:
        case 468:
        case 472:
        {
          // The long result passes through a double before the cast, so values above 2^53 are
          // rounded in the same way.
          double val = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).longValue();
          longg = (long) val;
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getLong return (" + longg + ")");
    }
    return longg;
  }
  public long getLong(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getLong " + "columnName("
      + columnName + ")");
    }
    return getLong(findColumn(columnName));
  }
  /**
   * Builds a new metadata object on each call from the statement, query, attach handle and the
   * current m_empty.
   */
  public ResultSetMetaData getMetaData()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getMetaData");
    }
    if (m_Query == null) {
      // The SQLState here is HY010, while findColumn and next() use 24000 for the same closed
      // state.
      throw new SQLException(getMessage("E-032"), "HY010");
    }

    if (traceEntry()) {
      trace("EXIT getMetaData");
    }
    return new DatacomResultSetMetaData(m_Statement, m_Query, m_Attach, m_empty);
  }
  /**
   * Returns the stored object for most codes, and parses text into java.sql date types for 384,
   * 388 and 392.
   */
  public Object getObject(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getObject " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)

      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
       m_wasNull = true;
      // Unlike the typed getters, SQL NULL gives null here.
      return null;
    }
    Object obj;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 384: {
          // For 384, 388 and 392 the stored object must be a String in the form Date, Time or
          // Timestamp.valueOf expects; otherwise the cast or the parse fails and is converted
          // below.
          obj = Date.valueOf((String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
          break;
        }
        case 388: {
          obj = Time.valueOf((String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
          break;
        }
        case 392: {
          obj = Timestamp.valueOf((String) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject());
          break;
        }
        case 500: 
        case 496: 
        case 484:
        case 486:
        case 436:
        case 438:
        case 480:  {
          // The stored object is returned as it is, so its Java type depends on what the query
          // stored; the typed getters cast these codes to Integer, Double or BigDecimal.
          obj = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          break;
        }
        case 452: 
        case 448:
        case 456: {
          obj = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          break;
        }
        case 464:
        case 468:
        case 472:
        {
          obj = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getObject return (" + obj + ")");
    }
    return obj;
  }
  public Object getObject(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getObject " + "columnName("
      + columnName + ")");
    }
    return getObject(findColumn(columnName));
  }
  /**
   * Narrows the column to short, through a cast for numbers and through a double parse for text.
   */
  public short getShort(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getShort " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return 0;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return 0;
    }
    short shrt;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 500:
        {
          // Integer.shortValue keeps the low 16 bits of the stored value.
          short val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
          shrt = (short)val;
          break;
        }
        case 480: //Here for float8
        {
          // Double.shortValue cuts through int: 70000.0 becomes 70000 and then 4464, since 70000 -
          // 65536 = 4464.
          double val = ((Double)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
          shrt = (short)val;
          break;
        }
        case 496: 
        {
          // shortValue narrows before the value is widened back to int, so 70000 gives 4464.
          int val = ((Integer)m_Query.getsqlda().getFromdavar(columnIndex-1).getObject()).shortValue();
          shrt = (short)val;
          break;
        }
        case 484:
        case 486:
        case 436:
        case 438:
        {
          BigDecimal val = (BigDecimal) m_Query.getsqlda().getFromdavar(columnIndex-1).getObject();
          // BigDecimal.shortValue drops the fraction and keeps the low 16 bits.
          shrt = val.shortValue();
          break;
        }

        case 452: 
        case 448:
        case 456:
        case 392:
        case 464:
        case 468:
        case 472:
        case 384:
        case 388: {
          // Every text code is parsed as double first, so "1.9" gives 1 and "70000" gives 4464.
          shrt = Double.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString()).shortValue();
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getShort return (" + shrt + ")");
    }
    return shrt;
  }
  public short getShort(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getShort " + "columnName("
      + columnName + ")");
    }
    return getShort(findColumn(columnName));
  }
  /**
   * Renders the column with toString() and cuts it to the field cap.
   */
  public String getString(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getString(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL gives an empty string, not null, with wasNull() true.
      return new String();
    }
    String str;
    
    try {
      int slen;
      int flen;
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
 
        case 448: 
        case 456:
        case 496:
        case 500:
        case 480:
        case 392:
        case 384:
        case 388:
        case 452:
        case 484:
        case 486:
        case 436:
        case 438:
        {
          // With a cap of 5, "Hello World" gives "Hello"; the cut also applies to numbers, so a
          // BigDecimal 123456.78 gives "12345".
          str = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          slen = str.length();	
          flen = fieldSize(slen);
          if (flen < slen) {
             str = str.substring(0, flen);
          }
          break;
        }  
        case 464:
        case 468:
        case 472:
        {
        // Same text and cap rule as the branch above for these three codes.
        str = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
        slen = str.length();	
        flen = fieldSize(slen);
        if (flen < slen) {
		str = str.substring(0, flen);
        }
        break;
     
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getString return (" + str + ")");
    }
    return str;
  }
  public String getString(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getString " + "columnName("
      + columnName + ")");
    }
    return getString(findColumn(columnName));
  }
  /**
   * Converts the column to java.sql.Time, parsing its text form.
   */
  public Time getTime(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getTime " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL gives new Time(0) with wasNull() true.
      return new Time(0);
    }
    Time time;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 452: 
        case 448:
        case 456:
        case 384:
        case 388:  {
          // Time.valueOf needs text of the form hh:mm:ss; any other text raises
          // IllegalArgumentException, which is converted below.
          time = Time.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }

        case 500: 
        case 496: 
        case 484:
        case 486:
        case 436:
        case 438:
        case 480:  {
          // Numeric objects are parsed through their text, so only a number whose text reads as
          // hh:mm:ss can succeed.
          time = Time.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }

        case 464:
        case 468:
        case 472:{
          time = Time.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        case 392:
        {
          // The Timestamp text is parsed whole, and the Time keeps all its milliseconds, so the
          // date part is still inside the value.
          Timestamp timestamp = Timestamp.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          time = new Time(timestamp.getTime());
          break;
        }

        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getTime return (" + time + ")");
    }
    return time;
  }
  public Time getTime(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getTime " + "columnName("
      + columnName + ")");
    }
    return getTime(findColumn(columnName));
  }
  /**
   * Converts the column to Timestamp by parsing the text of the stored object.
   */
  public Timestamp getTimestamp(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getTimestamp " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      // SQL NULL gives new Timestamp(0) with wasNull() true.
      return new Timestamp(0);
    }
    Timestamp timestamp;
    
    try {
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 500: 
        case 496: 
        case 484:
        case 486:
        case 436:
        case 438:
        case 480:  {
          // Timestamp.valueOf needs yyyy-[m]m-[d]d hh:mm:ss with an optional fraction; text with
          // only a date part, as well as plain numbers, raises IllegalArgumentException.
          timestamp = Timestamp.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        case 452: 
        case 448:
        case 456:
        case 384:  {
          timestamp = Timestamp.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        case 464:
        case 468:
        case 472:{
          timestamp = Timestamp.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        case 388:
        case 392:
        {  
          // These two codes are parsed the same way, so a time-only text under 388 fails the
          // parse.
          timestamp = Timestamp.valueOf(m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString());
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getTimestamp return (" + timestamp + ")");
    }
    return timestamp;
  }
  public Timestamp getTimestamp(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getTimestamp " + "columnName("
      + columnName + ")");
    }
    return getTimestamp(findColumn(columnName));
  }
  /**
   * Streams the text as two bytes per character, written high byte first by
   * DataOutputStream.writeChar.
   */
  public InputStream getUnicodeStream(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getUnicodeStream " + "index(" + columnIndex + ")");
    }
    if (!m_next) {
      throw new SQLException(getMessage("E-022"), "HY010");
    }
    if (m_Query == null)
      return null;
    m_wasNull = false;
    if (m_Query.getsqlda().getFromdavar(columnIndex-1).getnull()) {
      m_wasNull = true;
      return new ByteArrayInputStream(new byte[0]);
    }
    InputStream uin;
    try {
      int beginDataOffset = 0;
      switch (m_Query.getsqlda().getFromdavar(columnIndex-1).gettype()&-2) {
        case 448:
        case 452:
        case 456: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          char[] ch = new char[len];
          text.getChars(beginDataOffset, len, ch, 0);
          // The size given here is only the starting capacity; the buffer grows to the 2 * len
          // bytes written.
          ByteArrayOutputStream bout = new ByteArrayOutputStream(len);
          DataOutputStream dout = new DataOutputStream(bout);
          for (int i = 0; i < len; i++) {
            // Example: "AB" becomes the bytes 00 41 00 42.
            dout.writeChar(ch[i]);
          }
          uin = new ByteArrayInputStream(bout.toByteArray());
          break;
        }
        case 464:
        case 472:
          beginDataOffset = 0;
          // falls through
        case 468: {
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          char[] ch = new char[len];
          text.getChars(beginDataOffset, len, ch, 0);
          // Starts at the full 2 * len, so this buffer does not need to grow.
          ByteArrayOutputStream bout = new ByteArrayOutputStream(len*2);
          DataOutputStream dout = new DataOutputStream(bout);
          for (int i = 0; i < len; i++) {
            dout.writeChar(ch[i]);
          }
          uin = new ByteArrayInputStream(bout.toByteArray());
          break;
        }
        case 384:
        case 388:
        case 392:
        case 436:
        case 438:
        case 480:
        case 484:
        case 486:
        case 496:
        case 500:
        { 
          // Numbers and date values are streamed from their toString() text in the same two-byte
          // form.
          String text = m_Query.getsqlda().getFromdavar(columnIndex-1).getObject().toString();
          int len = fieldSize(text.length());
          char[] ch = new char[len];
          text.getChars(beginDataOffset, len, ch, 0);
          ByteArrayOutputStream bout = new ByteArrayOutputStream(len);
          DataOutputStream dout = new DataOutputStream(bout);
          for (int i = 0; i < len; i++) {
            dout.writeChar(ch[i]);
          }
          uin = new ByteArrayInputStream(bout.toByteArray());
          break;
        }
        default:
          throw getInvalidConversion(
          Types.VARCHAR, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
      }
    } catch (Exception e) {
      throw getConversionException(e, m_Query.getsqlda().getFromdavar(columnIndex-1).gettype());
    }
    if (traceEntry()) {
      trace("EXIT getUnicodeStream return (" + uin + ")");
    }
    return uin;
  }
  public InputStream getUnicodeStream(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getUnicodeStream " + "columnName("
      + columnName + ")");
    }
    return getUnicodeStream(findColumn(columnName));
  }
  /**
   * Returns the head of the warning chain; later warnings are reached through
   * SQLWarning.getNextWarning().
   */
  public SQLWarning getWarnings()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getWarnings");
    }
    if (traceEntry()) {
      trace("EXIT getWarnings first warning = (" + m_FirstWarning + ")");
    }
    return m_FirstWarning;
  }
  /**
   * Advances to the next row. For a query with two rows: call 1 does not fetch, counts row 1 and
   * returns true; call 2 fetches and returns true; call 3 fetches, gets a nonzero code, closes the
   * query and returns false; call 4 returns false at once on m_empty.
   */
  public boolean next()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY next");
    }
    // After close() the query is null, so next() throws 24000 instead of returning false.
    if (m_Query == null) {
      throw new SQLException(getMessage("E-032"), "24000");
    }
    // Set before the checks below, so getters are allowed again unless the end of the rows clears
    // it.
    m_next = true;
    if (m_empty) {
      m_next = false;
      return false;
    }
    // Is there a limit on the number of records to read?
    if (m_maxRows > 0) {
      // With a limit of 2, the third call returns false here without fetching and without closing
      // the query.
      if (m_numRows >= m_maxRows)
        return false;
    }

    try {
      // The first call reads the row state left in the query, and only later calls fetch.
      if (m_fetch) {
        m_Query.fetch(m_Attach);
      } else {
        m_fetch = true;
      }
    } catch (DBException e) {
      // Any DBException is reported as E-032 with SQLState 24000; its own message is not carried
      // over.
      throw new SQLException(getMessage("E-032"), "24000");
    }
    // Counted before the SQL code is checked, so the call that finds the end is counted too.
    m_numRows++;
    m_row = m_numRows;
    // Only code 0 means a row is ready; any other code, whether 100 or an error, ends the rows.
    if (m_Query.getlastSqlCode() == 0) {
      m_row = m_numRows;

      return true;
    } else {
      // Ends the rows for good: getters throw HY010, getRow() returns 0 and later calls return
      // false through m_empty.
      m_next = false; // No do not attempt to read record.
      m_empty = true;
      m_row = 0;
      try {
        // The query is closed as soon as the rows end, but m_Query keeps its reference, so close()
        // will call Query.close again.
        m_Query.close(m_Attach);
      } catch (Exception e) {
        // A failure to close is wrapped as an SQLException carrying the original exception's text.
        throw new SQLException(e.toString());
      }
      if (traceEntry()) {
        trace("EXIT next");
      }
      return false;
    }
  }
  public boolean wasNull()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY wasNull");
    }
    if (traceEntry()) {
      trace("EXIT wasNull");
    }
    // Reflects only the most recent typed getter call; a new call overwrites it.
    return m_wasNull;
  }

  /**
   * Returns len, limited to m_maxFieldSize when that is positive: with a cap of 256, 300 gives
   * 256; with a cap of 0, 300 stays 300.
   */
  private int fieldSize(int len)
  throws SQLException {
    return (m_maxFieldSize > 0 && len > m_maxFieldSize) ? m_maxFieldSize : len;
  }
  //--- JDBC 2.0 ---
  public int getConcurrency()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getConcurrency");
    }
    // Returns the inherited concurrency value; this class never changes it.
    return concurrency;
  }
  public int getFetchDirection()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getFetchDirection");
    }
    // setFetchDirection validates its argument but stores nothing, so this returns the inherited
    // value unchanged.
    return fetchDirection;
  }
  public int getFetchSize()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getFetchSize");
    }
    // A named cursor always reports a fetch size of 1, whatever setFetchSize stored.
    return cursorName == null ? fetchSize : 1;
  }
  public int getRow()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getRow");
    }
    // One-based number of the current row, 0 before the first row and after the end.
    return m_row;
  }
  public int getType()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getType");
    }
    // Returns the inherited result-set type.
    return resultSetType;
  }
  //--- JDBC 2.0 ---
  public void afterLast()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY afterLast");
    }
    // Only forward movement through next() is supported; the request fails with message E-068,
    // SQLState HY106 and vendor code -4.
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);
  }
  public void beforeFirst()
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY beforeFirst");
    }
    // Rejected in the same way as afterLast().
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);
  }

  public void cancelRowUpdates()
  throws SQLException {
    // The row-editing methods pass their name, and for some their arguments, to
    // throwNotSupportedException.
    throwNotSupportedException("cancelRowUpdates");
  }
  public void deleteRow()
  throws SQLException {
    throwNotSupportedException("deleteRow");
  }
  public void insertRow()
  throws SQLException {
    throwNotSupportedException("insertRow");
  }
  public void moveToCurrentRow()
  throws SQLException {
    throwNotSupportedException("moveToCurrentRow");
  }
  public void moveToInsertRow()
  throws SQLException {
    throwNotSupportedException("moveToInsertRow");
  }
  public void refreshRow()
  throws SQLException {
    throwNotSupportedException("refreshRow");
  }
  public void updateRow()
  throws SQLException {
    throwNotSupportedException("updateRow");
  }
  public boolean first()
  throws SQLException {
    if (traceEntry()) {
      trace("first()");
    }
    // Rejected like every other cursor move that next() does not cover.
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);
  }
  public synchronized boolean isAfterLast()
  throws SQLException {
    if (traceEntry()) {
      trace("isAfterLast()");
    }
    // True once the end has been reached after at least one counted call; an empty query also
    // gives true after its first next(), since that call counts 1 and then sets m_row to 0.
    if (m_row == 0 && m_numRows > 0) {
      return true;
    }
    return false;
  }
  public synchronized boolean isBeforeFirst()
  throws SQLException {
    if (traceEntry()) {
      trace("isBeforeFirst()");
    }
    // True only before the first counted next(), while the query exists and its last code is not
    // 100.
    if (m_row == 0 && m_numRows == 0
    && m_Query != null && m_Query.getlastSqlCode() != 100) {
      return true;
    }
    return false;
  }
  public synchronized boolean isFirst()
  throws SQLException {
    if (traceEntry()) {
      trace("isFirst()");
    }
    // True while row 1 is current; once the rows end, m_row is 0 and this gives false.
    if (m_row == 1)
      return true;
    return false;
  }
  public synchronized boolean isLast()
  throws SQLException {
    if (traceEntry()) {
      trace("isLast()");
    }
    // Needs a current row together with a last SQL code of 100.
    if (m_Query != null && m_row > 0 && m_Query.getlastSqlCode() == 100)
      return true;
    return false;
  }
  public boolean last()
  throws SQLException {
    if (traceEntry()) {
      trace("last()");
    }
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);
  }
  public boolean previous()
  throws SQLException {
    if (traceEntry()) {
      trace("previous()");
    }
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);
  }
  public boolean rowDeleted()
  throws SQLException {
    // No row changes are tracked, so this is always false.
    return false;
  }
  public boolean rowInserted()
  throws SQLException {
    return false;
  }
  public boolean rowUpdated()
  throws SQLException {
    return false;
  }
  public synchronized void setFetchDirection(int direction)
  throws SQLException {
    if (traceEntry()) {
      trace("setFetchDirection(" + direction + ")");
    }
    // The three ResultSet fetch constants are accepted but not stored; any other value fails with
    // message E-018 and SQLState HY024.
    switch (direction)
    {
      case FETCH_FORWARD:
      case FETCH_REVERSE:
      case FETCH_UNKNOWN:
      break;
      default:
        throw new SQLException(getMessage("E-018",direction),"HY024",-4);
    }
  }
  public synchronized void setFetchSize(int size)
  throws SQLException {
    if (traceEntry()) {
      trace("setFetchSize(" + size + ")");
    }
    // The upper bound is the inherited maxRows, not m_maxRows: with maxRows 20, a size of 50 fails
    // with HY024, and a size of 0 is accepted.
    if (size < 0 || (maxRows > 0 && size > maxRows)) {
      throw new SQLException(getMessage("E-019",size),"HY024",-4);
    }
    fetchSize = size;
  }
  public void updateNull(int columnIndex)
  throws SQLException {
    throwNotSupportedException("updateNull", columnIndex);
  }
  public boolean absolute(int rows)
  throws SQLException {
    if (traceEntry()) {
      trace("absolute(" + rows + ")");
    }
    // Absolute positioning is rejected like the other cursor moves.
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);
  }
  public boolean relative(int rows)
  throws SQLException {
    if (traceEntry()) {
      trace("relative(" + rows + ")");
    }
    // Relative positioning is rejected in the same way.
    throw new SQLException(getMessage("E-068"), "HY106",
    -4);

  }
  public void updateByte(int columnIndex, byte value)
  throws SQLException {
    throwNotSupportedException("updateByte",
    columnIndex + ", " + value);
  }
  public void updateDouble(int columnIndex, double value)
  throws SQLException {
    throwNotSupportedException("updateDouble",
    columnIndex + ", " + value);
  }
  public void updateFloat(int columnIndex, float value)
  throws SQLException {
    throwNotSupportedException("updateFloat",
    columnIndex + ", " + value);
  }
  public void updateInt(int columnIndex, int value)
  throws SQLException {
    throwNotSupportedException("updateInt",
    columnIndex + ", " + value);
  }
  public void updateLong(int columnIndex, long value)
  throws SQLException {
    throwNotSupportedException("updateLong",
    columnIndex + ", " + value);
  }
  public void updateShort(int columnIndex, short value)
  throws SQLException {
    throwNotSupportedException("updateShort",
    columnIndex + ", " + value);
  }
  public void updateBoolean(int columnIndex, boolean value)
  throws SQLException {
    throwNotSupportedException("updateBoolean",
    columnIndex + ", " + value);
  }
  public void updateBytes(int columnIndex, byte[] value)
  throws SQLException {
    throwNotSupportedException("updateBytes",
    columnIndex + ", " + value);
  }
  public void updateAsciiStream(int columnIndex,
  InputStream x,
  int length)
  throws SQLException {
    throwNotSupportedException("updateAsciiStream",
    columnIndex + ", " + x + ", " + length);
  }
  public void updateBinaryStream(int columnIndex,
  InputStream x,
  int length)
  throws SQLException {
    throwNotSupportedException("updateBinaryStream",
    columnIndex + ", " + x + ", " + length);
  }
  /**
   * Unlike the typed getters, this skips the m_next check and uses findColumn(int), which does not
   * subtract 1 from columnIndex and compares the column type with java.sql.Types constants.
   */
  public synchronized Reader getCharacterStream(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("getCharacterStream("+columnIndex+")");
    }
    // Also sets m_sqlType, which the switch below reads.
    Object value = findColumn(columnIndex);
    // A null column object gives a null reader rather than an empty one.
    if (value == null) {
      return null;
    } else {
      // BINARY, CHAR and VARCHAR are the only types accepted. A BINARY value is cast to byte[] and
      // rendered through TraceObject.toHex; CHAR and VARCHAR are returned as their toString().
      switch(m_sqlType) {
        case Types.BINARY:
          value = TraceObject.toHex((byte[]) value);
          break;
        case Types.CHAR:
        case Types.VARCHAR:
          break;
        default:
          throw getInvalidConversionException(Types.VARCHAR, m_sqlType);
      }
      // The reader is built over one string held fully in memory.
      return new StringReader(value.toString());
    }
  }
  public void updateCharacterStream(int columnIndex,
  Reader reader,
  int length)
  throws SQLException {
    throwNotSupportedException("updateCharacterStream",
    columnIndex + ", " + reader + ", " + length);
  }
  public void updateObject(int columnIndex, Object value)
  throws SQLException {
    throwNotSupportedException("updateObject",
    columnIndex + ", " + value);
  }
  public void updateObject(int columnIndex, Object value, int scale)
  throws SQLException {
    throwNotSupportedException("updateObject",
    columnIndex + ", " + value + ", " + scale);
  }
  public void updateString(String columnName, String value)
  throws SQLException {
    throwNotSupportedException("updateString",
    columnName + ", " + value);
  }
  public void updateNull(String columnName)
  throws SQLException {
    throwNotSupportedException("updateNull", columnName);
  }
  public void updateByte(String columnName, byte value)
  throws SQLException {
    throwNotSupportedException("updateByte",
    columnName + ", " + value);
  }
  public void updateDouble(String columnName, double value)
  throws SQLException {
    throwNotSupportedException("updateDouble",
    columnName + ", " + value);
  }
  public void updateFloat(String columnName, float value)
  throws SQLException {
    throwNotSupportedException("updateFloat",
    columnName + ", " + value);
  }
  public void updateInt(String columnName, int value)
  throws SQLException {
    throwNotSupportedException("updateInt",
    columnName + ", " + value);
  }
  public void updateLong(String columnName, long value)
  throws SQLException {
    throwNotSupportedException("updateLong",
    columnName + ", " + value);
  }
  public void updateShort(String columnName, short value)
  throws SQLException {
    throwNotSupportedException("updateShort",
    columnName + ", " + value);
  }
  public void updateString(int columnIndex, String value)
  throws SQLException {
    throwNotSupportedException("updateString",
    columnIndex + ", " + value);
  }
  public void updateBoolean(String columnName, boolean value)
  throws SQLException {
    throwNotSupportedException("updateBoolean",
    columnName + ", " + value);
  }
  public void updateBytes(String columnName, byte[] value)
  throws SQLException {
    throwNotSupportedException("updateBytes",
    columnName + ", " + value);
  }
  public synchronized BigDecimal getBigDecimal(int columnIndex)
  throws SQLException {
    if (traceEntry()) {
      trace("getBigDecimal("+columnIndex+")");
    }
    // A scale of -1 skips rounding, so the stored scale is kept.
    return getBigDecimal(columnIndex, -1);
  }
  public void updateBigDecimal(int columnIndex, BigDecimal value)
  throws SQLException {
    throwNotSupportedException("updateBigDecimal",
    columnIndex + ", " + value);
  }
  public URL getURL(int columnIndex)
  throws SQLException {
    // The column number is passed on so it can appear in the message of
    // throwNotSupportedException.
    throwNotSupportedException("getURL", columnIndex);
    return null;
  }
  public Array getArray(int columnIndex)
  throws SQLException {
    throwNotSupportedException("getArray", columnIndex);
    return null;
  }
  public void updateArray(int columnIndex, Array value)
  throws SQLException {
    throwNotSupportedException("updateArray",
    columnIndex + ", " + value);
  }
  public Blob getBlob(int columnIndex)
  throws SQLException {
    throwNotSupportedException("getBlob", columnIndex);
    return null;
  }
  public void updateBlob(int columnIndex, Blob value)
  throws SQLException {
    throwNotSupportedException("updateBlob",
    columnIndex + ", " + value);
  }
  public Clob getClob(int columnIndex)
  throws SQLException {
    throwNotSupportedException("getClob", columnIndex);
    return null;
  }
  public void updateClob(int columnIndex, Clob value)
  throws SQLException {
    throwNotSupportedException("updateClob",
    columnIndex + ", " + value);
  }
  public void updateDate(int columnIndex, Date value)
  throws SQLException {
    throwNotSupportedException("updateDate",
    columnIndex + ", " + value);
  }
  public Ref getRef(int columnIndex)
  throws SQLException {
    throwNotSupportedException("getRef",columnIndex);
    return null;
  }
  public void updateRef(int columnIndex, Ref value)
  throws SQLException {
    throwNotSupportedException("updateRef",
    columnIndex + ", " + value);
  }
  public Statement getStatement()
  throws SQLException {
    if (traceEntry()) {
      trace("getStatement()");
    }
    // Returns the inherited owner cast to Statement; close() clears m_Statement but does not touch
    // owner.
    return (Statement)owner;
  }
  public void updateTime(int columnIndex, Time x)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateTime");
    }
  }
  public void updateTimestamp(int columnIndex, Timestamp x)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateTimestamp");
    }
  }
  public void updateAsciiStream(String columnName,
  InputStream x,
  int length)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateAsciiStream");
    }
  }
  public void updateBinaryStream(String columnName,
  InputStream x,
  int length)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateBinaryStream");
    }
  }
  public Reader getCharacterStream(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getCharacterStream");
    }
    return null;
  }
  public void updateCharacterStream(String columnName,
  Reader reader,
  int length)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateCharacterStream");
    }
  }
  public void updateObject(String columnName, Object x)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateObject");
    }
  }
  public void updateObject(String columnName, Object x, int scale)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY updateObject");
    }
  }
  public Object getObject(int columnIndex, Map map)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getObject");
    }
    return null;
  }
  public BigDecimal getBigDecimal(String columnName)
  throws SQLException {
    if (traceEntry()) {
      trace("ENTRY getBigDecimal");
    }
    // Resolves the name to a one-based index, then reads the value with no rounding.
    return getBigDecimal(findColumn(columnName));
  }
  public void updateBigDecimal(String columnName, BigDecimal value)
  throws SQLException {
    throwNotSupportedException("updateBigDecimal",
    columnName + ", " + value);
  }
  public URL getURL(String columnName)
  throws SQLException {
    throwNotSupportedException("getURL", columnName);
    return null;
  }
  public Array getArray(String columnName)
  throws SQLException {
    throwNotSupportedException("getArray", columnName);
    return null;
  }
  public void updateArray(String columnName, Array value)
  throws SQLException {
    throwNotSupportedException("updateArray",
    columnName + ", " + value);
  }
  public Blob getBlob(String columnName)
  throws SQLException {
    throwNotSupportedException("getBlob", columnName);
    return null;
  }
  public void updateBlob(String columnName, Blob value)
  throws SQLException {
    throwNotSupportedException("updateBlob",
    columnName + ", " + value);
  }
  public Clob getClob(String columnName)
  throws SQLException {
    throwNotSupportedException("getClob", columnName);
    return null;
  }
  public void updateClob(String columnName, Clob value)
  throws SQLException {
    throwNotSupportedException("updateClob",
    columnName + ", " + value);
  }
  public void updateDate(String columnName, Date value)
  throws SQLException {
    throwNotSupportedException("updateDate",
    columnName + ", " + value);
  }
  public Ref getRef(String columnName)
  throws SQLException {
    throwNotSupportedException("getRef", columnName);
    return null;
  }
  public void updateRef(String columnName, Ref value)
  throws SQLException {
    throwNotSupportedException("updateRef",
    columnName + ", " + value);
  }
  public void updateTime(String columnName, Time value)
  throws SQLException {
    throwNotSupportedException("updateTime",
    columnName + ", " + value);
  }
  public synchronized Time getTime(int columnIndex, Calendar calendar)
  throws SQLException {
    if (traceEntry()) {
      trace("getTime("+columnIndex+", "+calendar+")");
    }
    // The default for SQL NULL is non-null, so a NULL column is shifted as well and no longer
    // holds 0; a null calendar leaves the value unchanged.
    Time time = getTime(columnIndex);
    if (time != null && calendar != null) {
      // The shift uses the offsets in effect now, not at the value's own date. With a local offset
      // of +1 h (3600000) and a calendar offset of -5 h (-18000000), the value moves forward 21600000
      // ms, which is 6 h.
      Calendar now = Calendar.getInstance();
      int localOffset = now.get(Calendar.ZONE_OFFSET)+
      now.get(Calendar.DST_OFFSET);
      int calendarOffset = calendar.get(Calendar.ZONE_OFFSET)+
      calendar.get(Calendar.DST_OFFSET);
      // The shift changes the Time object that getTime returned; no copy is made.
      time.setTime(time.getTime()+localOffset-calendarOffset);
    }
    return time;
  }
  public void updateTimestamp(String columnName, Timestamp value)
  throws SQLException {
    throwNotSupportedException("updateTimestamp",
    columnName + ", " + value);
  }
  public synchronized Timestamp getTimestamp(int columnIndex, Calendar calendar)
  throws SQLException {
    if (traceEntry()) {
      trace("getTimestamp("+columnIndex+", "+calendar+")");
    }
    Timestamp timestamp = getTimestamp(columnIndex);
    // Same shift as getTime(int, Calendar), taken from the offsets in effect now rather than those
    // at the value's own date.
    if (timestamp != null && calendar != null) {
      Calendar now = Calendar.getInstance();
      int localOffset = now.get(Calendar.ZONE_OFFSET)+
      now.get(Calendar.DST_OFFSET);
      int calendarOffset = calendar.get(Calendar.ZONE_OFFSET)+
      calendar.get(Calendar.DST_OFFSET);
      // Timestamp.setTime sets the nanoseconds from the millisecond part, so a fraction of
      // .123456789 becomes .123.
      timestamp.setTime(timestamp.getTime()+localOffset-calendarOffset);
    }
    return timestamp;
  }
  public synchronized Object getObject(String columnName, Map map)
  throws SQLException {
    if (traceEntry()) {
      trace("getObject("+columnName+", "+map+")");
    }
    // The type map is ignored; the name is resolved and the value read as getObject(int) would
    // return it.
    return getObject(findColumn(columnName));
  }
  public synchronized Time getTime(String columnName, Calendar calendar)
  throws SQLException {
    if (traceEntry()) {
      trace("getTime("+columnName+", "+calendar+")");
    }
    // Resolves the name to a one-based index and then applies the same calendar shift.
    return getTime(findColumn(columnName),calendar);
  }
  public synchronized Timestamp getTimestamp(String columnName,
  Calendar calendar)
  throws SQLException {
    if (traceEntry()) {
      trace("getTimestamp("+columnName+", "+calendar+")");
    }
    // The name is resolved first, so an unknown name fails with 07009 before any row state is
    // checked.
    return getTimestamp(findColumn(columnName),calendar);
  }
  public synchronized Date getDate(int columnIndex, Calendar calendar)
  throws SQLException {
    if (traceEntry()) {
      trace("getDate("+columnIndex+", "+calendar+")");
    }
    // A NULL column's Date(0) is shifted by the offset difference too, so it moves away from the
    // epoch.
    Date date = getDate(columnIndex);    
    if (date != null && calendar != null) {
      Calendar now = Calendar.getInstance();
      int localOffset = now.get(Calendar.ZONE_OFFSET)
                       +now.get(Calendar.DST_OFFSET);
      int calendarOffset = calendar.get(Calendar.ZONE_OFFSET)
                          +calendar.get(Calendar.DST_OFFSET);
      // The shift can move the value across midnight, so the date read back may differ by one day.
      date.setTime(date.getTime()+localOffset-calendarOffset);
    }
    return date;
  }
  public synchronized Date getDate(String columnName, Calendar calendar)
  throws SQLException {
    if (traceEntry()) {
      trace("getDate("+columnName+", "+calendar+")");
    }
    // Resolves the name to a one-based index and applies the calendar shift of getDate(int,
    // Calendar).
    return getDate(findColumn(columnName), calendar);
  }
}
