/*
 * Provides the UTF-8 variant of the native format. It passes fixed flags, the label "UTF8" and a
 * per-flag byte count to NativeFormat, reports only isUTF8 as true, and wraps trace buffers in
 * UTF-specific data streams.
 */
package ca.quabeto.io;

public class UtfFormat extends NativeFormat
{
    public UtfFormat()
    {
        this(0);
    }

    
    public UtfFormat(int bytesPerFlag)
    {
        super(false, true, "UTF8", bytesPerFlag);
    }

    public boolean isNative()
    {
        return false;
    }

    
    public boolean isUnicode()
    {
        return false;
    }

    
    public boolean isUTF8()
    {
        return true;
    }

    
    public NativeDataInputStream getDataInput(TraceBufferInputStream traceInput)
    {
        return new UtfDataInputStream(traceInput, this);
    }

    
    public NativeDataOutputStream getDataOutput(TraceBufferOutputStream traceOutput)
    {
        return new UtfDataOutputStream(traceOutput, this);
    }
}
