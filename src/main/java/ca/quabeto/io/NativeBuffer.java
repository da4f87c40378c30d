/*
 * Holds a raw byte array and length taken from an input stream and hands the same pair to an
 * output stream, so a payload passes through as bytes.
 */
package ca.quabeto.io;

import java.io.IOException;

//-----------------------------------------------------------------------------
//	NAME:			NativeBuffer.java
//
//	DESCRIPTION:	A buffer class providing native read/write for a buffer.
//                                  
//	LANGUAGE:		Java
//------------------------------------------------------------------------------
public 
class NativeBuffer extends NativeObject
{
	public NativeBuffer()
	{
		// Starts with no array and a length of 0.
		super(null, 0, 0);
	}
	public NativeBuffer(TraceBufferInputStream in)
	{
		m_buf = in.getBuffer();
		// The length comes from getSize here, whereas readNative takes the stream's count.
		len = in.getSize();
	}

	public void readNative(NativeDataInputStream in) throws IOException
	{
		m_buf = in.getBuffer();
		len = in.getCount();
	}

	public void writeNative(NativeDataOutputStream out) throws IOException
	{
		out.setBuffer(m_buf, len);
	}

	public void writeNative(TraceBufferOutputStream out) throws IOException
	{
		out.setBuffer(m_buf, len);
	}
}
