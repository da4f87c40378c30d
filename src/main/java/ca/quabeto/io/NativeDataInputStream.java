package ca.quabeto.io;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Stream for one NativeFormat, the input twin of NativeDataOutputStream. All reads go through a
 * DataInputStream wrapped around the same TraceBufferInputStream, so the inherited DataInput
 * methods read big-endian, and strings are decoded through fmt.
 */
public class NativeDataInputStream extends FilterInputStream implements DataInput
{
	protected DataInputStream dis;
	protected NativeFormat fmt;

	NativeDataInputStream(TraceBufferInputStream in, NativeFormat fmt)
	{
		super(in);
		this.dis = new DataInputStream(in);
		this.fmt = fmt;
	}

	/**
	 * These casts hold because the only constructor takes a TraceBufferInputStream.
	 */
	public NativeFormat getFormat()			{ return fmt; }
	public byte[] getBuffer()			{ return ((TraceBufferInputStream) in).getBuffer(); }
	public int getPosition()			{ return ((TraceBufferInputStream) in).getPosition(); }
	public int getCount()				{ return ((TraceBufferInputStream) in).getCount(); }
	public void snap()				{ ((TraceBufferInputStream) in).snap(); }

	public void readFully(byte[] b) throws IOException			{ dis.readFully(b); }
	public void readFully(byte[] b, int off, int len) throws IOException	{ dis.readFully(b, off, len); }
	public int skipBytes(int n) throws IOException			{ return dis.skipBytes(n); }
	public boolean readBoolean() throws IOException			{ return dis.readBoolean(); }
	public byte readByte() throws IOException			{ return dis.readByte(); }
	public int readUnsignedByte() throws IOException		{ return dis.readUnsignedByte(); }
	public short readShort() throws IOException			{ return dis.readShort(); }
	public int readUnsignedShort() throws IOException		{ return dis.readUnsignedShort(); }
	public char readChar() throws IOException			{ return dis.readChar(); }
	public int readInt() throws IOException				{ return dis.readInt(); }
	public long readLong() throws IOException			{ return dis.readLong(); }
	/**
	 * Float and double go through the virtual readInt and readLong, so a subclass that changes
	 * integer byte order changes these too.
	 */
	public float readFloat() throws IOException			{ return Float.intBitsToFloat(readInt()); }
	public double readDouble() throws IOException			{ return Double.longBitsToDouble(readLong()); }
	@SuppressWarnings("deprecation")
	public String readLine() throws IOException			{ return dis.readLine(); }
	public String readUTF() throws IOException			{ return dis.readUTF(); }

	/**
	 * Reads len characters, written by writeBytes(String, int), and decodes them with fmt.
	 */
	public String readBytes(int len) throws IOException, UnsupportedEncodingException
	{	return fmt.readBytes(this, len); }
}
