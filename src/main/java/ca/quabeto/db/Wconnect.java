/*
 * Builds the connect block sent to the native side from an Attach, an Sqlca and a Signon.
 * writeNative emits a 48-byte header of twelve four-byte offsets, then the three objects' bytes.
 * Two offsets cover Attach and Sqlca. The other ten point at single Signon fields, so the header
 * addresses each sign-on value even though Signon writes them all in one call. readNative skips
 * the header and refills the three held objects in order, and the proxy methods delegate to the
 * native ones.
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

public class Wconnect extends NativeObject implements WDBblks
{
	/**
	 * Answers true only to isWconnect among the flavour tests.
	 */
	public boolean isWconnect()				    {	return true;		}
	public boolean isWdbsqle()				    {	return false;		}
	public boolean isWdisconnect()			    {	return false;		}
	public boolean isWserverlist()			    { 	return false;		}
    public boolean isWgetcolumns()              {   return false;       }
	public boolean isWgetspecialcolumns()       {   return false;       }
    public boolean isWgetstatistics()           {   return false;       }
    public boolean isWgettables()               {   return false;       }
    public boolean isWcatalogfunc()             {   return false;   }


    /**
     * Creates fresh instances of all three parts so readNative has objects to fill.
     */
    public Wconnect()
    {
    	if (trace()) {
            trace("Entry - Wconnect()");
        }

        m_Attach = new Attach();
    	m_Sqlca = new Sqlca();
    	m_Signon = new Signon();

    	if (trace()) {
            trace("Exit - WConnect()");
        }
    }

    /**
     * Keeps the caller's Signon and Attach by reference but always creates a new Sqlca, so each
     * block starts with its own status area.
     */
    public Wconnect(Signon connect, Attach attach)
    {
    	m_Attach = attach;
    	m_Sqlca = new Sqlca();
    	m_Signon = connect;
    }

    /**
     * Overridden from superclass
     */
    protected Object get(Field f) throws IllegalAccessException
    {
        return f.get(this);
    }

    /**
     * snap structure to standard error
     */
    public void snap()
    {
        super.snap();

        if (m_Attach != null)  m_Attach.snap();
        if (m_Sqlca != null)   m_Sqlca.snap();
        if (m_Signon != null)  m_Signon.snap();
   }

   /**
     * Adjust embedded offsets
     */
    public void adjustoffsets(int offset)
    {
    }

    /**
     * Unlike a fixed-header length, this includes the components, giving the same total as
     * lengthNative.
     */
    public final int length(NativeFormat fmt)
    {
    	int len = LENGTH;

        if (m_Attach != null)
            len += m_Attach.length(fmt);
        if (m_Sqlca != null)
            len += m_Sqlca.length(fmt);
        if (m_Signon != null)
            len += m_Signon.length(fmt);

        return len;
    }

    public final int
    lengthNative(NativeFormat fmt)
    {
    	int len = LENGTH;

        if (m_Attach != null)
            len += m_Attach.length(fmt);
    	if (m_Sqlca != null)
            len += m_Sqlca.length(fmt);
        if (m_Signon != null)
            len += m_Signon.length(fmt);

        return len;
    }

    public final int
    lengthProxy(NativeFormat fmt)
    {
        // A proxy has the same size as the native form because writeProxy just calls writeNative.
        return lengthNative(fmt);
    }

    /**
     * Write the native object to the output
     *
     * @param out the output
     * @param fmt the native format
     *
     * @exception java.io.IOException
     */
    public void writeNative(DataOutput out, NativeFormat fmt)
        throws IOException
    {
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("writeNative(").append(out).append(", ").
                  append(fmt).append(")").toString());
            if (trace(TraceObject.snapNative)) {
                snap();
            }
        }

        // Offsets start after the 48-byte header of twelve four-byte slots: Attach, Sqlca and ten
        // Signon fields. Example: Attach gets 48, and Sqlca gets 48 plus Attach's length.
        m_offset = LENGTH;
        writeOffset(out, fmt, m_Attach);
        writeOffset(out, fmt, m_Sqlca);
        // These ten offsets hold only if Signon.writeNative emits these fields in exactly this
        // order and with these lengths. m_Signon must not be null here because its getters are
        // called directly.
        writeOffset(out, fmt, m_Signon.getServerName());
        writeOffset(out, fmt, m_Signon.getSystemID());
        writeOffset(out, fmt, m_Signon.getApplID());
        writeOffset(out, fmt, m_Signon.getAccessor());
        writeOffset(out, fmt, m_Signon.getPword());
        writeOffset(out, fmt, m_Signon.getNewPword());
        writeOffset(out, fmt, m_Signon.getCpae());
        writeOffset(out, fmt, m_Signon.getSignonMsg());
        writeOffset(out, fmt, m_Signon.getTraceFlag());
        writeOffset(out, fmt, m_Signon.getLogTimeout());
        // Bodies go out in the same order the offsets were counted.
        m_Attach.writeNative(out, fmt);
        m_Sqlca.writeNative(out, fmt);
        m_Signon.writeNative(out, fmt);
    }

    /**
     * Read the native object from the input
     *
     * @param in the input
     * @param fmt the native format
     *
     * @exception java.io.IOException
     */
   public void readNative(DataInput in, NativeFormat fmt)
        throws IOException
    {
        // Uses the general trace check rather than native tracing, unlike writeNative.
        if (trace()) {
            trace(new StringBuffer("readNative(").append(in).append(", ").
                  append(fmt).append(")").toString());
        }

        // The header offsets are not read; the three parts are expected back to back right after
        // it.
        in.skipBytes(LENGTH);

        m_Attach.readNative(in, fmt);
        m_Sqlca.readNative(in, fmt);
        m_Signon.readNative(in, fmt);

        if (trace(TraceObject.traceNative) && trace(TraceObject.snapNative)) {
            snap();
        }
    }

    private void
    writeOffset(DataOutput out, NativeFormat fmt, Native n)
        throws IOException
    {
        // Writes 0 for a null part without advancing; otherwise it writes the running offset and
        // adds the part's length. m_offset must be reset to LENGTH before the first call of each
        // write.
        if(n == null) {
            out.writeInt(0);
        } else {
            out.writeInt(m_offset);
            m_offset += n.length(fmt);
        }
    }

    /**
     * Write the proxy object to the output
     *
     * @param out the output
     * @param fmt the native format
     *
     * @exception java.io.IOException
     */
    public void
    writeProxy(DataOutput out, NativeFormat fmt)
        throws IOException
    {
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("writeProxy(").append(out).append(", ").
                  append(fmt).append(")").toString());
        }

        writeNative(out, fmt);
    }

       /**
     * Read the proxy object from the input
     *
     * @param in the input
     * @param fmt the native format
     *
     * @exception java.io.IOException
     */
    public void
    readProxy(DataInput   in,
              NativeFormat fmt)
        throws IOException
    {
        if (trace()) {
            trace(new StringBuffer("readProxy(").append(in).append(", ").
                  append(fmt).append(")").toString());
        }

        readNative(in, fmt);
    }

    /**
     * A connect block has no work area, statement or descriptor, so these three return null.
     */
    public Sqlwa       getsqlwa()       {   return null;                      }
    public DBStatement getstmt()        {   return null;                      }
    public Sqlda       getsqlda()       {   return null;                      }
    public Sqlca       getsqlca()       {   return m_Sqlca;                   }
    public Attach      getattach()      {   return m_Attach;                  }

    /**
     * Returns the raw byte buffer that putbuffer fills; putbuffer consumes exactly m_buf.length
     * bytes, or throws EOFException if the input ends first.
     */
    public byte[]      getbuffer()      {    return m_buf;             }
    public void        putbuffer(DataInput in) throws IOException  {   in.readFully(m_buf);}


	private Attach		m_Attach;
    private Sqlca		m_Sqlca;
    private Signon      m_Signon;

   	/**
   	 * Running byte position used only while writeNative builds the header.
   	 */
   	private int        		m_offset;

   	/**
     * Wconnect size in bytes
     */
    public static final int LENGTH = 48;

   	public static final String INVALID_WCONNECT =
        "Invalid Wconnect";

    /** Generic indicator of remote or not */
    private static final int LOCAL = 0;
    private static final int REMOTE = 1;
    private static final int PROXY = 2;

    //Copyright
    private static final String Copyright = "/* Copyright " +
            "(c) 1999 Northwind " +
            "Software Group, " +
            "Limited " +
            "All rights reserved ." +
            "Software Superior by Design. ";

}
