/*
 * Serializes values into a TraceBufferOutputStream using the layout a NativeFormat describes.
 * Primitives go through a DataOutputStream over the same buffer, so they come out big-endian
 * unless a subclass overrides them, while strings are encoded and padded by the NativeFormat.
 * Decimals become packed or zoned digits built by toCharArray. writeGraphic recasts encoded text
 * as two-byte characters using the format's SO and SI bytes.
 */
package ca.quabeto.io;

import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

public class NativeDataOutputStream extends FilterOutputStream implements DataOutput
{
	protected DataOutputStream dos;
	protected NativeFormat fmt;
	private static final int SBCS = 0, DBCS = 1;

	NativeDataOutputStream(TraceBufferOutputStream out, NativeFormat fmt)
	{
		super(out);
		this.dos = new DataOutputStream(out);
		this.fmt = fmt;
	}

	public void setSize(int len)		{ ((TraceBufferOutputStream) out).setSize(len); }
	public NativeFormat getFormat()		{ return fmt; }
	public byte[] getBuffer()		{ return ((TraceBufferOutputStream) out).getBuffer(); }
	public void setBuffer(byte[] buf, int len) { ((TraceBufferOutputStream) out).setBuffer(buf, len); }
	public int getCount()			{ return ((TraceBufferOutputStream) out).getCount(); }
	public void setCount(int len)		{ ((TraceBufferOutputStream) out).setCount(len); }
	public void snap()			{ ((TraceBufferOutputStream) out).snap(); }

	public synchronized void write(byte[] b, int off, int len) throws IOException		{ dos.write(b, off, len); }

	public void writeBoolean(boolean b) throws IOException		{ dos.writeBoolean(b); }
	public void writeByte(int v) throws IOException			{ dos.writeByte(v); }
	public void writeShort(int v) throws IOException		{ dos.writeShort(v); }
	public void writeChar(int v) throws IOException			{ dos.writeChar(v); }
	public void writeInt(int v) throws IOException			{ dos.writeInt(v); }
	public void writeLong(long v) throws IOException		{ dos.writeLong(v); }
	/**
	 * Floats and doubles go through writeInt and writeLong, so an override of those methods also
	 * sets their byte order.
	 */
	public void writeFloat(float v) throws IOException		{ writeInt(Float.floatToIntBits(v)); }
	public void writeDouble(double v) throws IOException		{ writeLong(Double.doubleToLongBits(v)); }
	public void writeBytes(String str) throws IOException		{ write(fmt.getBytes(str)); }
	public void writeChars(String s) throws IOException		{ dos.writeChars(s); }
	public void writeUTF(String s) throws IOException		{ dos.writeUTF(s); }

	public void writeBytes(String str, int len) throws IOException, UnsupportedEncodingException, DataTruncationException
	{		write(fmt.getBytes(str, len)); }
	/**
	 * UTF8 and UNICODE go through writeBytes because getBytesInternal rejects them; every other
	 * format uses the internal encoding.
	 */
	public void writeBytesInternal(String str, int len) throws IOException, UnsupportedEncodingException, DataTruncationException
	{
		switch (fmt.getFormat()) {
		case NativeFormat.UTF8:
		case NativeFormat.UNICODE:	writeBytes(str, len);	break;
		default:			write(fmt.getBytesInternal(str, len));	break;
		}
	}

	/**
	 * For UTF8 and UNICODE the two-byte prefix is the character count and the text is space-padded
	 * to len. Otherwise the prefix is the encoded byte count and zero bytes fill up to len, with
	 * none added when the encoding already exceeds len.
	 */
	public void writeBytesVariable(String str, int len) throws IOException, UnsupportedEncodingException, DataTruncationException
	{
		switch (fmt.getFormat()) {
		case NativeFormat.UTF8:
		case NativeFormat.UNICODE:
			writeShort((short) str.length());
			writeBytes(str, len);
			break;
		default:
			byte[] b = fmt.getBytes(str);
			writeShort((short) b.length);
			write(b);
			writeNulls(len - b.length);
			break;
		}
	}

	/**
	 * Writes len zero bytes in NULLS-sized chunks: 170 gives 80, 80, then 10, and a len of zero or
	 * less writes nothing.
	 */
	public void writeNulls(int len) throws IOException
	{
		for (; len > NativeFormat.NULLS.length; len -= NativeFormat.NULLS.length) write(NativeFormat.NULLS);
		if (len > 0) write(NativeFormat.NULLS, 0, len);
	}

	/**
	 * Puts two digits in each byte, with the sign in the low half of the last byte, and an even
	 * precision gains a leading zero so digits and sign fill whole bytes. For example, 12.34 at
	 * prec 5, scale 2 gives 01234+, written as 0x01 0x23 0x4C. A negative value ends in 0x4D and
	 * an unsigned one in 0x4F.
	 */
	public void writePacked(BigDecimal big, int prec, int scale, boolean signed) throws DataTruncationException, IOException
	{
		if (prec % 2 == 0) ++prec;
		int len = (prec + 1) / 2 - 1;
		char[] c = toCharArray(big, prec, scale);
		for (int i = 0, j = 0; i < len; ++i) write((byte)(((c[j++] - '0') << 4) + (c[j++] - '0')));
		int sign = c[c.length -1] == '-' ? 0x0d : 0x0c;
		if (!signed) sign = 0x0f;
		write((byte)(((c[c.length - 2] - '0') << 4) + sign));
	}

	/**
	 * When signed, the last digit also carries the sign: '{' or 'A' to 'I' for plus, '}' or 'J' to
	 * 'R' for minus, so -12 at prec 3, scale 0 writes 01K. The separate sign character is never
	 * written.
	 */
	public void writeZoned(BigDecimal big, int prec, int scale, boolean signed) throws DataTruncationException, IOException
	{
		char[] c = toCharArray(big, prec, scale);
		if (signed) {
			int last = c.length-2;
			if (c[c.length-1] == '-') {
				if (c[last] == '0') c[last] =  '}';
				else c[last] = (char)((int)'J' + (int)c[last] - (int)'1');
			} else {
				if (c[last] == '0') c[last] =  '{';
				else c[last] = (char)((int)'A' + (int)c[last] - (int)'1');
			}
		}
		writeBytes(new String(c, 0, c.length - 1));
	}

	/**
	 * Returns prec digits, right-aligned and zero-filled, followed by '+' or '-', so the array is
	 * prec + 1 long. An integer part wider than prec - scale digits throws
	 * DataTruncationException.
	 */
	protected char[] toCharArray(BigDecimal big, int prec, int scale) throws DataTruncationException
	{
		try {
			// Without a rounding mode, setScale throws when nonzero digits would be lost, which
			// becomes a truncation.
			if (scale != big.scale()) big = big.setScale(scale);
		} catch (ArithmeticException e) { throw new DataTruncationException(); }
		char[] c = big.toPlainString().toCharArray();
		char[] d = new char[prec + 1];
		int ci = c.length-1, di = prec, first;
		if (c[0] == '-') {
			first = 1;
			d[di--] = '-';
		} else {
			first = 0;
			d[di--] = '+';
		}

		for (int i = 0; i < scale; ++i) d[di--] = c[ci--];			// fractional portion
		if (scale > 0) --ci;							// skip over decimal point
		while (ci >= first) {							// integer portion
			if (di < 0) throw new DataTruncationException(c.length, prec + scale);
			d[di--] = c[ci--];
		}
		while (di >= 0) d[di--] = '0';
		return d;
	}

	/**
	 * With SO/SI handling, len counts two-byte characters. A single-byte character is written
	 * after a lead byte, which is the character itself when it is 0 or 0x40 and 0x42 otherwise.
	 * Double-byte pairs are copied as they are, and SO and SI only switch state and are dropped.
	 */
	public void writeGraphic(String s, int len) throws DataTruncationException, IOException
	{
		if (!fmt.isSOSI()) {
			writeBytes(s, len);
			return;
		}
		byte[] b = fmt.getBytes(s);
		int i = 0, state = SBCS;
		for (; i < b.length && len > 0; ) {
			switch (state) {
			case SBCS:	if (b[i] == NativeFormat.SO)
					{ state = DBCS; ++i; continue; }
					if (b[i] == NativeFormat.SI)
					{ ++i; continue; }
					switch (b[i]) {
					case 0:
					case (byte) 0x40:
						writeByte(b[i]);
						break;
					default:
						writeByte(0x42);
						break;
					}
					writeByte(b[i++]);
					--len;		
					continue;
			case DBCS:	if (b[i] == NativeFormat.SI)
					{ state = SBCS; ++i; continue; }
					if (b[i] == NativeFormat.SO)
					{ ++i; continue; }
					writeByte(b[i++]);
					writeByte(b[i++]);
					--len;		
					continue;
			}
		}
		while (i < b.length && (b[i] == NativeFormat.SO || b[i] == NativeFormat.SI)) ++i;
		if (i < b.length) throw new DataTruncationException(b.length, i);
		// Unused characters are filled with 0x40 0x40 pairs.
		for (i = 0; i < len; ++i) {
			writeByte(0x40);
			writeByte(0x40);
		}
	}
}
