/*
 * Holds a window (off and len) into a byte array and moves exactly that window through the native
 * streams, tracing each step. The constructor clamps the window to the array, readBuffer and
 * writeBuffer do the copying, and the Native methods delegate to them or read and write DataInput
 * and DataOutput directly. The proxy-client methods replace or send the whole array instead of the
 * window.
 */
package ca.quabeto.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class NativeObject extends TraceObject implements Native
{
	protected byte[] m_buf;
	protected int off, len;

	protected NativeObject()						{ }

	public NativeObject(int len)						{ this(new byte[len]); }
	public NativeObject(byte[] buf)						{ this(buf, 0, buf.length); }
	/**
	 * Clamps the window to the array. For a 10-byte buffer, off 12 becomes 10 with len 0, and off
	 * 8 with len 5 becomes len 2. A null buffer keeps both values as given.
	 */
	public NativeObject(byte[] buf, int off, int len)
	{
		if (buf != null) {
			if (off > buf.length) off = buf.length;
			if (off+len > buf.length) len = buf.length - off;
		}
		this.m_buf = buf;
		this.off = off;
        	this.len = len;
	}
	
	protected Object get(Field f) throws IllegalAccessException			{ return f.get(this); }

	/**
	 * The Class for NativeObject, cached by the first snap.
	 */
	static Class nativeObjectClass;
	public void snap()
	{
		super.snap();
		Class cls = getClass();
		Class nativeClass = nativeObjectClass;
		if (nativeClass == null) {
			try {
				nativeClass = Class.forName("ca.quabeto.io.NativeObject");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			nativeObjectClass = nativeClass;
		}
		// The fields are printed only for subclasses, while the buffer window is dumped in either
		// case when present.
		if (cls != nativeClass) {
			println(" buf = " + m_buf);
			println(" off = " + off);
			println(" len = " + len);
		}
		if (m_buf != null) snap("buf", m_buf, off, len);
	}

	public byte[] getBuffer()						{ return m_buf; }
	public int getOffset()							{ return off; }
	public int length()							{ return len; }

	/**
	 * Returns false and reads nothing when there is no buffer.
	 */
	public boolean readBuffer(NativeDataInputStream in) throws IOException
	{
		if (m_buf == null) return false;
		in.readFully(m_buf, off, len);
		return true;
	}

	public boolean writeBuffer(NativeDataOutputStream out) throws IOException
	{
		if (m_buf == null) return false;
		out.write(m_buf, off, len);
		return true;
	}

	/*
	** ca.quabeto.io.Native
	*/
	public int length(NativeFormat format)					{ return length(); }

	public void readNative(NativeDataInputStream in) throws IOException
	{
		if (trace(traceNative)) trace("readNative(" + in + ")");
		readBuffer(in);
	}

	public void readProxy(DataInput in, NativeFormat format) throws IOException
	{
		if (trace(traceNative)) trace("readProxy(" + in + ", " + format + ")");
	}

	/**
	 * These return the whole array length, not the window length that length(format) returns.
	 */
	public int lengthNative(NativeFormat format)				{ return (m_buf == null) ? 0 : m_buf.length; }
	public int lengthProxy(NativeFormat format)				{ return (m_buf == null) ? 0 : m_buf.length; }

	public void readNative(DataInput in, NativeFormat format) throws IOException
	{
		if (trace(traceNative)) trace("readNative(" + in + ", " + format + ")");
		if (m_buf == null) return;
		in.readFully(m_buf, off, length(format));
	}

	public void writeNative(NativeDataOutputStream out) throws IOException
	{
		if (trace(traceNative)) trace("writeNative(" + out + ")");
		writeBuffer(out);
	}

	public void writeNative(DataOutput out, NativeFormat format) throws IOException
	{
		if (trace(traceNative)) trace("writeNative(" + out + ", " + format + ")");
		if (m_buf == null) return;
		out.write(m_buf, off, length(format));
	}

	/**
	 * Replaces the buffer with a new count-byte array filled from in, leaving off and len
	 * unchanged.
	 */
	public void readProxyClient(DataInput in, int count, NativeFormat format) throws IOException
	{
		if (trace()) trace("readProxyClient(" + in + ", " + format + ")");
		m_buf = new byte[count];
		in.readFully(m_buf);
	}

	/**
	 * Sends the whole array; count appears only in the trace.
	 */
	public void writeProxyClient(DataOutput out, int count, NativeFormat format) throws IOException
	{
		if (trace(traceNative)) trace("writeProxyClient count = " + count + "buf size " + m_buf.length + out + ", " + format + ")");
		out.write(m_buf);
	}

	public void writeProxy(DataOutput out, NativeFormat format) throws IOException
	{
		if (trace(traceNative)) trace("writeProxy(" + out + ", " + format + ")");
	}
}
