/*
 * Describes one value slot as a 44-byte native record: a type code, either a two-byte size or
 * one-byte precision and scale, data and null-indicator offsets, and a 32-char name. readNative
 * and writeNative move that record. readNativeData and writeNativeData pass the value itself
 * through a Sqlvariable built from this descriptor, keeping the decoded object and null flag here.
 * size() turns the type code, with bit 0 cleared, and the declared size into the byte width that
 * Sqlda uses to lay out and count values.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class Sqldavar extends NativeObject implements
        Sqldata
{
    /**
     * Type 2 + size 2 (or precision 1 + scale 1) + data offset 4 + null-indicator offset 4 + name
     * 32 = 44.
     */
    private static final int LENGTH = 44;
    private static final int LENGTH_PRECISION = 1;
    private static final int LENGTH_SCALE = 1;
    private static final int LENGTH_NAME = 32;
    public static final boolean NOT_NULL = false;
    public static final boolean NULLABLE = true;
    public static final int DATE = 0x1;
    public static final int TIME = 0x2;
    public static final int TIMESTAMP = 3;

    private short m_type;
    private short m_size;
    private short m_precision;
    private short m_scale;

    /**
     * Offsets of the value and its null indicator in the native layout; Sqlda.setupoffsets assigns
     * them, and a zero data offset makes both value methods do nothing.
     */
    private int m_CPTRdata;
    private int m_CPTRnullInd;

    private char[] m_name;
    /**
     * Holds the nullable setting from the constructors until a value is read or set; after that it
     * tells whether the current value is null.
     */
    private boolean m_null;
    private Object m_Object;


    /**
     * Leaves type 0, so size() gives 0 and both value methods skip this descriptor; the name
     * starts as all '\0'.
     */
    public Sqldavar ()
    {
        super();
        this.setsize((short) 0);
        this.setprecision((short) 0);
        this.setscale((short) 0);

        m_name = new char[LENGTH_NAME];
    }

    /**
     * Shorthand for scale 0 and nullable true.
     */
    public Sqldavar (short type, int length)
    {
        this(type, length, 0, true);
    }

    public Sqldavar (short type, int length, int scale)
    {
        this(type, length, scale, true);
    }

    /**
     * The only constructor that sets a name; setname pads it to 32 chars with '\0' or cuts it off.
     */
    public Sqldavar (String name, short type, short size, short scale,
            short precision, boolean nullable)
    {
        super();
        settype(type);
        setsize(size);
        this.setprecision(precision);
        this.setscale(scale);

        m_name = new char[LENGTH_NAME];
        this.setname(name);

        this.setnull(nullable);
    }

    /**
     * Uses length as both size and precision; values beyond short range wrap, e.g. 70000 becomes
     * 4464.
     */
    public Sqldavar (short type, int length, int scale, boolean nullable)
    {
        super();
        m_type = type;
        this.setsize((short) length);
        this.setprecision((short) length);
        this.setscale((short) scale);

        m_name = new char[LENGTH_NAME];

        this.setnull(nullable);
    }

    protected Object get (Field field) throws IllegalAccessException
    {
        return field.get(this);
    }

    /**
     * Fixed width, whatever the format or type.
     */
    public final int length (NativeFormat nFormat)
    {
        return LENGTH;
    }

    /**
     * Reads information from NativeFormat stream by native branch. Parse
     * unstructured read data to SqlDaVar fields according itself rules.
     * <p>
     * 
     * @param in DataInput.
     * @param nFormat NativeFormat.
     * 
     * @throws IOException
     */
    public void readNative (DataInput in, NativeFormat nFormat)
            throws IOException
    {
        if ( trace(TraceObject.traceNative) )
            trace("readNative(" + in + ", " + nFormat + ")");

        this.settype(in.readShort());
        // These types carry one-byte precision and scale instead of a size
        if ( (this.gettype() & ~1) == 436
                || (this.gettype() & ~1) == 438
                || (this.gettype() & ~1) == 484
                || (this.gettype() & ~1) == 486 )
        {
            byte[] precision = nFormat.readBytesraw(in, LENGTH_PRECISION);
            // The precision byte also becomes the size, so size() for these types works from it.
            convertsetprecision(precision);
            byte[] scale = nFormat.readBytesraw(in, LENGTH_SCALE);
            convertsetscale(scale);
        } // end if
        else
            this.setsize(in.readShort());

        this.setdata(in.readInt());
        if ( trace(TraceObject.traceNative) )
            trace("readNative data(" + m_CPTRdata + ")");

        this.setnullind(in.readInt());

        this.setname(nFormat.readBytes(in, LENGTH_NAME));
    }

    /**
     * Writes information to NativeFormat stream by native branch. Prepairs
     * Sqldavar fields for write as unstructured data read to NativeFormat
     * stream according itself rules.
     * <p>
     * 
     * @param out DataOutput.
     * @param nFormat NativeFormat.
     * 
     * @throws IOException
     */
    public void writeNative (DataOutput out, NativeFormat nFormat)
            throws IOException
    {
        if ( trace(TraceObject.traceNative) )
            trace("writeNative(" + out + ", " + nFormat + ")");

        out.writeShort(this.gettype());

        if ( (this.gettype() & ~1) == 436
                || (this.gettype() & ~1) == 438
                || (this.gettype() & ~1) == 484
                || (this.gettype() & ~1) == 486 )
        {
            // Only the low 8 bits of precision and scale are sent, passed through the platform
            // default charset by new String and getBytes.
            byte[] precision = this.convertgetprecision().getBytes();
            nFormat.writeBytesraw(out, precision, LENGTH_PRECISION);
            byte[] scale = this.convertgetscale().getBytes();
            nFormat.writeBytesraw(out, scale, LENGTH_SCALE);
        } // end if
        else
            out.writeShort(this.getsize());

        out.writeInt(this.getdata());
        out.writeInt(this.getnullind());

        nFormat.writeBytes(out, this.getname(), LENGTH_NAME);
    }

    /**
     * Reads data from NativeFormat stream by native branch. Parse
     * unstructured read data to SqlDaVar data according itself rules.
     * <p>
     * 
     * @param in DataInput.
     * @param nFormat NativeFormat.
     * 
     * @throws IOException
     */
    public void readNativeData (DataInput in, NativeFormat nFormat)
            throws IOException
    {
        if ( trace(TraceObject.traceNative) )
            trace("readNativeData(" + in + ", " + nFormat + ")");

        Sqlvariable temp = new Sqlvariable(this);
        // Reads only when type and data offset are both nonzero and consumes nothing otherwise; a
        // null result clears the object and sets the null flag, and a value stores the object and
        // clears the flag.
        if ( m_type != 0 && m_CPTRdata != 0 )
        {
            temp.readNative(in, nFormat);
            if ( temp.isNull() )
            {
                this.m_null = true;
                this.setObject(null);
            } // end if
            else
            {
                this.m_null = false;
                this.setObject(temp.getValue());
            } // end else

        } // end if
    }

    /**
     * Writes data to NativeFormat stream by native branch. Prepairs
     * SqldaVar data for write as unstructured data read to NativeFormat
     * stream according itself rules.
     * <p>
     * 
     * @param out DataOutput.
     * @param nFormat NativeFormat.
     * 
     * @throws IOException
     */
    public void writeNativeData (DataOutput out, NativeFormat nFormat)
            throws IOException
    {
        if ( trace(TraceObject.traceNative) )
            trace("writeNativeData(DataOutput, NativeFormat" + out + ", "
                    + nFormat + ")");

        Sqlvariable temp = new Sqlvariable(this);
        temp.setNull(this.getnull());
        temp.setValue(this.getObject());

        // Unlike readNativeData, a zero size also suppresses the write; the null flag and object
        // are handed to the Sqlvariable first.
        if ( m_type != 0 && m_size != 0 && m_CPTRdata != 0 )
            temp.writeNative(out, nFormat);
    }

    /**
     * Clears bit 0 of the type, so an odd code shares the case of the even code below it: type 449
     * masks to 448 and size 10 gives 12; 484 and 486 give size/2 + 1, so size 15 gives 8; 480, 496
     * and 500 ignore the size; unlisted codes, 0 included, give 0.
     */
    public int size ()
    {
        int size = 0;

        // Must take into account the size of the Data
        switch ( this.gettype() & ~1 )
        {
            case 384:
                size += m_size;
            break;

            case 388:
                size += m_size;
            break;

            case 392:
                size += m_size;
            break;

            case 436:
                size += m_size;
            break;

            case 438:
                size += m_size;
            break;

            case 448:
                size += m_size + 2;
            break;

            case 452:
                size += m_size;
            break;

            case 456:
                size += m_size + 2;
            break;

            case 462:
            case 466:
                size += m_size + 2;
            break;

            case 464:
                size += m_size + 2;
            break;

            case 468:
                size += m_size;
            break;

            case 472:
                size += m_size + 2;
            break;

            case 480:
                size += 8;
            break;

            case 484:
                size += ( m_size / 2 ) + 1;
            break;

            case 486:
                size += ( m_size / 2 ) + 1;
            break;

            case 496:
                size += 4;
            break;

            case 500:
                size += 2;
            break;

        } // end switch

        return size;
    }

    protected void settype (short type)
    {
        m_type = type;
    }

    public final short gettype ()
    {
        return m_type;
    }

    protected void setsize (short size)
    {
        m_size = size;
    }

    public final short getsize ()
    {
        return m_size;

    }

    protected void setprecision (short precision)
    {
        m_precision = precision;
    }

    public final short getprecision ()
    {
        return m_precision;
    }

    /**
     * Takes the first char's code as precision and copies it into size; the high byte is always 0,
     * and an empty string throws.
     */
    protected void convertsetprecision (String precision)
    {
        int ch1;
        int ch2;

        ch1 = precision.charAt(0);
        ch2 = 0;

        m_precision = (short) ((ch2 << 8) + (ch1 << 0));
        this.setsize(m_precision);
    }

    /**
     * The byte is sign-extended, so bytes 0x80 and above give a negative precision, e.g. 0xC8
     * becomes -56; size gets the same value.
     */
    protected void convertsetprecision (byte[] precision)
    {
        int ch1;
        int ch2;

        ch1 = (int) precision[0];
        ch2 = 0;

        m_precision = (short) ((ch2 << 8) + (ch1 << 0));
        this.setsize(m_precision);
    }

    /**
     * Keeps only the low 8 bits, e.g. 300 becomes 44, and turns them into a one-char string with
     * the default charset.
     */
    protected final String convertgetprecision ()
    {
        byte[] b = new byte[LENGTH_PRECISION];

        b[0] = (byte) m_precision;

        return new String(b);
    }

    protected void setscale (short scale)
    {
        m_scale = scale;
    }

    public final short getscale ()
    {
        return m_scale;
    }

    /**
     * Like convertsetprecision, but size is left alone.
     */
    protected void convertsetscale (String scale)
    {
        int ch1;
        int ch2;

        ch1 = scale.charAt(0);
        ch2 = 0;

        m_scale = (short) ((ch2 << 8) + (ch1 << 0));
    }

    /**
     * Sign-extends like the precision form, e.g. 0xC8 becomes -56; size is left alone.
     */
    protected void convertsetscale (byte[] scale)
    {
        int ch1;
        int ch2;

        ch1 = (int) scale[0];
        ch2 = 0;

        m_scale = (short) ((ch2 << 8) + (ch1 << 0));
    }

    /**
     * Keeps only the low 8 bits of scale, as convertgetprecision does.
     */
    protected final String convertgetscale ()
    {
        byte[] b = new byte[LENGTH_SCALE];

        b[0] = (byte) m_scale;

        return new String(b);
    }

    protected void setdata (int data)
    {
        m_CPTRdata = data;
    }

    protected int getdata ()
    {
        return m_CPTRdata;
    }

    protected void setnullind (int nullInd)
    {
        m_CPTRnullInd = nullInd;
    }

    protected final int getnullind ()
    {
        return m_CPTRnullInd;
    }

    /**
     * Copies up to 32 chars and pads the rest with '\0'; getname returns all 32 chars, padding
     * included.
     */
    public void setname (String name)
    {
        int index = 0;

        for ( index = 0; index < LENGTH_NAME; index++ )
        {
            m_name[index] = ( index < name.length() ) ? name
                    .charAt(index) : '\0';
        } // end for
    }

    public final String getname ()
    {
        return String.copyValueOf(m_name);
    }

    protected void setnull (boolean nullable)
    {
        m_null = nullable;
    }

    /**
     * True either from the nullable constructor argument or after a null value was read.
     */
    public final boolean getnull ()
    {
        return m_null;
    }

    /**
     * A value clears the null flag that an earlier null left.
     */
    protected void setObject (Object object)
    {
        m_Object = object;
        if ( object != null )
            m_null = false;
    }

    public final Object getObject ()
    {
        return m_Object;
    }

    /**
     * Throws NullPointerException when no value is held.
     */
    protected final String getstringValue ()
    {
        return m_Object.toString();
    }

    private static final String Copyright = "/* Copyright (c) 1999 "
            + "Example Vendor Corp " + "All rights "
            + "reserved ."
            + "Software " + "Superior by Design. ";

} // end class SqldaVar
