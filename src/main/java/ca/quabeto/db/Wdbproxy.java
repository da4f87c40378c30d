/*
 * Serializes a statement request made of up to six parts (Attach, Sqlca, Sqlwa, DBStatement,
 * Sqlda, Querytimeout) as a 24-byte header of six int offsets followed by the parts in that order,
 * and reads it back. The native path runs writeNative into writeLocal and readNative into
 * readLocal. Reading on that path skips the header and fills parts the object already holds, so
 * the constructor must have set them. The proxy path adds a length int before the statement and
 * two flag ints before the Sqlda, creates missing parts on read, and uses each header entry only
 * as a zero/nonzero presence mark.
 */
package ca.quabeto.db;

import ca.quabeto.io.Native;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class Wdbproxy
    extends NativeObject
    implements WDBblks
{
  private Attach m_Attach;
  private Sqlca m_Sqlca;
  private Sqlwa m_Sqlwa;
  private DBStatement m_Stmt;
  private Sqlda m_Sqlda;
  private Querytimeout m_Querytimeout;
  /**
   * Raw byte buffer filled by putbuffer and returned by getbuffer; nothing here allocates it, so
   * it must be non-null before putbuffer, and its length fixes how many bytes are read.
   */
  protected byte[] m_buf;
  /**
   * Running byte position of the next part, counted from the start of the header; reset to LENGTH
   * at the start of each write and advanced by writeOffset.
   */
  private int m_offset;


  /**
   * Size of the header: six 4-byte int offsets, one per part.
   */
  public static final int LENGTH = 24;
  public static final String INVALID_WDBSQLE = "Invalid Wdbsqle";

  private static final int LOCAL = 0;
  private static final int REMOTE = 1;
 private static final int PROXY = 2;

  // Enviroman & Statement calls
  public static final int SQLALTERTABLE = 0;
  public static final int SQLCALL = 1;
  public static final int SQLCLOSE = 2;
  public static final int SQLCOMMENTON = 3;
  public static final int SQLCOMMITWORK = 4;
  public static final int SQLCREATEINDEX = 5;
  public static final int SQLCREATESCHEMA = 6;
  public static final int SQLCREATESYNONYM = 7;
  public static final int SQLCREATETABLE = 8;
  public static final int SQLCREATEVIEW = 9;
  public static final int SQLCREATEUNIQUE = 10;
  public static final int SQLDECLARECURSOR = 11;
  public static final int SQLDECLARESTATEMENT = 12;
  public static final int SQLDELETE = 13;
  public static final int SQLDESCRIBE = 14;
  public static final int SQLDROP = 15;
  public static final int SQLEXECUTE = 16;
  public static final int SQLEXECUTEIMMEDIATE = 17;
  public static final int SQLEXECUTEPROCEDURE = 18;
  public static final int SQLFETCH = 19;
  public static final int SQLGRANT = 20;
  public static final int SQLINSERT = 21;
  public static final int SQLLOCKTABLE = 22;
  public static final int SQLOPEN = 23;
  public static final int SQLPREPARE = 24;
  public static final int SQLREVOKE = 25;
  public static final int SQLROLLBACKWORK = 26;
  public static final int SQLSELECT = 27;
  public static final int SQLSETCURRENTSQLID = 28;
  public static final int SQLUPDATE = 29;
  public static final int SQLWHENEVER = 30;

  private final static String Copyright =
      ("/* Copyright (c) 1999 " +
       "Sample Vendor Company " +
       "All rights reserved ." +
       "Software Superior by Design. ");

  public boolean isWconnect()
  {
    return false;
  }

  /**
   * Request-kind tests: of these type checks only isWdbsqle answers true.
   */
  public boolean isWdbsqle()
  {
    return true;
  }

  public boolean isWdisconnect()
  {
    return false;
  }

  public boolean isWserverlist()
  {
    return false;
  }

  public boolean isWgetcolumns()
  {
    return false;
  }

  public boolean isWgetspecialcolumns()
  {
    return false;
  }

  public boolean isWgetstatistics()
  {
    return false;
  }

  public boolean isWgettables()
  {
      return false;
  }
  public boolean isWcatalogfunc()
  {
      return false;
  }

  public boolean isProxyStream()
  {
      return false;
  }

  /**
   * Leaves every part null; readProxy creates missing parts, but readLocal needs Attach, Sqlca and
   * Sqlwa set beforehand.
   */
  public Wdbproxy()
  {}

  public Wdbproxy(Attach attach,
               Sqlca sqlca,
               Sqlwa sqlwa,
               DBStatement stmt,
               Sqlda sqlda,
               Querytimeout querytimeout)
  {
      m_Attach = attach;
      m_Sqlca = sqlca;
      m_Sqlwa= sqlwa;
      m_Stmt=stmt;
      m_Sqlda=sqlda;
      m_Querytimeout = querytimeout;
  }

  /**
   * Reads the field reflectively from inside this class, so Java access checks allow the private
   * fields declared here.
   */
  protected Object get(Field f)
      throws IllegalAccessException
  {
    return f.get(this);
  }


  public void snap()
  {
    // Dumps this object first, then each non-null part in header order.
    super.snap();
    if (m_Attach != null)
    {
      m_Attach.snap();
    }
    if (m_Sqlca != null)
      {
        m_Sqlca.snap();
      }
      if (m_Sqlwa != null)
      {
        m_Sqlwa.snap();
      }
      if (m_Stmt != null)
      {
        m_Stmt.snap();
      }
      if (m_Sqlda != null)
      {
        m_Sqlda.snap();
      }
      if (m_Querytimeout != null)
      {
        m_Querytimeout.snap();
      }

    }

  public void adjustoffsets(int ptr)
  {
    // Only the Sqlwa and Sqlda receive ptr; null ones are skipped.
    if (m_Sqlwa != null)
      m_Sqlwa.adjustoffsets(ptr);
    if (m_Sqlda != null)
      m_Sqlda.adjustoffsets(ptr);
  }

  /**
   * With a format this is just the 24-byte header, not the parts; a null format falls back to the
   * superclass. lengthNative and lengthProxy give full sizes.
   */
  final public int length(NativeFormat fmt)
    {
      if(fmt == null){
      return super.length(null);
    }
    return LENGTH;
  }

  /**
   * Header plus every present part; Sqlwa counts through lengthplusdata so its data area is
   * included. For example, a 16-byte Attach and a 136-byte Sqlca alone give 24 + 16 + 136 = 176.
   */
  final public int lengthNative(NativeFormat fmt)
  {
    int len = LENGTH;
    if (m_Attach != null)
      len += m_Attach.length(fmt);
    if (m_Sqlca != null)
      len += m_Sqlca.length(fmt);
    if (m_Sqlwa != null)
      len += m_Sqlwa.lengthplusdata(fmt);
    if (m_Stmt != null)
      len += m_Stmt.length(fmt);
    if (m_Sqlda != null)
      len += m_Sqlda.length(fmt);
    if (m_Querytimeout != null)
      len += m_Querytimeout.length(fmt);

    return len;
  }

  /**
   * Same sum as lengthNative plus the proxy-only prefixes: 4 for the statement length int and 8
   * for the Sqlda's two flag ints, matching what writeProxy emits before those parts.
   */
  final public int lengthProxy(NativeFormat fmt)
  {
    int len = LENGTH;
    if (m_Attach != null)
      len += m_Attach.length(fmt);
    if (m_Sqlca != null)
      len += m_Sqlca.length(fmt);
    if (m_Sqlwa != null)
      len += m_Sqlwa.lengthplusdata(fmt);
    if (m_Stmt != null)
      len += 4 + m_Stmt.length(fmt);
    if (m_Sqlda != null)
      len += 8 + m_Sqlda.length(fmt); // 8 for the two int flags written before the sqlda
    if (m_Querytimeout != null)
      len += m_Querytimeout.length(fmt);

    return len;
  }
  /*
         * Write the native representation for Wdbproxy.
         * @param out - output stream
         * @param fmt - Native format
         */
      public void writeNative(DataOutput out, NativeFormat fmt)
        throws IOException
      {
          // Snapping before the write lets the dump show the state about to be sent.
          if(trace(TraceObject.traceNative)){
	        trace("writeNative("+out+", "+fmt+")");
            if(trace(TraceObject.snapNative)){
              snap();
            }
          }
          writeLocal(out, fmt);
      }
  /*
         * Read the native representation for Wdbproxy
         * @param in - input stream
         * @param fmt - Native format
         */
    public void readNative(DataInput in, NativeFormat fmt)
        throws IOException
    {
        if(trace(TraceObject.traceNative)){
          trace("readNative("+in+", "+fmt+")");
        }
        readLocal(in, fmt);
        // Snapping after the read shows the values just received.
        if(trace(TraceObject.traceNative) && trace(TraceObject.snapNative)){
            snap();
        }
    }

    /**
     * A missing part gets 0; a present one gets the current m_offset, which then moves past its
     * length(fmt), so parts lie back to back. With a 16-byte Attach, Attach gets 24 and the next
     * present part gets 40.
     */
    private void writeOffset(DataOutput out, NativeFormat fmt, Native n)
        throws IOException
    {
        if(n == null){
            out.writeInt(0);
        } else {
          out.writeInt(m_offset);
          m_offset += n.length(fmt);
        }
    }
  public void writeLocal(DataOutput out, NativeFormat fmt)
        throws IOException
  {
      if (trace(TraceObject.traceNative)) {
        trace("writeLocal(" + out + ", " + fmt + ")");
       }
       // Without this reset a second write would start from the previous write's end position.
       m_offset = LENGTH;
       writeOffset(out, fmt, m_Attach);
       writeOffset(out, fmt, m_Sqlca);
       writeOffset(out, fmt, m_Sqlwa);
      // Statement and Sqlda are optional; an absent one gets a 0 entry and is not written below.
      if(m_Stmt != null){
          writeOffset(out, fmt, m_Stmt);
      } else {
          out.writeInt(0);
      }
      if(m_Sqlda != null){
          writeOffset(out, fmt, m_Sqlda);
      } else {
          out.writeInt(0);
      }
       writeOffset(out, fmt, m_Querytimeout);


       // Parts follow in header order; Attach, Sqlca, Sqlwa and Querytimeout are written without a
       // null check, so they must be present.
       m_Attach.writeNative(out, fmt);
       m_Sqlca.writeNative(out, fmt);
       m_Sqlwa.writeNative(out, fmt);
       if (m_Stmt != null)
           m_Stmt.writeNative(out, fmt);
       if (m_Sqlda != null)
           m_Sqlda.writeNative(out, fmt);
        m_Querytimeout.writeNative(out, fmt);
   }


    /*
          * Read the native representation of Wdbsqle.  Read Sqlca, Attach etc.
          * @param in - input stream.
          * @param fmt - native format
          */
      public void readLocal(DataInput in, NativeFormat fmt)
          throws IOException
      {
          if (trace(TraceObject.traceNative)) {
                trace("readLocal("+in+", "+fmt+")");
        }

      // The offsets are not consulted; the parts are read one after another in the order written.
      in.skipBytes(LENGTH);

        // Reads into existing objects, so Attach, Sqlca and Sqlwa must be non-null; Querytimeout
        // is not read on this path, so the stream stops after the Sqlda.
        m_Attach.readNative(in, fmt);
        m_Sqlca.readNative(in, fmt);
        m_Sqlwa.readNative(in, fmt);
        if(m_Stmt != null)
          m_Stmt.readNative(in, fmt);
        if(m_Sqlda != null)
          m_Sqlda.readNative(in, fmt);
      }

  public void readProxy(DataInput in, NativeFormat fmt)
        throws IOException
  {
      if (trace(TraceObject.traceNative)) {
        trace("readProxy - wdbsqle ("+in+", "+fmt+")");
       }
    // Offsets arrive in header order; below, only whether each is zero matters.
    int ptrattach = in.readInt();
    int ptrsqlca = in.readInt();
    int ptrsqlwa = in.readInt();
    int ptrstmt = in.readInt();
    int ptrsqlda = in.readInt();
    int ptrtime = in.readInt();
    if (trace(TraceObject.traceNative)) {
      trace("ptrs = " + ptrattach + " " + ptrsqlca + " " + ptrsqlca);
    }
    // Attach is mandatory here; a zero entry aborts the read with IOException.
    if (ptrattach != 0)
    {
      if(m_Attach == null)
        m_Attach = new Attach();
      m_Attach.readNative(in, fmt);
    }
    else
      throw new IOException("Invalid Wdbsqlein Wdbsqle(readProxy)");
    if (ptrsqlca != 0)
    {
      // Each remaining part is created when missing, so a default-constructed object can be
      // filled.
      if(m_Sqlca == null)
        m_Sqlca = new Sqlca();
        m_Sqlca.readNative(in, fmt);
    }
    if (ptrsqlwa != 0)
      {
          if(m_Sqlwa == null)
              m_Sqlwa = new Sqlwa();
          m_Sqlwa.readNative(in, fmt);
      }
    if (ptrstmt != 0)
    {
      if(m_Stmt == null)
          m_Stmt = new DBStatement();
      // The statement is preceded by its length int, stored with setstmtlen before readNative.
      m_Stmt.setstmtlen(in.readInt());
      m_Stmt.readNative(in, fmt);
    }
    if (ptrsqlda != 0)
    {
      if(m_Sqlda == null)
        m_Sqlda = new Sqlda();

      // First flag: 1 marks a double Sqlda; any other value leaves the existing setting untouched.
      if (in.readInt() == 1)
        m_Sqlda.setisdoublesqlda(true);
    // Second flag: both branches read the Sqlda with readData true, so its data is always read;
    // the flag only decides whether readData stays true (1) or is reset to false afterwards.
    if (in.readInt() == 1)
    {
      m_Sqlda.setreadData(true );
      m_Sqlda.readNative(in, fmt);
    }
    else
    {
        m_Sqlda.setreadData(true );
      m_Sqlda.readNative(in, fmt);
        m_Sqlda.setreadData(false );
    }
  }
  // Querytimeout comes last, after any Sqlda flags and data.
  if (ptrtime != 0)
    {
      if (m_Querytimeout == null)
          m_Querytimeout = new Querytimeout();
      m_Querytimeout.readNative(in, fmt);
    }
  }

  public void writeProxy(DataOutput out, NativeFormat fmt) throws IOException{
    if(trace(TraceObject.traceNative)){
      trace("writeProxy("+out+", "+fmt+")");
    }

    // Same header as writeLocal; these offsets leave out the 4- and 8-byte prefixes, and readProxy
    // only tests them against zero.
    m_offset = LENGTH;
    writeOffset(out, fmt, m_Attach);
    writeOffset(out, fmt, m_Sqlca);
    writeOffset(out, fmt, m_Sqlwa);
    if(m_Stmt != null){
        writeOffset(out, fmt, m_Stmt);
    }else{
        out.writeInt(0);
    }
    if(m_Sqlda != null){
        writeOffset(out, fmt, m_Sqlda);
    }else{
        out.writeInt(0);
    }
    writeOffset(out, fmt, m_Querytimeout);
    m_Attach.writeNative(out, fmt);
    m_Sqlca.writeNative(out, fmt);
    m_Sqlwa.writeNative(out, fmt);
    if(m_Stmt != null)
    {
      // Length prefix that readProxy passes to setstmtlen.
      out.writeInt(m_Stmt.getstmtlen());
      m_Stmt.writeNative(out, fmt);
    }
    if(m_Sqlda != null)
    {
      // Two flags written as 1 or 0, in the order readProxy expects: double Sqlda, then readData.
      if(m_Sqlda.getisdoublesqlda())
      {
        out.writeInt(1);
      }
      else
      {
        out.writeInt(0);
      }
      if(m_Sqlda.getreadData())
      {
        out.writeInt(1);
      }
      else
      {
        out.writeInt(0);
      }

      m_Sqlda.writeNative(out, fmt);

    }

    // Written without a null check, so Querytimeout must be present.
    m_Querytimeout.writeNative(out, fmt);
  }
  public void setStatement(String sql)
  {
    // Requires a statement part; a null m_Stmt throws NullPointerException.
    m_Stmt.setStatement(sql);
  }
  final public String getStatement()
  {
    return m_Stmt.getStatement();
  }
  public Sqlwa getsqlwa()
  {
    return m_Sqlwa;
  }
  public Sqlda getsqlda()
  {
    return m_Sqlda;
  }
  public void putbuffer(DataInput in)
    throws IOException
  {
    // readFully blocks until m_buf is full and throws EOFException if the stream ends first.
    in.readFully(m_buf);
  }
  public Sqlca getsqlca()
  {
    return m_Sqlca;
  }
  public DBStatement getstmt()
  {
    return m_Stmt;
  }
  public Attach getattach()
  {
    return m_Attach;
  }
  public byte[] getbuffer()
  {
    if (trace())
    {
      trace("getbuffer len = " + m_buf.length );
    }
        return m_buf;
  }

}
