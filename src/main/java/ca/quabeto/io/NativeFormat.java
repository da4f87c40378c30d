/*
 * Describes how a peer lays out data. A single option mask holds the text format (native code
 * page, UTF8, or big-endian two-byte Unicode), the platform and the role, alongside low and ieee
 * flags. The static block reads system properties once to set the architecture, default encoding,
 * katakana flag, bytes per character and the SO/SI bytes that instances start from. Strings move
 * between chars and bytes through getString, getBytes and pad, which fills fixed-width fields with
 * encoded spaces. The getData factories pick the stream subclass that matches the format and
 * flags.
 */
package ca.quabeto.io;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;

import java.nio.charset.Charset;

public class NativeFormat extends TraceObject
{
	/**
	 * The low nibble of the mask is the text format, the next eight bits the platform and the top
	 * nibble the role; the constructor splits a mask with FORMAT, PLATFORM and ROLE.
	 */
	public static final int	NATIVE	= 0x0000,
				UTF8	= 0x0001,
				UNICODE	= 0x0002,
				FORMAT	= 0x000F,
				X86	= 0x0010,
				S390	= 0x0020,
				PLATFORM	= 0x0FF0,
				LOCAL	= 0x0000,
				CLIENT	= 0x1000,
				SERVER	= 0x2000,
				ROLE	= 0xF000;
        public static final String      EBCDIC_CP = "Cp1047";
	public static final byte	SO,
					SI,
					ZONE42;
	/**
	 * Eighty spaces, encoded once per instance into spaces for pad.
	 */
	public static final String	SPACES = "                                                                                ";
	public static final byte[]	NULLS = new byte[80];

	protected boolean low = false;
	protected boolean ieee = true;
	protected String enc = def;
	protected boolean katakana = kat;
	protected String enci;
	/**
	 * Instance defaults come from statics that the static block fills before any instance can
	 * exist.
	 */
	protected int bytes = bpc, format = 0, platform = arch, role = 0;
	private byte[] spaces;

	private static int arch = 0;
	private static boolean ms = false, linux = false, kat = false;
	private static String def = null;
	private static int bpc = 1;

	static {
		// Packs SO, SI and ZONE42 into the low three bytes, highest first, and a sosi property
		// value replaces all three. With this default, SO is 0x0E, SI is 0x0F and ZONE42 is 0x42.
		int sosi = 0x000E0F42;
		try {
			String s = System.getProperty("os.arch");
                        linux = System.getProperty("os.name").equalsIgnoreCase("linux");
			if (s.endsWith("86")) arch = X86;
			else if (s.equals("390")) arch = S390;
			ms = System.getProperty("os.name").startsWith("Windows");
			if (System.getProperty("platform.notASCII") != null ) {
				if (System.getProperty("platform.notASCII").equals("true")) {
					def = EBCDIC_CP;
				}
				else {
					def = System.getProperty("file.encoding");
				}
			}
			else {
				def = System.getProperty("file.encoding");
			}
			// UTF-8 is not kept as the native default. getProperty("file.encoding", def) may then
			// replace the value, and an empty result means the platform default charset.
			if (def.equalsIgnoreCase("UTF-8")) def = "Cp1252";
			def = getProperty("file.encoding", def);
			if (def != null && def.length() == 0) def = null;
			kat = getBoolean("katakana", false);
			bpc = getInteger("bytes.char", bpc);
			sosi = getInteger("sosi", sosi);
		} catch (SecurityException e) {	}
		ZONE42 = (byte)(sosi & 0x0ff);		sosi >>= 8;
		SI = (byte)(sosi & 0x0ff);		sosi >>= 8;
		SO = (byte)(sosi & 0x0ff);
	}

	public NativeFormat()
	{
		// low is set on X86 and ieee cleared on S390, and the running architecture becomes the
		// platform, with native format and local role.
		this(isX86(), !isS390(), def, arch);
	}

	public NativeFormat(int opt)
	{
		this(false, true, null, opt);
	}

	public NativeFormat(String enc, int opt)
	{
		this(isX86(), !isS390(), enc, opt);
	}

	public NativeFormat(boolean low, boolean ieee, String enc, int opt)
	{
		this.low = low;
		this.ieee = ieee;
		this.enc = enc;
		format = opt & FORMAT;
		platform = opt & PLATFORM;
		role = opt & ROLE;

		// With no encoding, UTF8 and UNICODE get fixed charset names that also serve as the
		// internal encoding. Any other format value collapses to NATIVE and then uses the platform
		// default charset.
		if (this.enc == null) {
			switch (format) {
			case UTF8:	this.enc = "UTF8";
					enci = this.enc;
					break;
			case UNICODE:	this.enc = "Unicode";
					enci = this.enc;
					break;
			default:
					format = NATIVE;
					break;
                        }
        } else if (this.enc.equals("Cp930")) {
            // The Cp930 encoding turns on katakana, so getBytes uppercases ASCII before encoding.
            katakana = true;
	}
		// When enci was not set above, the platform chooses it.
		if (enci == null) {
			enci = platform == S390 ? "Cp037" : "8859_1";
		}

		// Must run after format and enc are settled, since getBytes depends on them. If the
		// encoding is unsupported, spaces stays null and pad throws later.
		try {
			spaces = getBytes(SPACES);
		} catch (UnsupportedEncodingException e) { }

		// Records the encoder's worst-case bytes per character, rounded up; any failure keeps the
		// bytes.char value.
		if (format == NATIVE && !"Bogus".equals(enc)) {
			try {
				Charset cs = enc == null ? Charset.defaultCharset() : Charset.forName(enc);
				bytes = (int) Math.ceil(cs.newEncoder().maxBytesPerChar());
			} catch (Throwable t) { }
		}
	}

	protected Object get(Field f) throws IllegalAccessException			{ return f.get(this); }

	public static final int getArch()				{ return arch; }
	public static final boolean isX86()				{ if (arch == X86) return true; else return false; }
	public static final boolean isS390()				{ if (arch == S390) return true; else return false; }
	public static final boolean isMicrosoft()			{ return ms; }
        public static final boolean isLinux()                           { return linux; }
	public static final String getDefaultEnc()			{ return def; }

	public boolean isLow()						{ return low; }
	public boolean isIEEE()						{ return ieee; }
	public String getEnc()						{ return enc; }
	public int getFormat()						{ return format; }
	public boolean isNative()					{ if (format == NATIVE) return true; else return false; }
	public boolean isUTF8()						{ if (format == UTF8) return true; else return false; }
	public boolean isUnicode()					{ if (format == UNICODE) return true; else return false; }
	public boolean isSOSI()						{ if (isNative() && isS390()) return true; else return false; }
	public boolean isKatakana()					{ return katakana; }
	public int getPlatform()					{ return platform; }
	public int getRole()						{ return role; }
	public boolean isLocal()					{ if (role == LOCAL) return true; else return false; }
	public boolean isClient()					{ if (role == CLIENT) return true; else return false; }
	public boolean isServer()					{ if (role == SERVER) return true; else return false; }

	/**
	 * Uppercases only a to z, and returns the same instance when nothing changed.
	 */
	public static String toUpperAscii(String str)
	{
		char[] c = str.toCharArray();
		boolean wasLower = false;
		for (int i = 0; i < c.length; ++i) {
			if (c[i] >= 'a' && c[i] <= 'z') {
				c[i] -= 0x20;
				wasLower = true;
			}
		}
		return wasLower ? new String(c) : str;
	}

	/**
	 * ORs 0x40 in place into each byte of buf[off, off+len) that matches one of the listed values
	 * and leaves all other bytes untouched.
	 */
	public static void toUpperEbcdic(byte[] buf, int off, int len)
	{
		for (int i = 0; i < len; ++i) {
			switch (buf[off+i]) {
			case (byte)0x81:
			case (byte)0x82:
			case (byte)0x83:
			case (byte)0x84:
			case (byte)0x85:
			case (byte)0x86:
			case (byte)0x87:
			case (byte)0x88:
			case (byte)0x89:
			case (byte)0x91:
			case (byte)0x92:
			case (byte)0x93:
			case (byte)0x94:
			case (byte)0x95:
			case (byte)0x96:
			case (byte)0x97:
			case (byte)0x98:
			case (byte)0x99:
			case (byte)0xa2:
			case (byte)0xa3:
			case (byte)0xa4:
			case (byte)0xa5:
			case (byte)0xa6:
			case (byte)0xa7:
			case (byte)0xa8:
			case (byte)0xa9:	buf[off+i] |= (byte)0x40;
			}
		}
	}

	public int getMaxBytesPerChar()						{ return bytes; }

	/**
	 * UNICODE bytes are decoded as big-endian pairs, two bytes per char.
	 */
	public String getString(byte[] buf) throws UnsupportedEncodingException
	{
		switch (format) {
		case UTF8:	return new String(buf, enc);
		case UNICODE:	int len = buf.length;
				char[] c = new char[len / 2];
				for (int i = 0, j = 0; j < len; ) c[i++] = (char) (buf[j++] << 8 | buf[j++] & 0xFF);
				return new String(c);
		}

		return enc == null ? new String(buf) : new String(buf, enc);
	}


       /**
        * Here len counts characters for UNICODE and bytes otherwise; it is doubled to a byte count
        * before pairs are decoded from off.
        */
       public String getString(byte[] buf, int off, int len) throws UnsupportedEncodingException
       {
               switch (format) {
               case UTF8:      return new String(buf, off, len, enc);
               case UNICODE:   len *= 2;
                               char[] c = new char[len/2];
                               for (int i = 0, j = off; j < off + len; ) c[i++] = (char) (buf[j++] << 8 | buf[j++] & 0xFF);
                               return new String(c);
               }

               return enc == null ? new String(buf, off, len) : new String(buf, off, len, enc);
       }


	/**
	 * Native formats decode with the internal encoding enci rather than enc.
	 */
	public String getStringInternal(byte[] buf, int off, int len) throws UnsupportedEncodingException
	{
		switch (format) {
		case UTF8:
		case UNICODE:	return getString(buf, off, len);
		default:	return new String(buf, off, len, enci);
		}
	}

	/**
	 * len is in characters, so UNICODE reads twice as many bytes.
	 */
	public String readBytes(DataInput in, int len) throws UnsupportedEncodingException, IOException
	{
		if (isUnicode()) len *= 2;
		byte[] b = new byte[len];
		in.readFully(b);
		return getString(b);
	}

	public byte[] readBytesraw(DataInput in, int len) throws IOException
	{
		byte[] b = new byte[len];
		in.readFully(b, 0, len);
		return b;
	}

	/**
	 * UNICODE writes each char as two big-endian bytes, so 'A' gives 0x00 0x41. Native formats
	 * uppercase ASCII letters first when katakana is set.
	 */
	public byte[] getBytes(String str) throws UnsupportedEncodingException
	{
		switch (format) {
		case UTF8:	return str.getBytes(enc);
		case UNICODE:	int len = str.length();
				byte[] buf = new byte[len * 2];
				for (int i = 0, j = 0; i < len; ) {
					int v = str.charAt(i++);
					buf[j++] = (byte) (v >>> 8 & 0xFF);
					buf[j++] = (byte) (v & 0xFF);
				}
				return buf;
		default:	
				if (katakana) str = toUpperAscii(str);
				return enc == null ? str.getBytes() : str.getBytes(enc);
		}
	}

	/**
	 * len is in characters, and UNICODE doubles it to bytes before padding.
	 */
	public byte[] getBytes(String str, int len)
	throws UnsupportedEncodingException, DataTruncationException
	{
		if (isUnicode()) len *= 2;
		byte[] b = getBytes(str);
		return pad(b, len);
	}

	public byte[] getBytesInternal(String str, int len)
	throws UnsupportedEncodingException, DataTruncationException
	{
		byte[] b;
		switch (format) {
		case UTF8:
		case UNICODE: 
			throw new UnsupportedEncodingException("in ca.quabeto.io.NativeFormat.getBytesInternal()");
		default:
			b = str.getBytes(enci);
		}
		return pad(b, len);
	}

	/**
	 * Returns b itself when it is already len bytes and throws DataTruncationException when it is
	 * longer. Otherwise b is copied into a new array and padded in chunks of encoded spaces: with
	 * 80-byte spaces, 5 bytes padded to 200 get 80, 80 and then 35 space bytes.
	 */
	public byte[] pad(byte[] b, int len) throws DataTruncationException, UnsupportedEncodingException
	{
		int pad = len - b.length;
		if (pad == 0) return b;
		if (pad < 0) throw new DataTruncationException(b.length, len);
		if (spaces == null) throw new UnsupportedEncodingException("in ca.quabeto.io.NativeFormat.NativeFormat.pad()");
		byte[] buf = new byte[len];
		int off = b.length;
		System.arraycopy(b, 0, buf, 0, off);
		for (; pad > spaces.length; pad -= spaces.length) {
			System.arraycopy(spaces, 0, buf, off, spaces.length);
			off += spaces.length;
		}
		System.arraycopy(spaces, 0, buf, off, pad);
		return buf;
	}

	public void writeBytes(DataOutput out, String str) throws IOException
	{
		out.write(getBytes(str));
	}

	public void writeBytes(DataOutput out, String str, int len) throws IOException
	{
		out.write(getBytes(str, len));
	}

	public void writeBytesraw(DataOutput out, byte[] b, int len) throws IOException
	{
		out.write(b, 0, len);
	}

	/**
	 * Reads up to len bytes and stops after the first zero byte, which is left out of the result.
	 * For UNICODE the byte count is halved into the character count that getString expects.
	 */
	public String readBytesZ(DataInput in, int len) throws IOException
	{
		byte[] b = new byte[len];
		int l;
		for (l = 0; l < len; ++l) {
			b[l] = in.readByte();
			if (b[l] == 0) break;
		}
		return getString(b, 0, format == UNICODE ? l / 2 : l);
	}

	/**
	 * Each byte becomes the char with the same unsigned value, 0 to 255.
	 */
	public char[] readCharsraw(DataInput in, int len) throws IOException
	{
		byte[] b = new byte[len];
		char[] ch = new char[len];
		in.readFully(b, 0, len);
		for (int i = 0; i < len; i++) {
			ch[i] = (char) (b[i] & 0xFF);
		}
		return ch;
	}


	/**
	 * Encodes with enc whatever the format is, and appends one zero byte that comes from the new
	 * array's zero fill.
	 */
	public byte[] getBytesZ(String s) throws UnsupportedEncodingException
	{
		byte[] b = enc == null ? s.getBytes() : s.getBytes(enc);
		byte[] z = new byte[b.length+1];
		System.arraycopy(b, 0, z, 0, b.length);
		return z;
	}

	/**
	 * Unlike getBytesZ, this encodes through getBytes, so the format and katakana apply.
	 */
	public void writeBytesZ(DataOutput out, String str) throws IOException
	{
		out.write(getBytes(str));
		out.write(0);
	}

	/**
	 * UTF8 and UNICODE get their own stream classes. Native formats test low before ieee, so low
	 * wins when both apply.
	 */
	public NativeDataInputStream getDataInput(TraceBufferInputStream in)
	{
		switch (format) {
		case UTF8:	return new UtfDataInputStream(in, this);
		case UNICODE:	return new UnicodeDataInputStream(in, this);
		default:	if (low) return new LoDataInputStream(in, this);
				if (!ieee) return new FloDataInputStream(in, this);
				return new NativeDataInputStream(in, this);
		}
	}

	/**
	 * Chooses the output stream by the same rules as getDataInput.
	 */
	public NativeDataOutputStream getDataOutput(TraceBufferOutputStream out)
	{
		switch (format) {
		case UTF8:	return new UtfDataOutputStream(out, this);
		case UNICODE:	return new UnicodeDataOutputStream(out, this);
		default:	if (low) return new LoDataOutputStream(out, this);
				if (!ieee) return new FloDataOutputStream(out, this);
				return new NativeDataOutputStream(out, this);
		}
	}
}
