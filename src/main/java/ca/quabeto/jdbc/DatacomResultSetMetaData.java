/*
 * Answers JDBC result-set metadata questions by fetching one column descriptor (a Sqldavar) per
 * call and translating its numeric type code into sizes, JDBC types, names, precision, scale and
 * flags. getActiveSqldavar is the shared entry point: it converts the 1-based JDBC column number
 * to a zero-based index and picks the descriptor source from the statement's exec-direct flag or,
 * with no statement, from the SQLDA direction flag. Type-driven methods first clear the low bit of
 * the code, which isNullable reads as the nullability flag, so each code and its code-plus-one
 * share one mapping. Catalog, read-only and writable answers come from the query as a whole, while
 * schema, table and several flags are fixed. getClassName caches resolved Class objects in static
 * fields shared by all instances.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.Query;
import ca.quabeto.db.Sqldavar;

import java.sql.SQLException;
import java.sql.Types;

public class DatacomResultSetMetaData extends DatacomJdbcObject implements java.sql.ResultSetMetaData
{
  private Attach m_Attach;
  /**
   * Supplies the SQLDA, the catalog name and the read-only flag; getPrecision and getScale return
   * 0 when it is null, while every other method that reads it dereferences it directly.
   */
  private Query m_Query;
  /**
   * Optional; when present its m_execdirect flag selects the descriptor in getActiveSqldavar, and
   * when null the SQLDA direction flag decides instead.
   */
  private DatacomStatement m_Statement;
  private boolean m_empty;

  private final static String Copyright =
  "/* Copyright (c) 1999 Example Vendor Ltd "
  + "All rights reserved .Software Superior by Design. ";

  /**
   *   Constructor.
   */
  public DatacomResultSetMetaData() throws SQLException
  {
    if (traceEntry()) trace("ENTRY DatacomResultSetMetaData");
    // The no-argument form always fails with message E-064 and SQLState HY010, so a usable
    // instance comes only from the four-argument constructor.
    throw new SQLException(getMessage("E-064"), "HY010");
  }

  /**
   *   Constructor.
   */
  public DatacomResultSetMetaData(DatacomStatement stmt, Query query, Attach attach, boolean empty) throws SQLException
  {
    if (traceEntry()) trace("ENTRY DatacomResultSetMetaData");

    // References are stored as given without checks; a null query is not rejected here but makes
    // later descriptor lookups fail.
    m_Query = query;
    m_Attach = attach;
    m_Statement = stmt;
    m_empty = empty;

    if (traceEntry()) trace("EXIT DatacomResultSetMetaData");
  }

  /**
   * Get the designated column's table's catalog name.
   * @return catalog name <code>String</code>
   */
  public String getCatalogName(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getCatalogName column(" + column + ")");
    String name = "";

    // The column argument is not used, so every column reports the same catalog, taken from the
    // query.
    name = new String(m_Query.getcatalog());

    if (traceEntry()) trace("EXIT getCatalogName (" + name + ")");
    return name;
  }

  /**
   * Get the number of columns in the result set.
   * @return number of columns <code>int</code>
   */
  public int getColumnCount() throws SQLException
  {
    if (traceEntry()) trace("ENTRY getColumnCount");

    if (traceEntry()) trace("EXIT getColumnCount (" + m_Query.getsqlda().getcolumnnum() + ")");
    // The count comes from the SQLDA of the query, cast to int; the trace line above reads it a
    // second time only when entry tracing is on.
    return (int) m_Query.getsqlda().getcolumnnum();
  }

  /**
   * Get the specified columns maximum character display size.
   * column number starts at 1.
   * @return display size <code>int</code>
   */
  public int getColumnDisplaySize(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getColumnDisplaySize column(" + column + ")");

    int type = 0;
    int size = 0;
    int precision = 0;

    // Masking with ~1 clears the nullability bit, so a nullable code such as 485 is treated as
    // 484; each getActiveSqldavar call repeats the full descriptor lookup.
    type = getActiveSqldavar(column).gettype() & ~1;
    size = getActiveSqldavar(column).getsize();
    precision = getActiveSqldavar(column).getprecision();

    boolean ForBitData = false;

    try
    {
      switch (type)
      {
        // Codes that getColumnType maps to DATE, TIME and TIMESTAMP keep the size the descriptor
        // reports.
        case 384:
        case 388:
        case 392:
          break;

        case 436:
        case 438:
        case 484:
        case 486:
          // Codes mapped to NUMERIC and DECIMAL get precision plus two; for precision 7 the
          // display size is 9.
          size = precision + 2;
          break;

        // For codes 448, 452 and 456 the descriptor size passes through unchanged while ForBitData
        // stays false.
        case 448:
        case 452:
        case 456:
          // Note: this output 2 times the value of length
          if (ForBitData == true)
          {
            size = size * 2;
          }
          break;

        case 464:
        case 468:
        case 472:
          // Codes 464, 468 and 472 double the descriptor size, so a size of 10 displays as 20.
          size = size * 2;
          break;

        case 480:
          // DOUBLE, INTEGER and SMALLINT codes ignore the descriptor and use fixed widths of 22,
          // 17 and 6.
          size = 22;
          break;

        case 496:
          size = 17;
          break;

        case 500:
          size = 6;
          break;

        default:
          // Any code not listed, after masking, yields a display size of 0 rather than an error.
          size = 0;
      }
    }
    catch (Exception e)
    {
      // Any exception raised while choosing the size is rethrown through getConversionException
      // together with the masked type code.
      throw getConversionException(e, type);
    }

    if (traceEntry()) trace("EXIT getColumnDisplaySize return (" + size + ")");
    return size;
  }

  /**
   * Get the designated column's suggested title for use in printouts and displays.
   * column number starts at 1.
   * always return the column name
   * @return column label <code>String</code>
   */
  public String getColumnLabel(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getColumnLabel column(" + column + ")");
    String str = "";

    // The descriptor name is trimmed, so "EMPNO   " becomes "EMPNO"; the label and getColumnName
    // return the same text.
    str = new String(getActiveSqldavar(column).getname().trim());

    if (traceEntry()) trace("EXIT getColumnLabel (" + str + ")");
    return str;
  }

  /**
   * Get the designated column's name.
   * column number starts at 1.
   * @return column name <code>String</code>
   */
  public String getColumnName(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getColumnName column(" + column + ")");
    String str = "";

    str = new String(getActiveSqldavar(column).getname().trim());

    if (traceEntry()) trace("EXIT getColumnName (" + str + ")");
    return str;
  }

  /**
   * Get the designated column's SQL type.
   * column number starts at 1.
   * @return column type <code>int</code>
   */
  public int getColumnType(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getColumnType column(" + column + ")");

    int type = 0;
    int typein = 0;

    // Only the nullability bit is dropped: a code of 453 masks to 452 and is reported as
    // Types.CHAR.
    typein = getActiveSqldavar(column).gettype() & ~1;

    boolean ForBitData = false;

    try
    {
      switch (typein)
      {
        case 384:
          type = Types.DATE;
          break;

        case 388:
          type = Types.TIME;
          break;

        case 392:
          type = Types.TIMESTAMP;
          break;

        // Codes 436 and 438 both map to NUMERIC, just as 484 and 486 both map to DECIMAL below.
        case 436:
          type = Types.NUMERIC;
          break;

        case 438:
          type = Types.NUMERIC;
          break;

        case 448:
          type = Types.VARCHAR;
          break;

        case 452:
          type = Types.CHAR;
          break;

        case 456:
          type = Types.LONGVARCHAR;
          break;

        case 464:
          type = Types.VARCHAR;
          break;

        case 468:
          type = Types.CHAR;
          break;

        case 472:
          type = Types.VARCHAR;
          break;

        case 480:
          type = Types.DOUBLE;
          break;

        case 484:
          type = Types.DECIMAL;
          break;

        case 486:
          type = Types.DECIMAL;
          break;

        case 496:
          type = Types.INTEGER;
          break;

        case 500:
          type = Types.SMALLINT;
          break;

        default:
          // Codes outside the list, after masking, report Types.OTHER instead of throwing.
          type = Types.OTHER;
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e, typein);
    }

    if (traceEntry()) trace("EXIT getColumnType return (" + type + ")");
    return type;
  }

  /**
   * Get the designated column's database-specific type name.
   * column number starts at 1.
   * @return column type name <code>String</code>
   */
  public String getColumnTypeName(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getColumnTypeName column(" + column + ")");

    int type = 0;

    // Masking with ~1 lets nullable and non-nullable forms of a code share the same type name.
    type = getActiveSqldavar(column).gettype() & ~1;

    boolean ForBitData = false;

    String typeName;

    try
    {
      switch (type)
      {
        case 384:
          typeName = "DATE";
          break;

        case 388:
          typeName = "TIME";
          break;

        case 392:
          typeName = "TIMESTAMP";
          break;

        case 436:
          typeName = "NUMERIC";
          break;

        case 438:
          typeName = "NUMERIC";
          break;

        case 448:
          if (ForBitData == true)
            typeName = "VARBINARY";
          else
            typeName = "VARCHAR";
          break;

        case 452:
          if (ForBitData == true)
            typeName = "BINARY";
          else
            typeName = "CHAR";
          break;

        case 456:
          if (ForBitData == true)
            typeName = "VARBINARY";
          else
            typeName = "LONGVARCHAR";
          break;

        case 464:
          if (ForBitData == true)
            typeName = "VARBINARY";
          else
            typeName = "VARCHAR";
          break;

        case 468:
          if (ForBitData == true)
            typeName = "BINARY";
          else
            typeName = "CHAR";
          break;

        // Codes 462, 466 and 470 name BINARY whatever ForBitData holds.
        case 462:
        case 466:
        case 470:
          typeName = "BINARY";
          break;

        case 472:
          if (ForBitData == true)
            typeName = "VARBINARY";
          else
            typeName = "VARCHAR";
          break;

        case 480:
          typeName = "DOUBLE PRECISION";
          break;

        case 484:
          typeName = "DECIMAL";
          break;

        case 486:
          typeName = "DECIMAL";
          break;

        case 496:
          typeName = "INTEGER";
          break;

        case 500:
          typeName = "SMALLINT";
          break;

        default:
          // Unknown codes give a null name, which the return statement passes through without
          // calling trim.
          typeName = null;
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e, type);
    }

    if (traceEntry()) trace("EXIT getColumnTypeName return (" + typeName + ")");
    return typeName == null ? null : typeName.trim();
  }

  /**
   * Get the designated column's number of decimal digits.
   * column number starts at 1.
   * @return column precision <code>int</code>
   */
  public int getPrecision(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getPrecision column(" + column + ")");

    int myprecision = 0;
    int type = 0;
    int size = 0;
    int precision;

    // Without a query the method returns 0 before any descriptor lookup, avoiding the dereference
    // in getActiveSqldavar.
    if (m_Query == null) return myprecision;

    type = getActiveSqldavar(column).gettype() & ~1;
    size = getActiveSqldavar(column).getsize();
    myprecision = getActiveSqldavar(column).getprecision();

    try
    {
      switch (type)
      {
        // Date and time codes report the descriptor size as their precision.
        case 384:
          precision = size;
          break;

        case 388:
          precision = size;
          break;

        case 392:
          precision = size;
          break;

        case 436:
          precision = myprecision;
          break;

        case 438:
          precision = myprecision;
          break;

        case 448:
          // Codes 448 and 456 report two less than the descriptor size, so a size of 12 gives
          // precision 10; code 452 keeps the size as is.
          precision = size - 2;
          break;

        case 452:
          precision = size;
          break;

        case 456:
          precision = size - 2;
          break;

        case 464:
          // Codes 464, 468 and 472 take the descriptor's precision field rather than its size, as
          // the numeric and decimal codes do.
          precision = myprecision;
          break;

        case 468:
          precision = myprecision;
          break;

        case 472:
          precision = myprecision;
          break;

        case 480:
          // DOUBLE, INTEGER and SMALLINT codes ignore the descriptor and report fixed precisions
          // of 15, 10 and 5.
          precision = 15;
          break;

        case 484:
          precision = myprecision;
          break;

        case 486:
          precision = myprecision;
          break;

        case 496:
          precision = 10;
          break;

        case 500:
          precision = 5;
          break;

        default:
          precision = 0;
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e, type);
    }

    if (traceEntry()) trace("EXIT getPrecision return (" + precision + ")");
    return precision;
  }

  /**
   * Get the designated column's number of digits to right of the decimal point.
   * column number starts at 1.
   * @return column scale <code>int</code>
   */
  public int getScale(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getScale column(" + column + ")");

    int myscale = 0;
    int type = 0;
    int size = 0;
    int scale;

    // As in getPrecision, a missing query returns 0 before the descriptor is read.
    if (m_Query == null) return myscale;

    type = getActiveSqldavar(column).gettype() & ~1;
    size = getActiveSqldavar(column).size();
    myscale = getActiveSqldavar(column).getscale();

    try
    {
      switch (type)
      {
        case 384:
          scale = 0;
          break;

        case 388:
          scale = 0;
          break;

        case 392:
          scale = 0;
          break;

        case 436:
          // Only the NUMERIC and DECIMAL codes 436, 438, 484 and 486 return the descriptor's
          // scale; a DECIMAL column with scale 2 reports 2, and every other code reports 0.
          scale = myscale;
          break;

        case 438:
          scale = myscale;
          break;

        case 448:
          scale = 0;
          break;

        case 452:
          scale = 0;
          break;

        case 456:
          scale = 0;
          break;

        case 464:
          scale = 0;
          break;

        case 468:
          scale = 0;
          break;

        case 472:
          scale = 0;
          break;

        case 480:
          scale = 0;
          break;

        case 484:
          scale = myscale;
          break;

        case 486:
          scale = myscale;
          break;

        case 496:
          scale = 0;
          break;

        case 500:
          scale = 0;
          break;

        default:
          scale = 0;
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e, type);
    }

    if (traceEntry()) trace("EXIT getScale return (" + scale + ")");
    return scale;
  }

  /**
   * Get the designated column's table's schema.
   * column number starts at 1.
   * @return schema name <code>String</code>
   */
  public String getSchemaName(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getSchemaName column(" + column + ")");
    // Every column reports an empty schema name; the column number is not checked against the
    // column count.
    String name = "";

    if (traceEntry()) trace("EXIT getSchemaName return (" + name + ")");
    return name;
  }

  /**
   * Get the designated column's table name.
   *
   * @return table <code>String</code>
   */
  public String getTableName(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY getTableName column(" + column + ")");
    // The table name is likewise empty for every column, with no range check on the argument.
    String name = "";

    if (traceEntry()) trace("EXIT getTableName return (" + name + ")");
    return name;
  }

  /**
   * Indicates whether the designated column is automatically numbered.
   * @return automatically numbered <code>boolean</code>
   */
  public boolean isAutoIncrement(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isAutoIncrement column(" + column + ")");
    // Every column reports that it is not automatically numbered.
    boolean auto = false;

    if (traceEntry()) trace("EXIT isAutoIncrement return (" + auto + ")");
    return auto;
  }

  /**
   * Indicates whether a column's case matters.
   *
   * @return case sensitive <code>boolean</code>
   */
  public boolean isCaseSensitive(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isCaseSensitive column(" + column + ")");
    boolean sensitive;
    boolean ForBitData = false;

    // The masked type code selects the answer; only 448 and 452 consult ForBitData, and each other
    // code reports false.
    int type = getActiveSqldavar(column).gettype() & ~1;

    try
    {
      switch (type)
      {
        case 384:
          sensitive = false;
          break;

        case 388:
          sensitive = false;
          break;

        case 392:
          sensitive = false;
          break;

        case 436:
          sensitive = false;
          break;

        case 438:
          sensitive = false;
          break;

        case 448:
          if (ForBitData == true)
            sensitive = true;
          else
            sensitive = false;
          break;

        case 452:
          if (ForBitData == true)
            sensitive = true;
          else
            sensitive = false;
          break;

        case 456:
          sensitive = false;
          break;

        case 464:
          sensitive = false;
          break;

        case 468:
          sensitive = false;
          break;

        case 472:
          sensitive = false;
          break;

        case 480:
          sensitive = false;
          break;

        case 484:
          sensitive = false;
          break;

        case 486:
          sensitive = false;
          break;

        case 496:
          sensitive = false;
          break;

        case 500:
          sensitive = false;
          break;

        default:
          sensitive = false;
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e, type);
    }

    if (traceEntry()) trace("EXIT isCaseSensitive return (" + sensitive + ")");
    return sensitive;
  }

  /**
   * Indicates whether the designated column is a cash value.
   *
   * @return currency <code>boolean</code>
   */
  public boolean isCurrency(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isCurrency column(" + column + ")");
    // Every column reports false; no type code is consulted.
    boolean currency = false;

    if (traceEntry()) trace("EXIT isCurrency return(" + currency + ")");
    return currency;
  }

  /**
   * Indicates whether a write on the designated column will definitely succeed.
   *
   * @return definitely writable <code>boolean</code>
   */
  public boolean isDefinitelyWritable(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isDefinitelyWritable column(" + column + ")");
    // Reported false for every column, even when isWritable returns true.
    boolean definitely = false;

    if (traceEntry()) trace("EXIT isDefinitelyWritable return(" + definitely + ")");
    return definitely;
  }

  /**
   * Indicates the nullability of values in the designated column.
   *
   * @return null type <code>int</code>
   */
  public int isNullable(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isNullable column(" + column + ")");
    int nullable;

    // The low bit of the unmasked code carries nullability: 452 gives columnNoNulls and 453 gives
    // columnNullable; columnNullableUnknown is never returned.
    if ((getActiveSqldavar(column).gettype() & 1) == 0)
    {
      nullable = columnNoNulls;
    }
    else
    {
      nullable = columnNullable;
    }

    if (traceEntry()) trace("EXIT isNullable(" + nullable + ")");
    return nullable;
  }

  /**
   * Indicate if the designated column is a read-only.
   *
   * @return readonly <code>boolean</code>
   */
  public boolean isReadOnly(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isReadOnly column(" + column + ")");

    if (traceEntry()) trace("EXIT isReadOnly return(" + m_Query.isReadOnly() + ")");
    // Read-only status belongs to the query, so every column gets the same answer and the column
    // number is not used.
    return m_Query.isReadOnly();
  }

  /**
   * Indicate if the designated column is a searchable.
   *
   * @return searchable <code>boolean</code>
   */
  public boolean isSearchable(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isSearchable column(" + column + ")");
    // Every column is reported as searchable.
    boolean seachable = true;

    if (traceEntry()) trace("EXIT isSearchable return(" + seachable + ")");
    return seachable;
  }

  /**
   * Indicate whether values in the designated column are signed numbers.
   * column starts at 1
   *
   * @return signed <code>boolean</code>
   */
  public boolean isSigned(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isSigned column(" + column + ")");
    boolean signed;
    // The nullability bit is cleared first so that, for example, 497 is treated as 496 and
    // reported signed.
    int type = getActiveSqldavar(column).gettype() & ~1;

    try
    {
      // Only codes 436, 480, 484, 496 and 500 report signed values.
      switch (type)
      {
        case 384:
          signed = false;
          break;

        case 388:
          signed = false;
          break;

        case 392:
          signed = false;
          break;

        case 436:
          signed = true;
          break;

        case 438:
          signed = false;
          break;

        case 448:
          signed = false;
          break;

        case 452:
          signed = false;
          break;

        case 456:
          signed = false;
          break;

        case 464:
          signed = false;
          break;

        case 468:
          signed = false;
          break;

        case 472:
          signed = false;
          break;

        case 480:
          signed = true;
          break;

        case 484:
          signed = true;
          break;

        case 486:
          signed = false;
          break;

        case 496:
          signed = true;
          break;

        case 500:
          signed = true;
          break;

        default:
          signed = false;
      }
    }
    catch (Exception e)
    {
      throw getConversionException(e, (int) column);
    }

    if (traceEntry()) trace("EXIT isSigned return (" + type + ")");
    return signed;
  }

  /**
   * Indicate whether it is possible for a write on the designated column to succeed.
   *
   * @return writable <code>boolean</code>
   */
  public boolean isWritable(int column) throws SQLException
  {
    if (traceEntry()) trace("ENTRY isWritable column(" + column + ")");

    // Writability is the inverse of the query's read-only flag, so it too is the same for every
    // column.
    boolean writable = m_Query.isReadOnly();

    if (writable == true)
      writable = false;
    else
      writable = true;

    if (traceEntry()) trace("EXIT isWritable return (" + writable + ")");
    return writable;
  }

  public String getColumnClassName(int column)
    throws SQLException
  {
    if (traceEntry()) trace("getColumnClassName(" + column + ")");
    // Delegates to getClassName, which throws SQLException for type codes it does not map.
    return getClassName(column);
  }

  /**
   * Resolves the 1-based JDBC column to its descriptor at zero-based index column-1; callers
   * invoke it anew for each descriptor field they read, so the whole lookup repeats per field.
   */
  private Sqldavar getActiveSqldavar(int column) throws SQLException
  {
    Sqldavar MDSqldavar = null;
    boolean execdirect = false;
    // The direction flag is read and trimmed before the statement check, so the query and its
    // SQLDA must be non-null on every path, including when a statement is present.
    String dir = m_Query.getsqlda().getdir().trim();

    if (m_Statement != null)
    {
      // With a statement, its exec-direct flag alone chooses which descriptor the query returns,
      // and the direction flag is ignored.
      execdirect = m_Statement.m_execdirect;
      MDSqldavar = m_Query.getFromMDdavar(execdirect, column -1);
    }
    else if (dir.equals("F"))
    {
      // Direction F splits the columns: indexes below getused() come from the SQLDA itself, the
      // rest from the query; with getused() of 3, column 3 (index 2) uses the SQLDA and column 4
      // (index 3) uses getFromMDdavar(true, 3).
      if (column -1 < m_Query.getsqlda().getused())
      {
        MDSqldavar = m_Query.getsqlda().getFromdavar(column -1);

      }
      else
      {
        MDSqldavar = m_Query.getFromMDdavar(true, column -1);
      }
    }
    else if (dir.equals("T"))
    {
      // Direction T always reads the SQLDA's own descriptor, with no check against getused().
      MDSqldavar = m_Query.getsqlda().getFromdavar(column -1);
    }
    else
    {
      // Any other direction value falls back to the query's descriptor with the exec-direct
      // argument fixed at true.
      MDSqldavar = m_Query.getFromMDdavar(true, column -1);
    }

    return MDSqldavar;
  }


  /**
   * Maps the masked type code to a Java class name through lazily filled static Class caches;
   * every branch reads its cache, loads the class with Class.forName on first use, and stores the
   * result.
   */
  String getClassName(int column) throws SQLException
  {
    int type = getActiveSqldavar(column).gettype() & ~1;
    Class c = null;

    switch(type)
    {
      case 436:     // NUMERIC
      case 438:
      case 484:     // DECIMAL
      case 486:
        // A ClassNotFoundException while loading is rethrown as NoClassDefFoundError, so loading
        // failures surface as errors rather than SQLException.
        c = bigDecimalClass;
        if (c == null)
        {
          try { c = Class.forName("java.math.BigDecimal"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          bigDecimalClass = c;
        }
        break;

      case 480:     // DOUBLE PRECISION
        c = doubleClass;
        if (c == null)
        {
          try { c = Class.forName("java.lang.Double"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          doubleClass = c;
        }
        break;

      case 448:     // VARCHAR
      case 452:     // CHAR
      case 456:     // LONGVARCHAR
      case 464:
      case 468:
      case 472:
        c = stringClass;
        if (c == null)
        {
          try { c = Class.forName("java.lang.String"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          stringClass = c;
        }
        break;

      case 496:     // INTEGER
      case 500:     // SMALLINT
        c = integerClass;
        if (c == null)
        {
          try { c = Class.forName("java.lang.Integer"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          integerClass = c;
        }
        break;

      case 462:     // BINARY
      case 466:
      case 470:
        c = byteArrayClass;
        if (c == null)
        {
          // The name "[B" loads the byte[] class, whose getName also returns "[B".
          try { c = Class.forName("[B"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          byteArrayClass = c;
        }
        break;

      case 384:     // DATE
        c = dateClass;
        if (c == null)
        {
          try { c = Class.forName("java.sql.Date"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          dateClass = c;
        }
        break;
      case 388:     // TIME
        c = timeClass;
        if (c == null)
        {
          try { c = Class.forName("java.sql.Time"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          timeClass = c;
        }
        break;
      case 392:     // TIMESTAMP
        c = timestampClass;
        if (c == null)
        {
          try { c = Class.forName("java.sql.Timestamp"); }
          catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
          timestampClass = c;
        }
        break;
    }

    // Codes with no case, such as 0 or 502, leave c null and end in an SQLException here.
    if(c == null)  // unmapped type
      throw new SQLException("Internal error in getClassName");

    return c.getName();
  }

  /**
   * Shared by all instances and filled on first use by getClassName; each holds the Class for one
   * mapped family of type codes.
   */
  static Class integerClass;
  static Class doubleClass;
  static Class stringClass;
  static Class dateClass;
  static Class timeClass;
  static Class timestampClass;
  static Class bigDecimalClass;
  static Class byteArrayClass;

}
