/*
 * Models a descriptor area: a 16-byte header (eye-catcher, one-char direction, length, count, used
 * count) followed by a list of Sqldavar descriptors, plus a second header and list when the double
 * flag is set. Constructors and the setsqldavar methods count the leading non-null descriptors and
 * derive each header length from that count. setupoffsets then places every descriptor's null
 * indicator and value after the descriptors, and the length methods add those value bytes.
 * readNative and writeNative move all headers and descriptors, then the values, then a trailing
 * data-length int, in that order. The double and read-data flags must be set before readNative,
 * because they decide which sections it consumes.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class Sqlda extends NativeObject
{
    /**
     * Equals 7+1+4+2+2: the eye-catcher and direction widths plus the int length and the two
     * shorts that writeNative writes for each header.
     */
    public static final int LENGTH = 16;

    private static final int LENGTH_EYECATCH = 7;
    private static final int LENGTH_DIR = 1;
    private static final int LENGTH_COMMAND = 5;
    private static final String SQLDA = "*SQLDA*";

    private char[] m_eye_catch;
    private char[] m_dir;
    /**
     * Header plus descriptor bytes, e.g. 16 + 2*44 = 104 for two descriptors; the constructors and
     * setsqldavar recompute it, while readNative takes it as read from the stream.
     */
    private int m_len;
    /**
     * Number of leading non-null entries in m_Sqldavar; every loop over the list stops here, so
     * array entries past it are ignored.
     */
    private short m_num;
    private short m_used;

    private Sqldavar[] m_Sqldavar;

    /**
     * Second header and list, serialized only in double mode; the one-array constructor points
     * m_Sqldavar2 at the same array as the first list.
     */
    private char[] m_dir2;
    private int m_len2;
    private short m_num2;
    private short m_used2;
    private Sqldavar[] m_Sqldavar2;

    /**
     * Filled only through setupcolumns and setcolumnname; no read, write or length method touches
     * the names.
     */
    private String[] m_columnName;
    private short m_columnNum;

    /**
     * Byte span of null indicators plus values as computed by setupoffsets, or the trailing int
     * taken from the stream by readNative; writeNative emits it last.
     */
    private int m_datalength;

    /**
     * Decides whether reading, writing, length and layout include the second header and list;
     * reset clears it.
     */
    private boolean m_isdoublesqlda;
    /**
     * Only readNative consults this: when set, values follow the descriptors in the stream.
     */
    private boolean m_readData;

    /**
     * Builds an empty area: after reset both counts are 0, so both lengths come out as 16, and the
     * one-element placeholder arrays keep element 0 available for descriptor-width lookups.
     */
    public Sqlda ()
    {
        super();

        m_eye_catch = new char[LENGTH_EYECATCH];
        m_dir = new char[LENGTH_DIR];
        m_dir2 = new char[LENGTH_DIR];

        // Reset object
        this.reset();

        m_Sqldavar = new Sqldavar[1];
        m_Sqldavar[0] = new Sqldavar();
        NativeFormat nFormat = new NativeFormat();
        this.setlen(LENGTH + this.getnum() * m_Sqldavar[0].length(nFormat));

        m_Sqldavar2 = new Sqldavar[1];
        m_Sqldavar2[0] = new Sqldavar();
        this.setlen2(LENGTH + this.getnum2() * m_Sqldavar2[0].length(nFormat));
    }

    /**
     * Uses one array for both lists, counting entries before the first null, e.g. [a, b, null]
     * gives 2 and len 16 + 2*44 = 104; element 0 must be non-null, because its length is read even
     * when the count is 0.
     */
    public Sqlda (Sqldavar[] sqlvars)
    {
        super();

        m_eye_catch = new char[LENGTH_EYECATCH];
        m_dir = new char[LENGTH_DIR];
        m_dir2 = new char[LENGTH_DIR];

        // Reset object
        this.reset();

        m_Sqldavar = sqlvars;
        short i = 0;
        for ( i = 0; (i < sqlvars.length && sqlvars[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for

        this.setnum(i);
        NativeFormat nFormat = new NativeFormat();
        this.setlen(LENGTH + this.getnum() * m_Sqldavar[0].length(nFormat));

        m_Sqldavar2 = sqlvars;
        for ( i = 0; (i < sqlvars.length && sqlvars[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for

        this.setnum2(i);
        this.setlen2(LENGTH + this.getnum2() * m_Sqldavar2[0].length(nFormat));
    }

    /**
     * Same counting as the one-array form, applied to each array separately; both arrays need a
     * non-null first element.
     */
    public Sqlda (Sqldavar[] sqlvars, Sqldavar[] sqlvars2)
    {
        super();

        m_eye_catch = new char[LENGTH_EYECATCH];
        m_dir = new char[LENGTH_DIR];
        m_dir2 = new char[LENGTH_DIR];

        // Reset object
        this.reset();

        m_Sqldavar = sqlvars;
        short i = 0;
        for ( i = 0; (i < sqlvars.length && sqlvars[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for
        this.setnum(i);
        NativeFormat nFormat = new NativeFormat();
        this.setlen(LENGTH + this.getnum() * m_Sqldavar[0].length(nFormat));

        m_Sqldavar2 = sqlvars2;
        for ( i = 0; (i < sqlvars2.length && sqlvars2[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for
        this.setnum2(i);
        this.setlen2(LENGTH + this.getnum2() * m_Sqldavar2[0].length(nFormat));
    }

    /**
     * Hands the length to the superclass only; the char arrays stay unallocated and reset is not
     * called.
     */
    public Sqlda (int length)
    {
        super(length);
    }

    /**
     * Restores header defaults: eye-catcher, both lengths 16, both directions '\0' (an empty
     * string gives '\0'), counts 0, single-header mode; descriptor arrays and the read-data flag
     * keep their values.
     */
    public void reset ()
    {
        this.seteye_catch(SQLDA);
        this.setlen(LENGTH);
        this.setdir("");
        this.setnum((short) 0);
        this.setused((short) 0);
        this.setlen2(LENGTH);
        this.setdir2("");
        this.setnum2((short) 0);
        this.setused2((short) 0);
        this.setisdoublesqlda(false);
    }

    /**
     * Returns the value of the given field on this object by reflection.
     */
    protected Object get (Field field) throws IllegalAccessException
    {
        return field.get(this);
    }

    /**
     * Snaps the superclass state, then each counted descriptor of both lists; entries past num and
     * num2 are skipped.
     */
    public void snap ()
    {
        super.snap();

        for ( int i = 0; i < m_num; i++ )
        {
            m_Sqldavar[i].snap();
        } // end for

        for ( int i = 0; i < m_num2; i++ )
        {
            m_Sqldavar2[i].snap();
        } // end for
    }

    /**
     * Moves every counted descriptor's data and null-indicator offsets by the same amount, e.g.
     * offset 1000 turns data 106 into 1106; the second list is shifted even in single-header mode.
     */
    protected void adjustoffsets (int offset)
    {
        for ( int i = 0; i < this.getnum(); i++ )
        {
            m_Sqldavar[i].setdata(m_Sqldavar[i].getdata() + offset);
            m_Sqldavar[i].setnullind(m_Sqldavar[i].getnullind() + offset);
        } // end for

        for ( int i = 0; i < this.getnum2(); i++ )
        {
            m_Sqldavar2[i].setdata(m_Sqldavar2[i].getdata() + offset);
            m_Sqldavar2[i].setnullind(m_Sqldavar2[i].getnullind() + offset);
        } // end for
    }

    /**
     * Each value gets a 2-byte null indicator followed by its data, with second-list values after
     * the first list. With sqldalength 16 and two 44-byte descriptors of size 4 and 8: databegin
     * 104, indicators at 104 and 110, data at 106 and 112, end 120, so m_datalength = 16.
     */
    protected void setupoffsets (int sqldalength)
    {
        NativeFormat nFormat = new NativeFormat();
        // Reset these value to start of data
        int databegin = sqldalength;
        int dataoffset = sqldalength;

        // The descriptor width comes from element 0, so this step is skipped for an empty list.
        if ( this.getnum() != 0 )
        {
            databegin += this.getnum() * m_Sqldavar[0].length(nFormat);
            dataoffset += this.getnum() * m_Sqldavar[0].length(nFormat);
        } // end if

        // Second-list descriptors take room only in double mode.
        if ( this.getisdoublesqlda() && this.getnum2() != 0 )
        {
            databegin += this.getnum2() * m_Sqldavar2[0].length(nFormat);
            dataoffset += this.getnum2() * m_Sqldavar2[0].length(nFormat);
        } // end if

        for ( int i = 0; i < this.getnum(); i++ )
        {
            m_Sqldavar[i].setnullind(dataoffset);
            m_Sqldavar[i].setdata(dataoffset + 2);

            dataoffset = dataoffset + m_Sqldavar[i].size() + 2;
        } // end for

        // Second-list values are placed whenever num2 is nonzero, even when double mode left their
        // descriptors out of databegin.
        for ( int i = 0; i < this.getnum2(); i++ )
        {
            m_Sqldavar2[i].setnullind(dataoffset);
            m_Sqldavar2[i].setdata(dataoffset + 2);

            dataoffset = dataoffset + m_Sqldavar2[i].size() + 2;
        } // end for

        // Covers only the value region, since databegin already skips headers and descriptors.
        m_datalength = dataoffset - databegin;
    }

    /**
     * Header bytes only: 32 for two 16-byte headers in double mode, 16 otherwise; with no first
     * list it defers to the superclass length.
     */
    public final int sqldalength (NativeFormat nFormat)
    {
        if ( this.m_Sqldavar == null )
            return super.length(nFormat);

        if ( this.getisdoublesqlda() )
            return 32;
        else
            return LENGTH;
    }

    /**
     * In double mode both parts are summed; only lengthplusdata adds the trailing 4-byte int, so
     * that int is counted once.
     */
    public final int length (NativeFormat nFormat)
    {
        if ( this.getisdoublesqlda() )
            return this.lengthplusdata(nFormat) + this.lengthplusdata2(nFormat);
        else
            return this.lengthplusdata(nFormat);
    }

    /**
     * Header, descriptors and value bytes of the first list, plus the trailing int; one descriptor
     * whose size() is 4, with nonzero type and data offset, gives 16 + 44 + (4 + 2) + 4 = 70.
     */
    public final int lengthplusdata (NativeFormat nFormat)
    {
        if ( m_Sqldavar == null )
        {
            return super.length(nFormat);
        } // end if

        int LengthPlusData = 0;
        if ( this.getnum() == 0 )
        {
            LengthPlusData = LENGTH
                    + this.getnum() * 0;
        } // end if
        else
        {
            LengthPlusData = LENGTH + this.getnum()
                    * m_Sqldavar[0].length(nFormat);
        } // end else

        // Must take into account the size of the Data
        for ( int i = 0; i < this.getnum(); i++ )
        {
            // A value counts only when its type and data offset are set; the extra 2 bytes match
            // the null indicator that setupoffsets puts before each value, and precision stands in
            // when size() gives 0.
            if ( m_Sqldavar[i].size() > 0
                    && m_Sqldavar[i].gettype() != 0
                    && m_Sqldavar[i].getdata() != 0 )
            {
                LengthPlusData += m_Sqldavar[i].size() + 2;
            } // end if
            else if ( m_Sqldavar[i].getprecision() > 0
                    && m_Sqldavar[i].gettype() != 0
                    && m_Sqldavar[i].getdata() != 0 )
            {
                LengthPlusData += m_Sqldavar[i].getprecision() + 2;
            } // end else
        } // end for

        // Room for the data-length int that writeNative writes last.
        LengthPlusData += 4;

        return LengthPlusData;
    }

    /**
     * Same sum for the second list, but without the trailing int so length() counts it once; a
     * missing second list defers to the superclass length.
     */
    public final int lengthplusdata2 (NativeFormat nFormat)
    {
        if ( m_Sqldavar2 == null )
        {
            return super.length(nFormat);
        } // end if

        int LengthPlusData = 0;

        if ( this.getnum2() == 0 )
        {
            LengthPlusData = LENGTH
                    + this.getnum2() * 0;
        } // end if
        else
        {
            LengthPlusData = LENGTH + this.getnum2()
                    * m_Sqldavar2[0].length(nFormat);
        } // end else

        // Must take into account the size of the Data
        for ( int i = 0; i < this.getnum2(); i++ )
        {
            if ( m_Sqldavar2[i].size() > 0
                    && m_Sqldavar2[i].gettype() != 0
                    && m_Sqldavar2[i].getdata() != 0 )
            {
                LengthPlusData += m_Sqldavar2[i].size() + 2;
            } // end if
            else if ( m_Sqldavar2[i].getprecision() > 0
                    && m_Sqldavar2[i].gettype() != 0
                    && m_Sqldavar2[i].getdata() != 0 )
            {
                LengthPlusData += m_Sqldavar2[i].getprecision() + 2;
            } // end else
        } // end for

        return LengthPlusData;
    }

    /**
     * Reads information from NativeFormat stream by native branch. Parse
     * unstructured read data to Sqlda fields according itself rules.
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
        {
            trace("readNative(" + in + ", " + nFormat + ")");
        } // end if

        // Header fields in stream order: eye-catcher, direction, length, count, used.
        this.seteye_catch(nFormat.readBytes(in, LENGTH_EYECATCH));

        this.setdir(nFormat.readBytes(in, LENGTH_DIR));

        this.setlen(in.readInt());
        this.setnum(in.readShort());
        this.setused(in.readShort());

        // An empty list still gets a one-element placeholder so element 0 exists for width
        // lookups; getdavar(0) still returns null because num is 0.
        if ( this.getnum() == 0 )
        {
            m_Sqldavar = new Sqldavar[1];
            m_Sqldavar[0] = new Sqldavar();
        } // end if
        else
        {
            // A negative count from the stream makes this allocation throw
            // NegativeArraySizeException.
            m_Sqldavar = new Sqldavar[this.getnum()];
        } // end else

        for ( int i = 0; i < this.getnum(); i++ )
        {
            m_Sqldavar[i] = new Sqldavar();
            m_Sqldavar[i].readNative(in, nFormat);
        } // end for

        // Depends on setisdoublesqlda having been called beforehand; nothing in the stream itself
        // says whether a second header follows.
        if ( this.getisdoublesqlda() )
        {
            // The second header's eye-catcher replaces the first in the single eye-catcher field.
            this.seteye_catch(nFormat.readBytes(in, LENGTH_EYECATCH));

            this.setdir2(nFormat.readBytes(in, LENGTH_DIR));

            this.setlen2(in.readInt());
            this.setnum2(in.readShort());
            this.setused2(in.readShort());

            if ( this.getnum2() == 0 )
            {
                m_Sqldavar2 = new Sqldavar[1];
                m_Sqldavar2[0] = new Sqldavar();
            } // end if
            else
            {
                m_Sqldavar2 = new Sqldavar[this.getnum2()];
            } // end else

            for ( int i = 0; i < this.getnum2(); i++ )
            {
                m_Sqldavar2[i] = new Sqldavar();
                m_Sqldavar2[i].readNative(in, nFormat);

            } // end for
        } // end if

        // Values are returned read them in
        if ( this.getreadData() )
        {
            // Values come only after every descriptor of both lists; each readNativeData consumes
            // nothing when its type or data offset is zero.
            for ( int i = 0; i < this.getnum(); i++ )
            {
                m_Sqldavar[i].readNativeData(in, nFormat);
            } // end for

            if ( this.getisdoublesqlda() )
            {
                for ( int i = 0; i < this.getnum2(); i++ )
                    m_Sqldavar2[i].readNativeData(in, nFormat);
            } // end if
        } // end if
        // The trailing int is read whatever the flags are.
        m_datalength = in.readInt();
    }

    /**
     * Writes information to NativeFormat stream by native branch. Prepairs
     * Sqlda fields for write as unstructured data read to NativeFormat stream
     * according itself rules.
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
        // Mirrors readNative's order; the one stored eye-catcher goes into both headers.
        nFormat.writeBytes(out, this.geteye_catch(), LENGTH_EYECATCH);

        nFormat.writeBytes(out, this.getdir(), LENGTH_DIR);

        out.writeInt(this.getlen());
        out.writeShort(this.getnum());
        out.writeShort(this.getused());
        for ( int i = 0; i < this.getnum(); i++ )
        {
            m_Sqldavar[i].writeNative(out, nFormat);
        } // end for

        if ( this.getisdoublesqlda() )
        {
            nFormat.writeBytes(out, this.geteye_catch(), LENGTH_EYECATCH);
            nFormat.writeBytes(out, this.getdir2(), LENGTH_DIR);

            out.writeInt(this.getlen2());
            out.writeShort(this.getnum2());
            out.writeShort(this.getused2());
            for ( int i = 0; i < this.getnum2(); i++ )
            {
                m_Sqldavar2[i].writeNative(out, nFormat);
            } // end for
        } // end if

        // Values are written whatever the read-data flag is; a descriptor writes nothing when its
        // type, size or data offset is zero.
        for ( int i = 0; i < this.getnum(); i++ )
            m_Sqldavar[i].writeNativeData(out, nFormat);
        if ( this.getisdoublesqlda() )
        {
            for ( int i = 0; i < this.getnum2(); i++ )
                m_Sqldavar2[i].writeNativeData(out, nFormat);
        } // end if

        // The closing int that lengthplusdata counts as 4 bytes.
        out.writeInt(m_datalength);
    }

    /**
     * Sum of value widths over both counted lists, without the 2-byte null indicators that
     * setupoffsets and lengthplusdata add.
     */
    protected int size ()
    {
        int size = 0;

        for ( int index = 0; index < this.getnum(); index++ )
        {
            size += m_Sqldavar[index].size();
        } // end for

        for ( int index = 0; index < this.getnum2(); index++ )
        {
            size += m_Sqldavar2[index].size();
        } // end for

        return size;
    }

    /**
     * Returns null when the index is at or past the count, e.g. index 2 with num 2; a negative
     * index reaches the array and throws.
     */
    public Sqldavar getdavar (int index)
    {
        return ( index < this.getnum() ) ? m_Sqldavar[index] : null;
    }

    public Sqldavar getdavar2 (int index)
    {
        return ( index < this.getnum2() ) ? m_Sqldavar2[index] : null;
    }

    /**
     * Copies up to 7 chars and pads the rest with '\0'; longer input is cut off and a null string
     * throws.
     */
    protected void seteye_catch (String eye_catch)
    {
        int index = 0;
        for ( index = 0; index < LENGTH_EYECATCH; index++ )
        {
            m_eye_catch[index] = ( index < eye_catch.length() ) ? eye_catch
                    .charAt(index) : '\0';
        } // end for
    }

    protected final String geteye_catch ()
    {
        return String.copyValueOf(m_eye_catch);
    }

    /**
     * Keeps only the first char, or '\0' for an empty string.
     */
    protected void setdir (String dir)
    {
        int index = 0;
        m_dir[index] = ( index < dir.length() ) ? dir.charAt(index) : '\0';
    }

    public final String getdir ()
    {
        return String.copyValueOf(m_dir);
    }

    protected void setlen (int len)
    {
        m_len = len;
    }

    protected final int getlen ()
    {
        return m_len;
    }

    protected void setnum (short num)
    {
        m_num = num;
    }

    protected final short getnum ()
    {
        return m_num;
    }

    protected void setused (short used)
    {
        m_used = used;
    }

    public final short getused ()
    {
        return m_used;
    }

    /**
     * Returns the stored array itself, which can be longer than the count or hold only the
     * empty-list placeholder.
     */
    public final Sqldavar[] getsqldavar ()
    {
        return m_Sqldavar;
    }

    /**
     * No count check, unlike getdavar: it reaches entries past num and throws past the array end.
     */
    public final Sqldavar getsqldavar (int index)
    {
        return m_Sqldavar[index];
    }

    /**
     * Counts entries before the first null, e.g. [a, null, b] gives 1, and sets len to 16 +
     * count*44; an empty array or a null first entry gives 16 without reading element 0.
     */
    protected final void setsqldavar (Sqldavar[] vars)
    {
        m_Sqldavar = vars;

        short i = 0;
        for ( i = 0; (i < vars.length && vars[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for

        this.setnum(i);
        NativeFormat nFormat = new NativeFormat();
        if ( this.getnum() == 0 )
        {
            this.setlen(LENGTH + this.getnum() * 0);
        } // end if
        else
        {
            this.setlen(LENGTH + this.getnum()
                    * m_Sqldavar[0].length(nFormat));
        } // end else
    }

    /**
     * Puts both headers and both descriptor sets into m_len, e.g. num 2 and num2 1 give (16 + 88)
     * + (16 + 44) = 164; len2 is left unchanged.
     */
    protected final void setsqldavarProcedure ()
    {
        int itemp = 0;
        NativeFormat nFormat = new NativeFormat();
        if ( this.getnum() == 0 )
        {
            itemp += LENGTH + this.getnum() * 0;
        } // end if
        else
        {
            itemp = LENGTH + this.getnum() * m_Sqldavar[0].length(nFormat);
        } // end else

        if ( this.getnum2() == 0 )
        {
            itemp += LENGTH + this.getnum2() * 0;
        } // end if
        else
        {
            itemp += LENGTH + this.getnum2() * m_Sqldavar2[0].length(nFormat);
        } // end else
        this.setlen(itemp);
    }

    /**
     * Keeps only the first char, or '\0' for an empty string.
     */
    protected void setdir2 (String dir)
    {
        int index = 0;
        m_dir2[index] = ( index < dir.length() ) ? dir.charAt(index) : '\0';
    }

    protected final String getdir2 ()
    {
        return String.copyValueOf(m_dir2);
    }

    protected void setlen2 (int len2)
    {
        m_len2 = len2;
    }

    protected final int getlen2 ()
    {
        return m_len2;
    }

    protected void setnum2 (short num2)
    {
        m_num2 = num2;
    }

    protected final short getnum2 ()
    {
        return m_num2;
    }

    protected void setused2 (short used2)
    {
        m_used2 = used2;
    }

    public final short getused2 ()
    {
        return m_used2;
    }

    public final Sqldavar getsqldavar2 (int index)
    {
        return m_Sqldavar2[index];
    }

    public final Sqldavar[] getsqldavar2 ()
    {
        return m_Sqldavar2;
    }

    /**
     * Same counting as setsqldavar for the second list, setting num2 and len2.
     */
    protected final void setsqldavar2 (Sqldavar[] vars2)
    {
        m_Sqldavar2 = vars2;

        short i = 0;
        for ( i = 0; (i < vars2.length && vars2[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for

        this.setnum2(i);
        NativeFormat nFormat = new NativeFormat();
        if ( this.getnum2() == 0 )
        {
            this.setlen2(LENGTH + this.getnum2() * 0);
        } // end if
        else
        {
            this.setlen2(LENGTH + this.getnum2()
                    * m_Sqldavar2[0].length(nFormat));
        } // end else
    }

    /**
     * Needs setupcolumns or the array setter first; out-of-range indexes throw.
     */
    public final String getcolumnname (int index)
    {
        return m_columnName[index];
    }

    public final String[] getcolumnname ()
    {
        return m_columnName;
    }

    /**
     * Allocates a fresh name table of the given size, dropping earlier names.
     */
    public final void setupcolumns (short howmany)
    {
        m_columnName = new String[howmany];
    }

    /**
     * Stores a copy of the name; a null name throws.
     */
    public final void setcolumnname (int index, String what)
    {
        m_columnName[index] = new String(what);
    }

    protected void setcolumnnum (short columnNum)
    {
        m_columnNum = columnNum;
    }

    public short getcolumnnum ()
    {
        return m_columnNum;
    }

    /**
     * Stores the table and sets num2 and len2 from the count of leading non-null names; element 0
     * of the second descriptor list supplies the width, so that list must exist.
     */
    protected final void setcolumnname (String[] columnname)
    {
        m_columnName = columnname;

        short i = 0;
        for ( i = 0; (i < columnname.length && columnname[i] != null); i++ )
        {
            /* ... empty loop body ... */
        } // end for

        this.setnum2(i);
        NativeFormat nFormat = new NativeFormat();
        this.setlen2(LENGTH + this.getnum2() * m_Sqldavar2[0].length(nFormat));
    }


    protected void setisdoublesqlda (boolean isdoublesqlda)
    {
        m_isdoublesqlda = isdoublesqlda;
    }

    protected final boolean getisdoublesqlda ()
    {
        return m_isdoublesqlda;
    }

    protected void setreadData (boolean readData)
    {
        m_readData = readData;
    }

    protected final boolean getreadData ()
    {
        return m_readData;
    }

    /**
     * Picks the first list when the trimmed direction is "F"; any other value, including '\0'
     * (which trim strips to ""), selects the second list, and the index is not checked against
     * either count.
     */
    public final Sqldavar getFromdavar (int index)
    {
        String temp = this.getdir().trim();
        if ( temp.equals("F") )
            return m_Sqldavar[index];
        else
            return m_Sqldavar2[index];
    }

    private static final String Copyright = "/* Copyright (c) 1999 "
            + "Example Vendor Corp " + "All rights "
            + "reserved ."
            + "Software " + "Superior by Design. ";

} // end class Sqlda
