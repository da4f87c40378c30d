/*
 * Models a fixed 196-byte record of text and integer fields that is read and written field by
 * field in one fixed order. Text fields live in fixed-size char arrays filled by setters that
 * truncate long input and pad short input with '\0', or with spaces for the message, authorization
 * and plan fields. The constructor calls reset to load defaults and then sets version and release,
 * which reset leaves alone. readNative and writeNative must list the fields identically, because
 * nothing but position tells them apart.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class Sqlca extends NativeObject {

/**
 * Returned by length and stored as the default m_len. If fmt moves one byte per char, the fields
 * add up to it: 8+4+2+2+8+4+2+80+8+2+4+4+2+2+4+4+4+8+8+18+18 = 196.
 */
private static final int LENGTH = 196;

private static final int LENGTH_EYECATCH = 8;
/**
 * The LENGTH_* constants below are compile-time constants, so these array sizes may use them even
 * though they are declared later.
 */
private char[] m_eye_catch = new char[LENGTH_EYECATCH];
    /**
     * Set by reset to LENGTH and overwritten by whatever readNative reads; length() ignores it.
     */
    private int m_len;                                    // size of SQLCA
    private char[] m_version = new char[LENGTH_VERSION];   // SQLCA version level
    private char[] m_release = new char[LENGTH_RELEASE];   // SQLCA release level
    private char[] m_luwid = new char[LENGTH_LUWID];     // LUW ID
    private int m_sqlcode;
    /**
     * Kept separately from m_err_msg; no setter ties this count to the text actually stored.
     */
    private short m_err_len;                 // message text length
    private char[] m_err_msg = new char[LENGTH_ERRMSG];     // message text, or error dependent string
    private char[] m_err_pgm = new char[LENGTH_ERRPGM];     // product identifier
    private char[] m_filler = new char[LENGTH_FILLER];
    private char[] m_dsf_error = new char[LENGTH_DSFERROR];
    private char[] m_dbext = new char[LENGTH_DBEXT];
    private short m_dbint;
    private int m_info_error;            // INFO_ERROR
    private char[] m_warning = new char[LENGTH_WARNING];            // SQLWARN flags
    private char[] m_program = new char[LENGTH_PROGRAM];            // program identification
    private char[] m_authid = new char[LENGTH_AUTHID];             // Authorization-ID
    private char[] m_plan = new char[LENGTH_PLAN];               // Plan name
/**
 * m_error4 to m_error6 are plain ints that sit between m_dbint and the warning text in the encoded
 * order.
 */
private int m_error4;
private int m_error5;
private int m_error6;

//==========================================================================
// Constants
//==========================================================================

private static final int LENGTH_VERSION = 2;
private static final int LENGTH_RELEASE = 2;
private static final int LENGTH_LUWID = 8;
private static final int LENGTH_ERRMSG = 80;
private static final int LENGTH_ERRPGM = 8;
private static final int LENGTH_FILLER = 2;
private static final int LENGTH_DSFERROR = 4;
private static final int LENGTH_DBEXT = 2;
private static final int LENGTH_WARNING = 8;
private static final int LENGTH_PROGRAM = 8;
private static final int LENGTH_AUTHID = 18;
private static final int LENGTH_PLAN = 18;

    /**
     * Exactly LENGTH_EYECATCH chars, so seteye_catch stores it with no padding.
     */
    private static final String SQLCA = "SQLCA***";

    public static final String PROGRAM = "DAJAVA";

    private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corp All rights reserved .Software Superior by Design. ";


//==========================================================================
// class Sqlca
//==========================================================================

public Sqlca() {
    // reset does not set version, release, authid or plan, so version and release are set here,
    // and authid and plan stay all '\0' from array creation until setauthid, setplan or readNative
    // fills them.
    reset();
    setversion("08");
    setrelease("0A");
}

//==========================================================================
// public void reset();
//==========================================================================

public void reset() {
    // A later call to reset keeps whatever version, release, authid and plan already hold; only
    // the fields set below return to defaults. Text fields given "" become all '\0', except the
    // message, which becomes 80 spaces.
    setlen(LENGTH);
    seteye_catch(SQLCA);
    setprogram(PROGRAM);
    setluwid("");
    setsqlcode(0);
    seterr_len((short)0);
    seterr_msg("");
    seterr_pgm("");
    setfiller("");
    setdsf_error("");
    setinfo_error(0);
    setdbext("");
    setdbint((short)0);
    seterror4(0);
    seterror5(0);
    seterror6(0);
    setwarning("");
    setprogram(PROGRAM);
}

//==========================================================================
// protected Object get(Field f);
//==========================================================================

protected Object get(Field f)
    throws IllegalAccessException {
    // Reads field f of this instance by reflection, as in the other NativeObject classes here.
    return f.get(this);
}

//==========================================================================
// public final int length(NativeFormat fmt);
//==========================================================================

public final int length(NativeFormat fmt) {
    // Always 196, whatever fmt or the m_len value read from the stream says.
    return LENGTH;
}

//==========================================================================
// public void readNative(DataInput in, NativeFormat fmt) throws IOException;
//==========================================================================

public void readNative(DataInput in, NativeFormat fmt)
    throws IOException
{
    if (trace(TraceObject.traceNative)) {
        trace("readNative(" + in + ", " + fmt + ")");
    }
    // Order must match writeNative exactly; text fields go through fmt.readBytes with their fixed
    // sizes, while ints and shorts come straight from DataInput in big-endian order.
    seteye_catch(fmt.readBytes(in, LENGTH_EYECATCH));
    // The length read here is stored as is and not checked against LENGTH.
    setlen(in.readInt());
    setversion(fmt.readBytes(in, LENGTH_VERSION));
    setrelease(fmt.readBytes(in, LENGTH_RELEASE));
    setluwid(fmt.readBytes(in, LENGTH_LUWID));
    setsqlcode(in.readInt());
    seterr_len(in.readShort());
    seterr_msg(fmt.readBytes(in, LENGTH_ERRMSG));
    seterr_pgm(fmt.readBytes(in, LENGTH_ERRPGM));
    setfiller(fmt.readBytes(in, LENGTH_FILLER));
    setdsf_error(fmt.readBytes(in, LENGTH_DSFERROR));
    setinfo_error(in.readInt());
    setdbext(fmt.readBytes(in, LENGTH_DBEXT));
    setdbint(in.readShort());
    seterror4(in.readInt());
    seterror5(in.readInt());
    seterror6(in.readInt());
    setwarning(fmt.readBytes(in, LENGTH_WARNING));
    setprogram(fmt.readBytes(in, LENGTH_PROGRAM));
    setauthid(fmt.readBytes(in, LENGTH_AUTHID));
    setplan(fmt.readBytes(in, LENGTH_PLAN));
}

//==========================================================================
// public void writeNative(DataOutput out, NativeFormat fmt) throws IOException;
//==========================================================================

public void writeNative(DataOutput out, NativeFormat fmt)
    throws IOException
{
    if (trace(TraceObject.traceNative)) {
        trace("writeNative(" + out + ", " + fmt + ")");
    }
    // Mirror of readNative; every text field is written at its full array size, padding included.
    fmt.writeBytes(out, geteye_catch(), LENGTH_EYECATCH);
    out.writeInt(getlen());
    fmt.writeBytes(out, getversion(), LENGTH_VERSION);
    fmt.writeBytes(out, getrelease(), LENGTH_RELEASE);
    fmt.writeBytes(out, getluwid(), LENGTH_LUWID);
    out.writeInt(getsqlcode());
    out.writeShort(geterr_len());
    fmt.writeBytes(out, geterr_msg(), LENGTH_ERRMSG);
    fmt.writeBytes(out, geterr_pgm(), LENGTH_ERRPGM);
    fmt.writeBytes(out, getfiller(), LENGTH_FILLER);
    fmt.writeBytes(out, getdsf_error(), LENGTH_DSFERROR);
    out.writeInt(getinfo_error());
    fmt.writeBytes(out, getdbext(), LENGTH_DBEXT);
    out.writeShort(getdbint());
    out.writeInt(geterror4());
    out.writeInt(geterror5());
    out.writeInt(geterror6());
    fmt.writeBytes(out, getwarning(), LENGTH_WARNING);
    fmt.writeBytes(out, getprogram(), LENGTH_PROGRAM);
    fmt.writeBytes(out, getauthid(), LENGTH_AUTHID);
    fmt.writeBytes(out, getplan(), LENGTH_PLAN);
}

//==========================================================================
// protected void set*(String value);
//==========================================================================

protected void seteye_catch(String value)
    {   int i = 0;
        // Copies at most LENGTH_EYECATCH chars and pads the rest with '\0', so "SQLCA***X" keeps
        // only "SQLCA***". A null value throws NullPointerException at value.length(), and the
        // same holds for every string setter below.
        for (i=0; i<LENGTH_EYECATCH; i++)
        {
            if (i<value.length())
            {
                m_eye_catch[i] = value.charAt(i);
            }
            else {
                m_eye_catch[i] = '\0';
            }
        }
    }


/**
 * With "08" both slots are filled; a one-char value leaves the second slot '\0'.
 */
protected void setversion(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_VERSION; i++)
        {
            if (i<value.length())
            {
                m_version[i] = value.charAt(i);
            }
            else {
                m_version[i] = '\0';
            }
        }
    }


protected void setrelease(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_RELEASE; i++)
        {
            if (i<value.length())
            {
                m_release[i] = value.charAt(i);
            }
            else {
                m_release[i] = '\0';
            }
        }
    }


protected void setluwid(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_LUWID; i++)
        {
            if (i<value.length())
            {
                m_luwid[i] = value.charAt(i);
            }
            else {
                m_luwid[i] = '\0';
            }
        }
    }




/**
 * Unlike the '\0'-padded fields, the message pads with spaces, so seterr_msg("") stores 80 spaces.
 */
protected void seterr_msg(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_ERRMSG; i++)
        {
            if (i<value.length())
            {
                m_err_msg[i] = value.charAt(i);
            }
            else {
                m_err_msg[i] = ' ';
            }
        }
    }


protected void seterr_pgm(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_ERRPGM; i++)
        {
            if (i<value.length())
            {
                m_err_pgm[i] = value.charAt(i);
            }
            else {
                m_err_pgm[i] = '\0';
            }
        }
    }


protected void setfiller(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_FILLER; i++)
        {
            if (i<value.length())
            {
                m_filler[i] = value.charAt(i);
            }
            else {
                m_filler[i] = '\0';
            }
        }
    }


protected void setdsf_error(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_DSFERROR; i++)
        {
            if (i<value.length())
            {
                m_dsf_error[i] = value.charAt(i);
            }
            else {
                m_dsf_error[i] = '\0';
            }
        }
    }


protected void setdbext(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_DBEXT; i++)
        {
            if (i<value.length())
            {
                m_dbext[i] = value.charAt(i);
            }
            else {
                m_dbext[i] = '\0';
            }
        }
    }


protected void setwarning(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_WARNING; i++)
        {
            if (i<value.length())
            {
                m_warning[i] = value.charAt(i);
            }
            else {
                m_warning[i] = '\0';
            }
        }
    }


/**
 * PROGRAM has 6 chars, so setprogram(PROGRAM) stores "DAJAVA" followed by two '\0'.
 */
protected void setprogram(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_PROGRAM; i++)
        {
            if (i<value.length())
            {
                m_program[i] = value.charAt(i);
            }
            else {
                m_program[i] = '\0';
            }
        }
    }


/**
 * Pads with spaces like seterr_msg: a 5-char id leaves 13 trailing spaces.
 */
protected void setauthid(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_AUTHID; i++)
        {
            if (i<value.length())
            {
                m_authid[i] = value.charAt(i);
            }
            else {
                m_authid[i] = ' ';
            }
        }
    }


/**
 * Also space-padded, to LENGTH_PLAN chars.
 */
protected void setplan(String value)
    {   int i = 0;
        for (i=0; i<LENGTH_PLAN; i++)
        {
            if (i<value.length())
            {
                m_plan[i] = value.charAt(i);
            }
            else {
                m_plan[i] = ' ';
            }
        }
    }


//==========================================================================
// protected void set*(int);
//==========================================================================

protected void setlen(int num)
    {
        // Stores num with no range check; writeNative sends it back unchanged.
        m_len = num;
    }

protected void setsqlcode(int num)
    {
        m_sqlcode = num;
    }

protected void setinfo_error(int num)
    {
        m_info_error = num;
    }

protected void setdbint(short num)
    {
        m_dbint = num;
    }

protected void seterror4(int num)
    {
        m_error4 = num;
    }

protected void seterror5(int num)
    {
        m_error5 = num;
    }

protected void seterror6(int num)
    {
        m_error6 = num;
    }

//==========================================================================
// protected void set*(short);
//==========================================================================

protected void seterr_len(short num)
    {
        // Not compared against the message text or its 80-char limit.
        m_err_len = num;
    }


//==========================================================================
// protected final String get*();
//==========================================================================

protected final String geteye_catch() {
    // Each text getter returns its whole array, padding included, so the result length always
    // equals the field size, e.g. getplan gives 18 chars.
    return String.copyValueOf(m_eye_catch);
}

protected final String getversion() {
    return String.copyValueOf(m_version);
}

protected final String getrelease() {
    return String.copyValueOf(m_release);
}

protected final String getluwid() {
    return String.copyValueOf(m_luwid);
}

protected final String geterr_msg() {
    return String.copyValueOf(m_err_msg);
}

protected final String geterr_pgm() {
    return String.copyValueOf(m_err_pgm);
}

protected final String getfiller() {
    return String.copyValueOf(m_filler);
}

protected final String getdsf_error() {
    return String.copyValueOf(m_dsf_error);
}

protected final String getdbext() {
    return String.copyValueOf(m_dbext);
}

protected final String getwarning() {
    return String.copyValueOf(m_warning);
}

protected final String getprogram() {
    return String.copyValueOf(m_program);
}

protected final String getauthid() {
    return String.copyValueOf(m_authid);
}

protected final String getplan() {
    return String.copyValueOf(m_plan);
}

//==========================================================================
// protected final int get*();
//==========================================================================

protected final int getlen() {
    return m_len;
}

/**
 * Zero after reset; otherwise the value last read or set.
 */
protected final int getsqlcode() {
    return m_sqlcode;
}

protected final int getinfo_error() {
    return m_info_error;
}

//==========================================================================
// protected final short get*();
//==========================================================================

protected final short geterr_len() {
    return m_err_len;
}

protected final short getdbint() {
    return m_dbint;
}

/**
 * error4 to error6 are read and written as 4-byte ints.
 */
protected final int geterror4() {
    return m_error4;
}

protected final int geterror5() {
    return m_error5;
}

protected final int geterror6() {
    return m_error6;
}

} // Sqlca
