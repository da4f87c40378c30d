/*
 * Serializes a statement request of up to six parts (Attach, Sqlca, Sqlwa, DBStatement, Sqlda,
 * Querytimeout) as a 24-byte header of six int offsets followed by the parts in that order.
 * writeNative computes each offset with writeOffset from a running m_offset, then writes the
 * parts. readNative skips the header and reads into the parts already held, so the constructor
 * must have set them. The proxy methods and lengthProxy reuse the native form, so both transports
 * share one layout.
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

public class Wdbsqle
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
   * Byte position of the next part from the start of the header, reset at each write and advanced
   * by writeOffset.
   */
  private int m_offset;


  /**
   * Header size: six 4-byte int offsets.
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
   * Of the request-kind tests, only this one answers true.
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
   * All parts stay null, which readNative cannot fill.
   */
  public Wdbsqle()
  {
      if (trace())
      {
        trace("Wdbsqle()");
      }

  }

  public Wdbsqle(Attach attach,
               Sqlca sqlca,
               Sqlwa sqlwa,
               DBStatement stmt,
               Sqlda sqlda,
               Querytimeout querytimeout)
  {
    if (trace())
    {
        trace("Wdbsqle(attach, sqlca, sqlwa, dbstatement, etc..)");
    }
      m_Attach = attach;
      m_Sqlca = sqlca;
      m_Sqlwa= sqlwa;
      m_Stmt=stmt;
      m_Sqlda=sqlda;
      m_Querytimeout = querytimeout;
  }

/**
 * Reflective read from inside this class, which Java access checks allow for its own private
 * fields.
 */
protected Object get(Field f)
      throws IllegalAccessException
  {
    return f.get(this);
  }
    public void snap()
  {
    // Dumps this object, then each non-null part in header order.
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
    // Passes ptr only to the Sqlwa and Sqlda, skipping null ones.
    if (m_Sqlwa != null)
      m_Sqlwa.adjustoffsets(ptr);
    if (m_Sqlda != null)
      m_Sqlda.adjustoffsets(ptr);
  }

  /**
   * A non-null format gives just the header size; the full size comes from lengthNative.
   */
  final public int length(NativeFormat fmt)
    {
      if(fmt == null)
        return super.length(null);
      return LENGTH;
    }

  /**
   * Header plus each present part, with Sqlwa measured through lengthplusdata. E.g. a 16-byte
   * Attach and a 40-byte Sqlca alone give 80.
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

    final public int lengthProxy(NativeFormat fmt)
    {
        // No proxy prefixes exist in this form, so the proxy size equals the native size.
        return lengthNative(fmt);
    }

    /*
          * Write the native representation for Wdbsqle.
          * @param out - output stream
          * @param fmt - Native format
          */
        public void writeNative(DataOutput out, NativeFormat fmt)
          throws IOException
        {
          if(trace(TraceObject.traceNative)){
             trace("writeNative("+out+", "+fmt+")");
          }
            // Resetting makes the first part start right after the header, whatever an earlier
            // write left behind.
            m_offset = LENGTH;

            writeOffset(out, fmt, m_Attach);
            writeOffset(out, fmt, m_Sqlca);
            writeOffset(out, fmt, m_Sqlwa);

            // Optional parts get a 0 entry and are not written below.
            if(m_Stmt != null)
                writeOffset(out, fmt, m_Stmt);
            else
                out.writeInt(0);
            if(m_Sqlda != null)
                writeOffset(out, fmt, m_Sqlda);
            else
                out.writeInt(0);

            writeOffset(out, fmt, m_Querytimeout);

          // Attach, Sqlca, Sqlwa and Querytimeout are written unconditionally, so they must be
          // present.
          m_Attach.writeNative(out, fmt);
          m_Sqlca.writeNative(out, fmt);
          m_Sqlwa.writeNative(out, fmt);
          if(m_Stmt != null)
              m_Stmt.writeNative(out, fmt);
          if(m_Sqlda != null)
              m_Sqlda.writeNative(out, fmt);
          m_Querytimeout.writeNative(out, fmt);

        }

        /*
         * Read the native representation for Wdbsqle.
         * @param in - input stream
         * @param fmt - Native format
         */
        public void readNative(DataInput in, NativeFormat fmt)
            throws IOException
        {
            if(trace(TraceObject.traceNative)){
                trace("readNative  ("+in+", "+fmt+")");
            }
            // Offsets are not consulted; parts are read sequentially in write order.
            in.skipBytes(LENGTH);

            // Fills existing objects; Querytimeout is not read here, so reading stops after the
            // Sqlda.
            m_Attach.readNative(in, fmt);
            m_Sqlca.readNative(in, fmt);
            m_Sqlwa.readNative(in, fmt);
            if(m_Stmt != null)
                m_Stmt.readNative(in, fmt);
            if(m_Sqlda != null)
                m_Sqlda.readNative(in, fmt);
            if(trace(TraceObject.traceNative)){
                trace("readNative - exit ("+m_Attach+", "+m_Sqlca+")");
            }
            if(trace(TraceObject.traceNative)){
                if(trace(TraceObject.snapNative)){
                    snap();
                }
            }
        }

        /**
         * Absent part gives 0; otherwise the current position is written and m_offset moves past
         * the part's length(fmt). With a 16-byte Attach, Attach gets 24 and the next present part
         * 40.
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


   /*
          * Read the proxy representation of Wdbsqle; it has the same layout as the native one.
          * @param in - input stream.
          * @param fmt - native format
          */
      public void readProxy(DataInput in, NativeFormat fmt)
          throws IOException
      {
          if (trace())
          {
        trace("readProxy - wdbsqle ("+in+", "+fmt+")");
          }
          // No parts are created here, so an object from the no-argument constructor cannot be
          // filled.
          readNative(in, fmt);

      }


    public void writeProxy(DataOutput out, NativeFormat fmt)
          throws IOException{
    if(trace(TraceObject.traceNative)){
            trace("writeProxy("+out+", "+fmt+")");
      }
      // Snapping before the write lets a trace show the state about to be sent.
      if (trace())
     {
         snap();
     }
      writeNative(out, fmt);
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
         return m_buf;
    }
    public void putbuffer(DataInput in)
        throws IOException
    {
        // readFully blocks until the whole buffer is filled, or throws EOFException if the stream
        // ends first.
        in.readFully(m_buf);
        if (trace())
     {
         trace("m_buf = "+ m_buf.length);
     }

    }
}
