/*
 * Keeps a signon message in a fixed 256-char buffer whose last slot is always '\0', and encodes it
 * as exactly 256 units through the given NativeFormat whatever the message length. Both the String
 * constructor and readNative go through setsignmsg, so text from either source is truncated and
 * padded the same way.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class SignonMsg extends NativeObject {

public static final int LENGTH = 256;
/**
 * Always LENGTH chars long; each call to setsignmsg overwrites every slot of this same array.
 */
private char[] m_signmsg = new char[LENGTH];
private static final String Copyright = "/* Copyright (c) 1999 Example Vendor Corp All rights reserved .Software Superior by Design. ";

//==========================================================================
// class SignonMsg
//==========================================================================
    public SignonMsg() {
    }

//==========================================================================
// class SignonMsg
//==========================================================================
    public SignonMsg(String msg) {
        // A null msg leaves the buffer all '\0'.
        setsignmsg(msg);
    }

//==========================================================================
// protected Object get(Field f);
//==========================================================================
    protected Object get(Field f)
        throws IllegalAccessException
    {
        return f.get(this);
    }

//==========================================================================
// public final int length(NativeFormat fmt);
//==========================================================================
    public final int length(NativeFormat fmt) {
        // Fixed at 256 regardless of fmt, matching the count passed to readBytes and writeBytes.
        return LENGTH;
    }

//==========================================================================
// public void readNative(DataInput in, NativeFormat fmt) throws IOException;
//==========================================================================
    public void readNative(DataInput in, NativeFormat fmt)
        throws IOException
    {
        if(trace(TraceObject.traceNative)) {
            trace("readNative(" + in + ", " + fmt + ")");
        }

        // Routing the read through setsignmsg forces the last slot to '\0' even if the stream had
        // text there.
        setsignmsg(fmt.readBytes(in, LENGTH));
    }

//==========================================================================
// public void writeNative(DataOutput out, NativeFormat fmt) throws IOException;
//==========================================================================
    public void writeNative(DataOutput out, NativeFormat fmt)
        throws IOException
    {
        if(trace(TraceObject.traceNative)) {
            trace("writeNative(" + out + ", " + fmt + ")");
        }

        // getsignmsg returns all 256 chars including trailing '\0' padding, and writeBytes is told
        // to emit LENGTH units.
        fmt.writeBytes(out, getsignmsg(), LENGTH);
    }

//==========================================================================
// protected void set*(String value);
//==========================================================================

    // keeps the last character as a terminating null
    protected void setsignmsg(String msg)
    {
        // For "hi", slots 0 and 1 get 'h' and 'i' and slots 2 to 255 get '\0'; for a 300-char
        // string, slots 0 to 254 take its first 255 chars and slot 255 stays '\0'.
        int i = 0;

        for(i=0; i<LENGTH; i++) {
            if(msg != null) {
                if(i<msg.length() && i<LENGTH-1)
                {
                    m_signmsg[i] = msg.charAt(i);
                }
                else
                {
                    m_signmsg[i] = '\0';
                }
            }
            else
                m_signmsg[i] = '\0';
        }
    }


//==========================================================================
// protected final String get*();
//==========================================================================

    protected final String getsignmsg() { 
        // The result always has length 256 and keeps the '\0' padding, so a caller wanting only
        // the text must trim it.
        return String.copyValueOf(m_signmsg); 
    }

} // SignonMsg
