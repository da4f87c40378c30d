/*
 * Builds a catalog-request block for the native protocol from ten component objects. writeNative
 * emits a 40-byte header of ten four-byte offsets, then the components' own bytes in the same
 * order. The offsets come from writeOffset, which adds each component's length to the running
 * m_offset, so header order and body order must match. readNative skips the header and reads back
 * only Attach, Sqlca, Sqlwa and Sqlda, filling the objects already held in the fields. The proxy
 * read and write delegate to the native versions, and lengthNative sums the header with every
 * present component.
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

/**
 *
 * Wcatalog class
 */

public class Wcatalog extends NativeObject implements WDBblks
{

	/**
	 * Flavour tests let a caller holding a WDBblks tell block kinds apart; this class answers true
	 * only to isWcatalogfunc.
	 */
	public boolean isWconnect()                 {   return false;   }
	public boolean isWdbsqle()                  {   return false;   }
	public boolean isWdisconnect()              {   return false;   }
	public boolean isWserverlist()              {   return false;   }
    public boolean isWgetcolumns()              {   return false;   }
	public boolean isWgetspecialcolumns()       {   return false;   }
    public boolean isWgetstatistics()           {   return false;   }
    public boolean isWgettables()               {   return false;   }
    public boolean isWcatalogfunc()             {   return true;   }


    /**
     * Stores the caller's references as they are, so writeNative writes from these same instances
     * and readNative reads into them.
     */
    public Wcatalog(Attach attach, Sqlca sqlca, Sqlwa sqlwa, Sqlda sqlda, Qualifier qualifier, Authid authid,
                        Tablename tablename, Columnname columnname, Flag flag, MsgType messagetype)
    {
        m_Attach = attach;
        m_Sqlca = sqlca;
        m_Sqlwa = sqlwa;
        m_Sqlda = sqlda;
        m_Qualifier = qualifier;
        m_Authid = authid;
        m_Tablename = tablename;
        m_Columnname = columnname;
        m_Flag = flag;
        m_MsgType = messagetype;
    }

    /**
     * Gives every component a fresh default instance so readNative has objects to fill.
     */
    public Wcatalog()
    {
        m_Attach = new Attach();
        m_Sqlca = new Sqlca();
        m_Sqlwa = new Sqlwa();
        m_Sqlda = new Sqlda();
        m_Qualifier = new Qualifier();
        m_Authid = new Authid();
        m_Tablename = new Tablename();
        m_Columnname = new Columnname();
        m_Flag = new Flag();
        m_MsgType = new MsgType();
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
        // Dumps this object first, then each present component in wire order.
        super.snap();

        if (m_Attach != null)      m_Attach.snap();
        if (m_Sqlca != null)       m_Sqlca.snap();
        if (m_Sqlwa != null)       m_Sqlwa.snap();
        if (m_Sqlda != null)       m_Sqlda.snap();
        if (m_Qualifier != null)   m_Qualifier.snap();
        if (m_Authid != null)      m_Authid.snap();
        if (m_Tablename != null)   m_Tablename.snap();
        if (m_Columnname != null)  m_Columnname.snap();
        if (m_Flag != null)        m_Flag.snap();
        if (m_MsgType != null)     m_MsgType.snap();
    }

    /**
     * Adjust embedded offsets
     */
    public void adjustoffsets(int offset)
    {
        // Only Sqlwa and Sqlda are passed the shift; the other components are left as they are.
        if (m_Sqlwa != null)  m_Sqlwa.adjustoffsets(offset);
        if (m_Sqlda != null)  m_Sqlda.adjustoffsets(offset);
    }

    public final int length(NativeFormat fmt)
    {
        // With a null format the superclass decides the length; otherwise only the 40-byte fixed
        // header counts, not the components.
        if (fmt == null) {
            return super.length(null);
        } else {
            return LENGTH;
        }
    }

    public final int
    lengthNative(NativeFormat fmt)
    {
        // Starts from the 40-byte header and adds each present component. Sqlwa contributes
        // lengthplusdata rather than length, so its trailing data is counted. Example: header 40
        // plus a 32-byte Tablename alone gives 72.
        int len = LENGTH;

        if (m_Attach != null)
            len += m_Attach.length(fmt);
        if (m_Sqlca != null)
            len += m_Sqlca.length(fmt);
        if (m_Sqlwa != null)
            len += m_Sqlwa.lengthplusdata(fmt);
        if (m_Sqlda != null)
            len += m_Sqlda.length(fmt);
        if (m_Qualifier != null)
            len += m_Qualifier.length(fmt);
        if (m_Authid != null)
            len += m_Authid.length(fmt);
        if (m_Tablename != null)
            len += m_Tablename.length(fmt);
        if (m_Columnname != null)
            len += m_Columnname.length(fmt);
        if (m_Flag != null)
            len += m_Flag.length(fmt);
        if (m_MsgType != null)
            len += m_MsgType.length(fmt);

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
        // The snap dump happens only when native tracing is also on.
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("writeNative(").append(out).append(", ").
                  append(fmt).append(")").toString());
            if (trace(TraceObject.snapNative)) {
                snap();
            }
        }

        // Offsets are counted from the start of this block, so the first component lands right
        // after the header. Example: Attach gets 40, and Sqlca gets 40 plus Attach's length.
        m_offset = LENGTH;

        writeOffset(out, fmt, m_Attach);
        writeOffset(out, fmt, m_Sqlca);
        writeOffset(out, fmt, m_Sqlwa);

        // A missing Sqlda still writes a zero slot, so the header keeps ten four-byte entries and
        // stays 40 bytes.
        if(m_Sqlda != null) {
            writeOffset(out, fmt, m_Sqlda);
        } else {
            out.writeInt(0);
        }

        writeOffset(out, fmt, m_Qualifier);
        writeOffset(out, fmt, m_Authid);
        writeOffset(out, fmt, m_Tablename);
        writeOffset(out, fmt, m_Columnname);
        writeOffset(out, fmt, m_Flag);
        writeOffset(out, fmt, m_MsgType);

        // Bodies follow in the same order as the offsets above; changing one order without the
        // other makes the offsets point at the wrong bytes.
        m_Attach.writeNative(out, fmt);
        m_Sqlca.writeNative(out, fmt);
        m_Sqlwa.writeNative(out, fmt);
        if (m_Sqlda != null)
            m_Sqlda.writeNative(out, fmt);

        m_Qualifier.writeNative(out, fmt);
        m_Authid.writeNative(out, fmt);
        m_Tablename.writeNative(out, fmt);
        m_Columnname.writeNative(out, fmt);
        m_Flag.writeNative(out, fmt);
        m_MsgType.writeNative(out, fmt);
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
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("readNative(").append(in).append(", ").
                  append(fmt).append(")").toString());
        }

        // The header offsets are not used on input; the components are read back to back in write
        // order, so the stream must hold them contiguously.
        in.skipBytes(LENGTH);

        m_Attach.readNative(in, fmt);

        m_Sqlca.readNative(in, fmt);
        m_Sqlwa.readNative(in, fmt);
        if (m_Sqlda != null)
            m_Sqlda.readNative(in, fmt);

        // The dump after reading shows the values just filled in.
        if (trace(TraceObject.traceNative) && trace(TraceObject.snapNative)) {
            snap();
        }
    }

    /**
     * Writes the current running offset for n and advances it by n's length, or writes 0 for null
     * without advancing. m_offset must be reset to LENGTH before the first call of each write.
     */
    private void
    writeOffset(DataOutput out, NativeFormat fmt, Native n)
        throws IOException
    {
        if(n == null) {
            out.writeInt(0);
        } else {
            out.writeInt(m_offset);
            m_offset += n.length(fmt);
        }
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
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("readProxy(").append(in).append(", ").
                  append(fmt).append(")").toString());
        }

        // Proxy input has the same layout as native input, so it is read the same way.
        readNative(in, fmt);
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
    writeProxy(DataOutput   out,
               NativeFormat fmt)
        throws IOException
    {
        if (trace(TraceObject.traceNative)) {
            trace(new StringBuffer("writeProxy(").append(out).append(", ").
                  append(fmt).append(")").toString());
        }

        writeNative(out, fmt);
    }

    public Sqlwa       getsqlwa()       {   return m_Sqlwa;                   }
    /**
     * A catalog block carries no statement, so this is always null.
     */
    public DBStatement getstmt()        {   return null;                      }
    public Sqlda       getsqlda()       {   return m_Sqlda;                   }
    public Sqlca       getsqlca()       {   return m_Sqlca;                   }
    public Attach      getattach()      {   return m_Attach;                  }

    /**
     * Returns the raw byte buffer that putbuffer fills.
     */
    public byte[]      getbuffer()      {   return m_buf;                     }
    /**
     * Consumes exactly m_buf.length bytes. readFully throws EOFException if the input ends first.
     */
    public void        putbuffer(DataInput in) throws IOException  {   in.readFully(m_buf);}

    private Attach		m_Attach;
    private Sqlca		m_Sqlca;
    private Sqlwa		m_Sqlwa;
    private Sqlda		m_Sqlda;
    private Qualifier   m_Qualifier;
    private Authid      m_Authid;
    private Tablename   m_Tablename;
    private Columnname  m_Columnname;
    private Flag        m_Flag;
    private MsgType     m_MsgType;

    /**
     * Running byte position used only while writeNative builds the header; it keeps its last value
     * between calls.
     */
    private int			m_offset;

    /**
     * Wcatalog size in bytes
     */
    public static final int LENGTH = 40;

    public static final String INVALID_WCATALOG =
        "Invalid Wcatalog";

    /** Generic indicator of remote or not */
    private static final int LOCAL =  0;
    private static final int REMOTE = 1;
    private static final int PROXY =  2;

     /** WCatalog interface */
    public static final int MSGGETCOLS = 2;
    public static final int MSGGETSPEC = 3;
    public static final int MSGGETSTATS = 4;
    public static final int MSGGETTABS = 5;



    //Copyright
    private static final String Copyright = "/* Copyright " +
            "(c) 1999 Northwind " +
            "Software Group, " +
            "Limited " +
            "All rights reserved ." +
            "Software Superior by Design. ";

}
