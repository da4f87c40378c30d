/*
 * Abstract base for native objects that can stand for a fixed-length span of a shared buffer
 * instead of decoding it. length prefers the fixed len and otherwise picks a size by format,
 * readBuffer records where the span starts and skips it, and writeBuffer reserves the span with
 * null bytes when no buffer is held.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeDataInputStream;
import ca.quabeto.io.NativeDataOutputStream;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.IOException;

abstract
class Sqlbase extends NativeObject
{
/*==========================================================================
** Constants
**========================================================================*/

public static final int READ_BOTH   = 1;
public static final int SET_LENGTH  = 2;

/**
 * Bit flags tested with &; readBuffer checks READ_BOTH.
 */
int options;					// buffer modes

//==========================================================================
// class Sqlbase
//==========================================================================
    Sqlbase() {
    }

    Sqlbase(int len) {
        super(null, 0, len);
    }
    /**
     * A fixed len above zero wins; otherwise the size follows fmt, e.g. len 0 with a UTF-8 format
     * returns utf. A null fmt, or one that is none of native, UTF-8 or Unicode, falls back to nat.
     */
    int length(NativeFormat fmt, int nat, int utf, int uni) {

        if(len > 0) {
            return len;
        }

        if(fmt != null) {
            if(fmt.isNative())
                return nat;

            if(fmt.isUTF8())
                return utf;

            if(fmt.isUnicode())
                return uni;
        }

        return nat;
    }

/*==========================================================================
// Native Buffer support
//==========================================================================*/

public boolean readBuffer(NativeDataInputStream in)
    throws IOException
{
    // Only a read with no buffer yet and a fixed len takes this path: it keeps the stream's buffer
    // and current position as this object's span. With READ_BOTH set it returns false without
    // skipping; otherwise it skips len bytes and returns true.
    if(m_buf == null && len > 0) {
        m_buf = in.getBuffer();
        off = in.getPosition();

        if((options & READ_BOTH) != 0) {
            return(false);
        }

        if(trace(TraceObject.traceNative)) {
            trace("skipping "+ len + " bytes");
        }
        in.skip(len);
        return true;
    }

    return(super.readBuffer(in));
}

public boolean writeBuffer(NativeDataOutputStream out)
    throws IOException
{
    if(m_buf == null && len > 0) {
        if(trace(TraceObject.traceNative)) {
            trace("allocating "+ len + " bytes");
        }
        // With nothing held to copy, the span is reserved as len null bytes so later fields keep
        // their offsets.
        out.writeNulls(len);
        return true;
    }

    if(super.writeBuffer(out)) {
        // Dropping m_buf after a successful write means the next writeBuffer with len above zero
        // reserves nulls again instead of reusing the old buffer.
        m_buf = null;
        return true;
    }

    return false;
}

}	//Sqlbase
