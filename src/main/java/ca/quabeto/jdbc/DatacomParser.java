/*
 * Scans a SQL string just far enough to classify it and prepare it for the database engine,
 * editing a char array in place. parse trims the text, then scanSyntaxwParms counts ? markers and
 * commas outside quotes, turns whitespace into spaces and pairs escape braces. convertSyntax reads
 * the leading keyword to set m_sqlcmd, m_updateStmt and m_hostvars and, for SELECT, rewrites the
 * text into DECLARE, OPEN, FETCH and CLOSE statements. scanSyntax then pairs the braces again on
 * the rewritten text, and convertEscape blanks out JDBC escape syntax. All steps share m_syntax,
 * m_index, m_end, m_quote and m_value, so calls on one instance must not overlap.
 */
package ca.quabeto.jdbc;

import java.lang.reflect.Field;
import java.sql.SQLException;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
 * Class to parse a SQL statement and see what we can have a go at.
 * <b>Not</b> meant to be a real SQL parser as such but just to collect
 * information about a SQL statement.
 */
class DatacomParser extends DatacomJdbcObject
{

  /**
   *  SQL command encoded as an int.
   */
   int m_sqlcmd;

  /** Number of parameters in the SQL syntax */
   short m_numParam;

  /** Number of seperator in the SQL syntax */
   short m_numSeperators;

  /** Command is SELECT FOR UPDATE */
   boolean m_forUpdate;

  /** Command is an SQL update statement */
   boolean m_updateStmt;

  /** True if host variables can be used */
   boolean m_hostvars;

  /** Storage for escape substitution sequence */
   private Hashtable m_escapes;

  /** The SQL syntax as a character array */
   private char[] m_syntax;

  /** Current quote character */
   private char m_quote;

  /** Current token index */
   private int m_index;

  /** End of SQL statement */
   private int m_end;

  /** Value of the current token from nextToken() or prevToken() */
   private String m_value;

  /** Datacom/AD SQL engine version number. */
   private int m_version;

  /** Datacom/AD SQL engine release number. */
   private String m_release;

  /** Define some token values for the parser. */
  private static final int EOF = -5;
  private static final int LPAREN = -4;
  private static final int RPAREN = -3;
  private static final int LITERAL = -2;
  private static final int DELIMITER = -1;
  /**
   * IDENTIFIER is what getToken returns for any word not in TOKENS and what getQuote returns for a
   * double-quoted name; positive values are keyword codes, separate from the m_sqlcmd numbers,
   * e.g. SELECT is 20 here but sets m_sqlcmd to 27.
   */
  private static final int IDENTIFIER = 0;
  private static final int ALTER = 1;
  private static final int CALL = 2;
  private static final int CLOSE = 3;
  private static final int COMMENT = 4;
  private static final int COMMIT = 5;
  private static final int CREATE = 6;
  private static final int DECLARE = 7;
  private static final int DELETE = 8;
  private static final int DESCRIBE = 9;
  private static final int DROP = 10;
  private static final int EXECUTE = 11;
  private static final int FETCH = 12;
  private static final int GRANT = 13;
  private static final int INSERT = 14;
  private static final int LOCK = 15;
  private static final int OPEN = 16;
  private static final int PREPARE = 17;
  private static final int REVOKE = 18;
  private static final int ROLLBACK = 19;
  private static final int SELECT = 20;
  private static final int SET = 21;
  private static final int TRANSACTION = 22;
  private static final int UPDATE = 23;
  private static final int WHENEVER = 24;
  private static final int TABLE = 25;
  private static final int ON = 26;
  private static final int WORK = 27;
  private static final int INDEX = 28;
  private static final int SCHEMA = 29;
  private static final int SYNONYM = 30;
  private static final int VIEW = 31;
  private static final int UNIQUE = 32;
  private static final int CURSOR = 33;
  private static final int STATEMENT = 34;
  private static final int IMMEDIATE = 35;
  private static final int CURRENT = 36;
  private static final int FOR = 37;
  private static final int PROCEDURE = 38;
  private static final int SQLID = 39;
  private static final int OF = 40;
  /**
   * D, T, TS, ESCAPE and FN are the escape keywords convertEscape acts on; like every keyword they
   * reach the parser only through the TOKENS table.
   */
  private static final int D = 41;
  private static final int T = 42;
  private static final int TS = 43;
  private static final int ESCAPE = 44;
  private static final int FN = 45;

   /**
    * Release and version are kept only for convertSyntax, which removes UNIQUE from CREATE UNIQUE
    * when they are "0A" and 80.
    */
   DatacomParser (String release, int version)
  {
    if (traceEntry())
    {
      trace(new StringBuffer("Entry DatacomParser (")
            .append(release).append(",")
            .append(version).append(")").toString());
    }
    m_version = version;
    m_release = release;

    if (traceEntry())
    {
      trace(new StringBuffer("Exit DatacomParser (")
            .append(release).append(",")
            .append(version).append(")").toString());
    }
  }

  /**
   * Reads the given field of this parser reflectively; an IllegalAccessException from Field.get
   * passes straight to the caller.
   */
  protected Object get (Field f) throws IllegalAccessException
  {
    return f.get(this);
  }

  /**
   * Parse the SQL syntax with escape processing enabled and the
   * default statement name.
   *
   * @param   sql     Statement to parse
   * @return  String representing statement to prepare
   * @exception  SQLException  on a syntax error
   */
  String parse (String sql)
    throws SQLException
  {
    // A SELECT parsed this way always declares its cursor as NO_NAME.
    return parse(sql, true, "NO_NAME");
  }

  /**
   * Parse the SQL syntax. A SELECT statement is converted into a
   * sequence using a named cursor:
   *   "DECLARE name CURSOR FOR SELECT ..."
   *   "OPEN name"
   *   "FETCH name INTO ?"
   *   "CLOSE name"
   * with the parts separated by NUL characters.
   *
   * @param   sql            Statement to parse
   * @param   esc            Set to true to process JDBC escape sequences
   * @param   statementName  Name used for the cursor
   * @return  String representing statement to prepare
   * @exception  SQLException  on a syntax error
   */
  String parse (String sql, boolean esc, String statementName)
    throws SQLException
  {
    if (traceEntry())
    {
      trace(new StringBuffer("Entry DatacomParser (")
            .append(sql).append(",")
            .append(statementName).append(")").toString());
    }

    // The command code and counters start from zero for each statement, so a command convertSyntax
    // does not recognise is left with code 0.
    m_sqlcmd = 0;
    m_numParam = 0;
    m_numSeperators = 0;
    // Trimming puts the command keyword at index 0 unless it is preceded by parentheses; the array
    // is a fresh copy that every later step edits in place.
    m_syntax = sql.trim().toCharArray();
    if (traceEntry())
      trace(new StringBuffer("DatacomParser m_syntax = ")
            .append(new String(m_syntax)).toString());
    // Counts come from the caller's text before any rewrite, so the ? added by FETCH ... INTO ? is
    // never counted; e.g. SELECT A FROM T WHERE B = ? gives m_numParam 1 and m_numSeperators 0.
    scanSyntaxwParms(esc);
    convertSyntax(statementName);
    // The SELECT rewrite prepends DECLARE name CURSOR FOR and shifts every brace, so braces are
    // paired again on the final text before convertEscape uses their positions; this pass rebuilds
    // m_escapes but leaves the counts alone.
    scanSyntax(esc);
    convertEscape(esc);

    if (traceEntry())
    {
      trace(new StringBuffer("Exit DatacomParser (")
            .append(sql).append(",")
            .append(esc).append(",")
            .append(statementName).append(")").toString());
    }
    // For a SELECT the result holds several statements separated by NUL characters.
    return new String(m_syntax);
  }

  /**
   * Count parameters and seperators, record escape braces and replace
   * whitespace characters with spaces. This is done before anything else.
   */
  private void scanSyntaxwParms (boolean esc) throws SQLException
  {
    Integer start = null;
    Stack stack = null;
    // With escapes off no stack or table is made and braces are ordinary characters; the esc tests
    // below keep the null stack from being used.
    if (esc)
    {
      stack = new Stack();
      m_escapes = new Hashtable();
    }
    m_quote = 0;
    for (m_index = 0; m_index < m_syntax.length; ++m_index)
    {
      char ch = m_syntax[m_index];
      // Inside a literal every character, including whitespace, ?, comma and braces, is passed
      // over until the same quote returns; in 'it''s' the doubled quote closes and reopens, so the
      // scan is still inside the literal afterwards.
      if (m_quote != 0)
      {
        if (ch == m_quote)
          m_quote = 0;
      }
      else switch (ch)
      {
      case '"':
      case '\'': // Start a literal
        m_quote = ch;
        break;
      case '?': // parameters
        m_numParam++;
        break;
      case ',': // seperator
        m_numSeperators++;
        break;
      // Braces pair through a stack, so nested escapes match innermost first: in {a{b}} the brace
      // at 2 pairs with 4 and the one at 0 with 5, and m_escapes maps each open index to its close
      // index.
      case '{':
        if (esc)
          stack.push(new Integer(m_index));
        break;
      case '}':
        try
        {
          if (esc)
          {
            start = (Integer) stack.pop();
            m_escapes.put(start, new Integer(m_index));
          }
        }
        catch (EmptyStackException e)
        {
          // A closing brace with nothing open is reported at its own position.
          throwSyntaxError("E-041", m_index);
        }
        break;
      default:
        // Tabs and newlines become spaces so the tokenizer only has to skip ' '; whitespace inside
        // literals is left as it is.
        if (Character.isWhitespace(ch))
          m_syntax[m_index] = ' ';
        break;
      }
    }
    // A brace still open at the end is reported at the most recently opened unmatched one.
    if (stack != null && !stack.empty())
    {
      start = (Integer) stack.pop();
      throwSyntaxError("E-041", start);
    }
  }

  /**
   * Record escape braces and replace whitespace characters with spaces.
   */
  private void scanSyntax (boolean esc) throws SQLException
  {
    Integer start = null;
    Stack stack = null;
    if (esc)
    {
      stack = new Stack();
      // A fresh table replaces the one from scanSyntaxwParms, whose positions belong to the text
      // as it was before convertSyntax.
      m_escapes = new Hashtable();
    }
    m_quote = 0;
    for (m_index = 0; m_index < m_syntax.length; ++m_index)
    {
      char ch = m_syntax[m_index];
      if (m_quote != 0)
      {
        if (ch == m_quote)
          m_quote = 0;
      }
      else switch (ch)
      {
      case '"':
      case '\'': // Start a literal
        m_quote = ch;
        break;
      case '{':
        if (esc)
          stack.push(new Integer(m_index));
        break;
      case '}':
        try
        {
          if (esc)
          {
            start = (Integer) stack.pop();
            m_escapes.put(start, new Integer(m_index));
          }
        }
        catch (EmptyStackException e)
        {
          throwSyntaxError("E-041", m_index);
        }
        break;
      default:
        if (Character.isWhitespace(ch))
          m_syntax[m_index] = ' ';
        break;
      }
    }
    if (stack != null && !stack.empty())
    {
      start = (Integer) stack.pop();
      throwSyntaxError("E-041", start);
    }
  }

  /**
   * Reads the first keyword after any leading ( characters and sets m_sqlcmd, m_updateStmt and
   * m_hostvars from it; only SELECT, and CREATE UNIQUE for one release, change the text. A word
   * that is not a command keyword falls to the default branch.
   */
  private void convertSyntax (String statementName) throws SQLException
  {
    int token;

    m_index = 0;
    // The whole statement is in range here; convertEscape later narrows m_end to a single escape.
    m_end = m_syntax.length;

    // Leading parentheses are skipped to find the command and stay in the text, so a
    // parenthesized query is still balanced after the SELECT rewrite.
    while ((token = nextToken()) == DELIMITER && "(".equals(m_value))
      ;

    switch (token)
    {
    case ALTER:
      m_sqlcmd = 0;
      m_updateStmt = true;
      m_hostvars = true;
      return;
    case CALL:
      m_sqlcmd = 1;
      m_updateStmt = true;
      m_hostvars = true;
      return;
    case CLOSE:
      m_sqlcmd = 2;
      m_updateStmt = false;
      m_hostvars = false;
      return;
    case COMMENT:
      m_sqlcmd = 3;
      m_updateStmt = false;
      m_hostvars = false;
      return;
    case COMMIT:
      m_sqlcmd = 4;
      m_updateStmt = false;
      m_hostvars = false;
      return;
    case CREATE:
    {
      // start is the index just after CREATE and its spaces, where the next word begins.
      int start = skipSpaces();
      switch (nextToken())
      {
      case INDEX:
        m_sqlcmd = 5;
        m_updateStmt = true;
        m_hostvars = false;
        return;
      case SCHEMA:
        m_sqlcmd = 6;
        m_updateStmt = true;
        m_hostvars = false;
        return;
      case SYNONYM:
        m_sqlcmd = 7;
        m_updateStmt = true;
        m_hostvars = false;
        return;
      case TABLE:
        m_sqlcmd = 8;
        m_updateStmt = true;
        m_hostvars = false;
        return;
      case VIEW:
        m_sqlcmd = 9;
        m_updateStmt = true;
        m_hostvars = false;
        return;
      case UNIQUE:
      {
        m_sqlcmd = 10;
        m_updateStmt = true;
        m_hostvars = false;
        // For release "0A" version 80 the word UNIQUE is overwritten with spaces, so CREATE UNIQUE
        // INDEX X keeps its length but reads CREATE, spaces, INDEX X, while code 10 is still set.
        int stop = m_index;
          if ("0A".equals(m_release) && m_version == 80)
          {
            setSpaces(start, stop);
          }
        return;
      }
      // Any other word after CREATE gets the CREATE INDEX code 5.
      default:
        m_sqlcmd = 5;
        m_updateStmt = true;
        m_hostvars = false;
        return;
      }
    }
    case DECLARE:
      switch (nextToken())
      {
      case CURSOR:
        m_sqlcmd = 11;
        m_updateStmt = false;
        m_hostvars = true;
        return;
      case STATEMENT:
        m_sqlcmd = 12;
        m_updateStmt = false;
        m_hostvars = true;
        return;
      // Anything else after DECLARE, such as a name, is coded as a cursor declaration.
      default:
        m_sqlcmd = 11;
        m_updateStmt = false;
        m_hostvars = true;
        return;
      }
    case DELETE:
      m_sqlcmd = 13;
      m_updateStmt = true;
      m_hostvars = true;
      return;
    case DESCRIBE:
      m_sqlcmd = 14;
      m_updateStmt = false;
      m_hostvars = true;
      return;
    case DROP:
      m_sqlcmd = 15;
      m_updateStmt = true;
      m_hostvars = false;
      return;
    case EXECUTE:
      m_sqlcmd = 16;
      m_updateStmt = false;
      m_hostvars = true;
      // EXECUTE IMMEDIATE and EXECUTE PROCEDURE refine code 16; only the procedure form is marked
      // as an update.
      if ((token = nextToken()) == IMMEDIATE)
      {
        m_sqlcmd = 17;
        m_updateStmt = false;
        m_hostvars = true;
      }
      else if (token == PROCEDURE)
      {
        m_sqlcmd = 18;
        m_updateStmt = true;
        m_hostvars = true;
      }
      return;
    case FETCH:
      m_sqlcmd = 19;
      m_updateStmt = false;
      m_hostvars = true;
      return;
    case GRANT:
      m_sqlcmd = 20;
      m_updateStmt = true;
      m_hostvars = false;
      return;
    case INSERT:
      m_sqlcmd = 21;
      m_updateStmt = true;
      m_hostvars = true;
      return;
    case LOCK:
      m_sqlcmd = 22;
      m_updateStmt = false;
      m_hostvars = false;
      return;
    case OPEN:
      m_sqlcmd = 23;
      m_updateStmt = false;
      m_hostvars = false;
      return;
    case PREPARE:
      m_sqlcmd = 24;
      m_updateStmt = false;
      m_hostvars = true;
      return;
    case REVOKE:
      m_sqlcmd = 25;
      m_updateStmt = true;
      m_hostvars = false;
      return;
    case ROLLBACK:
      m_sqlcmd = 26;
      m_updateStmt = false;
      m_hostvars = false;
      return;
    case SELECT:
    {
      // start marks the first character after SELECT, the start of any span blanked below.
      int start = skipSpaces();

      m_sqlcmd = 27;
      m_updateStmt = false;
      m_hostvars = true;
      
      // The && stops at the first token that is not FOR, so m_forUpdate is set only when the next
      // two tokens are FOR and UPDATE.
      if (nextToken() == FOR && nextToken() == UPDATE)
      {
        m_forUpdate = true;
        int stop = m_index;
        // After OF, stop moves past each column name in a comma list, e.g. OF A, B leaves stop
        // just after B; the token that ends the loop is read but not kept.
        if (nextToken() == OF)
        {
                      // Skip identifier
          nextToken();
          stop = m_index;

                      // Look for others
          while ( (nextToken() == DELIMITER) && (m_value.equals(",")) )
          {
            nextToken();
            stop = m_index;
          }
        }
        // Everything from start up to stop becomes spaces, so the FOR UPDATE clause no longer
        // appears in the text placed in the DECLARE.
        setSpaces(start, stop);
      }

      /* The procedure for a declare cursor is:              */
      /*   DECLARE <statement name> CURSOR FOR sqlsentence   */
      /*   OPEN <statement name>                             */
      /*   FETCH <statement name> into ?,............        */
      /*   CLOSE <statement name>                            */
      /* This will handle the code that needs to take place  */

      String ssql = new String(m_syntax);
      // The cursor name is upper-cased and repeated in all four statements.
      String snew1 = "DECLARE " + statementName.toUpperCase()
                     + " CURSOR FOR " + ssql;
      String snew2 = "OPEN " + statementName.toUpperCase();
      String snew3 = "FETCH " + statementName.toUpperCase() + " INTO ?";
      String snew4 = "CLOSE " + statementName.toUpperCase();

      // Four extra chars: three separators and one at the end, left as char 0 because a new char
      // array starts zeroed and each j++ skips a slot; e.g. name s gives DECLARE S CURSOR FOR
      // SELECT ..., NUL, OPEN S, NUL, FETCH S INTO ?, NUL, CLOSE S, NUL.
      char[] newsql = new char[snew1.length() + snew2.length()
                               + snew3.length() + snew4.length() + 4];
      int i = 0;
      int j = 0;
      for (i = 0; i < snew1.length(); i++)
        newsql[j++] = snew1.charAt(i);
      j++;
      for (i = 0; i < snew2.length(); i++)
        newsql[j++] = snew2.charAt(i);
      j++;
      for (i = 0; i < snew3.length(); i++)
        newsql[j++] = snew3.charAt(i);
      j++;
      for (i = 0; i < snew4.length(); i++)
        newsql[j++] = snew4.charAt(i);
      j++;
      m_syntax = newsql;
      return;
    }
    case SET:
      m_sqlcmd = 28;
      m_updateStmt = true;
      m_hostvars = true;
      return;
    case UPDATE:
      m_sqlcmd = 29;
      m_updateStmt = true;
      m_hostvars = true;
      return;
    case WHENEVER:
      m_sqlcmd = 30;
      m_updateStmt = false;
      m_hostvars = true;
      return;
    // Any other first token, including EOF for empty input, leaves the code at 0 and the text
    // unchanged.
    default:
      return;
    }
  }

  /**
   * Turns each recorded escape into plain text by overwriting characters with spaces; no position
   * shifts, so the pairs can be handled in whatever order the Hashtable yields them.
   */
  private void convertEscape (boolean esc)
    throws SQLException
  {
    // Returns before m_escapes is touched when escapes are off, since the table is only built when
    // esc is true.
    if (!esc || m_escapes.isEmpty())
      return;

    for (Enumeration enumeration = m_escapes.keys();
         enumeration.hasMoreElements(); )
    {
      Integer key = (Integer) enumeration.nextElement();
      m_index = key.intValue();
      // m_end becomes the closing brace, so skipSpaces and nextToken stay inside this escape.
      m_end = ((Integer) m_escapes.get(key)).intValue();
      m_syntax[m_index] = ' ';
      m_syntax[m_end] = ' ';
      // start is the first non-space after the blanked opening brace, where the keyword sits;
      // keywords with no case below keep their text and lose only the braces.
      int start = skipSpaces();
      switch (nextToken())
      {
      case D:
      case T:
        // {d 'yyyy-mm-dd'} and {t ...} lose only the one-letter keyword, leaving the bare literal.
        m_syntax[start] = ' ';
        break;
      case TS:
        // ts is two letters wide, and both are blanked.
        m_syntax[start++] = ' ';
        m_syntax[start] = ' ';
        start = skipSpaces();
        // A timestamp needs a quoted literal before the closing brace; an unclosed quote comes
        // back as IDENTIFIER and fails here, reported at the opening brace.
        if (nextToken() != LITERAL)
          throwSyntaxError("E-041", key);
        // m_value holds the opening quote but not the closing one, so length 18 means at least 17
        // content characters; with the quote at start, start+11, +14 and +17 are content positions
        // 10, 13 and 16, turning 'yyyy-mm-dd hh:mm:ss' into 'yyyy-mm-dd-hh.mm.ss'.
        if (m_value.length() >= 18)
        {
          m_syntax[start + 11] = '-';
          m_syntax[start + 14] = '.';
          m_syntax[start + 17] = '.';
        }
        break;
      // ESCAPE keeps its keyword and literal; only the literal is checked and the braces dropped.
      case ESCAPE:
        start = skipSpaces();
        if (nextToken() != LITERAL)
          throwSyntaxError("E-041", key);
        break;
      case FN:
        // fn is blanked, so {fn UCASE(x)} leaves just UCASE(x) between spaces.
        m_syntax[start++] = ' ';
        m_syntax[start] = ' ';
        break;
      }
    }
  }

  /**
   * Reads the next token between m_index and m_end, sets m_value to its text and returns its code,
   * leaving m_index just after a word or delimiter, or on the closing quote of a literal.
   */
  private int nextToken ()
  {
    if (skipSpaces() == m_end)
      return EOF;

    m_quote = 0;
    int start = m_index;
    while (m_index < m_end)
    {
      if (m_quote == 0)
      {
        // A delimiter ends a pending word without being consumed; when it comes first it is
        // returned alone as DELIMITER and consumed. isDelimiter also sets m_quote when it meets a
        // quote.
        if (isDelimiter())
        {
          if (m_index > start)
            return getToken(start, m_index - start);
          m_value = new String(m_syntax, m_index++, 1);
          return DELIMITER;
        }
      }
      else if (m_quote == m_syntax[m_index])
        return getQuote(start, m_index - start);
      m_index++;
    }
    if (m_quote == 0 && m_index > start)
      return getToken(start, m_index - start);
    // Reached only when a quote is still open at m_end, which convertEscape treats as a syntax
    // error.
    return IDENTIFIER;
  }

  /**
   * Walks left from m_index the way nextToken walks right, skipping spaces and stopping at index 0
   * rather than m_end; returns EOF when only spaces remain.
   */
  private int prevToken ()
  {
    while ((m_index >= 0) && (m_syntax[m_index] == ' '))
      --m_index;

    if (m_index < 0)
      return EOF;

    m_quote = 0;
    int stop = m_index;
    while (m_index >= 0)
    {
      if (m_quote == 0)
      {
        if (isDelimiter())
        {
          if (stop > m_index)
            return getToken(m_index, stop - m_index);
          m_value = new String(m_syntax, m_index--, 1);
          return DELIMITER;
        }
      }
      else if (m_quote == m_syntax[m_index])
        return getQuote(m_index, stop - m_index);
      m_index--;
    }
    if (m_quote == 0 && stop > m_index)
      return getToken(m_index, stop - m_index);
    return IDENTIFIER;
  }

  /**
   * Never passes m_end, so a result equal to m_end means nothing is left, which is how nextToken
   * detects EOF.
   */
  private int skipSpaces ()
  {
    while ((m_index < m_end) && (m_syntax[m_index] == ' '))
      m_index++;
    return m_index;
  }

  /**
   * Blanks the half-open range start to stop without changing the array length, so every recorded
   * position stays valid.
   */
  private void setSpaces (int start, int stop)
  {
    for (int i = start; i < stop; i++)
      m_syntax[i] = ' ';
  }

  /**
   * Tests the char at m_index. A quote is not a delimiter but sets m_quote as a side effect that
   * both tokenizers rely on. Underscore, dot and hyphen count as delimiters, so A_B.C is read as
   * five tokens.
   */
  private boolean isDelimiter ()
  {
    switch (m_syntax[m_index])
    {
    case '"':
    case '\'':
      m_quote = m_syntax[m_index];
      return false;
    case '%':
    case '&':
    case '(':
    case ')':
    case '*':
    case '+':
    case ',':
    case '-':
    case '.':
    case '/':
    case ':':
    case ';':
    case '<':
    case '=':
    case '>':
    case '?':
    case '[':
    case ']':
    case '_':
    case '{':
    case '|':
    case '}':
    case ' ':
      return true;
    default:
      return false;
    }
  }

  /**
   * Keys are lower case and getToken lower-cases before the lookup, so keywords match in any case.
   */
  private static final Hashtable TOKENS;
  
  static
  {
    TOKENS = new Hashtable(27);
    TOKENS.put("alter", new Integer(ALTER));
    TOKENS.put("call", new Integer(CALL));
    TOKENS.put("close", new Integer(CLOSE));
    TOKENS.put("comment", new Integer(COMMENT));
    TOKENS.put("commit", new Integer(COMMIT));
    TOKENS.put("create", new Integer(CREATE));
    TOKENS.put("declare", new Integer(DECLARE));
    TOKENS.put("delete", new Integer(DELETE));
    TOKENS.put("describe", new Integer(DESCRIBE));
    TOKENS.put("drop", new Integer(DROP));
    TOKENS.put("execute", new Integer(EXECUTE));
    TOKENS.put("fetch", new Integer(FETCH));
    TOKENS.put("grant", new Integer(GRANT));
    TOKENS.put("insert", new Integer(INSERT));
    TOKENS.put("lock", new Integer(LOCK));
    TOKENS.put("open", new Integer(OPEN));
    TOKENS.put("prepare", new Integer(PREPARE));
    TOKENS.put("revoke", new Integer(REVOKE));
    TOKENS.put("rollback", new Integer(ROLLBACK));
    TOKENS.put("select", new Integer(SELECT));
    TOKENS.put("set", new Integer(SET));
    TOKENS.put("transaction", new Integer(TRANSACTION));
    TOKENS.put("update", new Integer(UPDATE));
    TOKENS.put("whenever", new Integer(WHENEVER));
    TOKENS.put("table", new Integer(TABLE));
    TOKENS.put("on", new Integer(ON));
    TOKENS.put("work", new Integer(WORK));
    TOKENS.put("index", new Integer(INDEX));
    TOKENS.put("schema", new Integer(SCHEMA));
    TOKENS.put("synonym", new Integer(SYNONYM));
    TOKENS.put("view", new Integer(VIEW));
    TOKENS.put("unique", new Integer(UNIQUE));
    TOKENS.put("cursor", new Integer(CURSOR));
    TOKENS.put("statement", new Integer(STATEMENT));
    TOKENS.put("immediate", new Integer(IMMEDIATE));
    TOKENS.put("current", new Integer(CURRENT));
    TOKENS.put("for", new Integer(FOR));
    TOKENS.put("procedure", new Integer(PROCEDURE));
    TOKENS.put("sqlid", new Integer(SQLID));
    TOKENS.put("of", new Integer(OF));
    TOKENS.put("d", new Integer(D));
    TOKENS.put("t", new Integer(T));
    TOKENS.put("ts", new Integer(TS));
    TOKENS.put("escape", new Integer(ESCAPE));
    TOKENS.put("fn", new Integer(FN));
  }

  /**
   * m_value keeps the raw text in its original case; only the lookup is lower-cased.
   */
  private int getToken (int off, int len)
  {
    m_value = new String(m_syntax, off, len);
    Integer token = (Integer)TOKENS.get(m_value.toLowerCase());
    return token == null ? IDENTIFIER : token.intValue();
  }

  /**
   * Double quotes mark a delimited name, returned as IDENTIFIER, and single quotes give LITERAL;
   * m_value keeps the opening quote.
   */
  private int getQuote (int off, int len)
  {
    m_value = new String(m_syntax, off, len);
    return (m_quote == '"') ? IDENTIFIER : LITERAL;
  }

  /**
   * Reports E-040 at the current scan position.
   */
  private void throwSyntaxError () throws SQLException
  {
    throwSyntaxError("E-040", new Integer(m_index));
  }

  private void throwSyntaxError (String msg, int off)
    throws SQLException
  {
    throwSyntaxError(msg, new Integer(off));
  }

  /**
   * Every syntax error ends here as an SQLException with SQLState 42000.
   */
  private void throwSyntaxError (String msg, Object off)
    throws SQLException
  {
    throw new SQLException(getMessage(msg, off), "42000");
  }

}
