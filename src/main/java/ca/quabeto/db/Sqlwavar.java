/*
 * Describes one host variable: a 16-byte descriptor plus the value and null flag behind it. The
 * descriptor is a short type, then either a short size or one precision byte and one scale byte,
 * then two int offsets and four bytes of dir and pad (2 + 2 + 4 + 4 + 1 + 3). readNative and
 * writeNative handle the descriptor. readNativeData and writeNativeData move the value through an
 * Sqlvariable built from this descriptor, and size() gives the data length by type code.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Object which contains the contents of an SQLWAVAR in the native environment.
 */
public class Sqlwavar extends NativeObject implements Sqldata {

	/**
	 * Descriptor size; Sqlwa multiplies it by host_num to place the data area.
	 */
	private static final int LENGTH = 16;
	private static final int LENGTH_PRECISION = 1;
	private static final int LENGTH_SCALE = 1;
	private static final int LENGTH_DIR = 1;
	private static final int LENGTH_PAD = 3;

	public static final boolean NOT_NULL = false;

	public static final boolean NULLABLE = true;

	public static final int DATE = 1;

	public static final int TIME = 2;

	public static final int TIMESTAMP = 3;

	private short m_type;
	private short m_size;
	private short m_precision;
	private short m_scale;
	private int m_CPTRdata;
	private int m_CPTRnullInd;
	private char[] m_dir;
	private char[] m_pad;
	private boolean m_null;
	private Object m_Object;
	private static final String Copyright =
		"/* Copyright (c) 1999 Example Software Company, Limited All rights reserved .Software Superior by Design. ";

	/**
	 * m_type stays 0, which size() treats as zero data bytes.
	 */
	public Sqlwavar() {
		setsize((short) 0);
		setprecision((short) 0);
		setscale((short) 0);
		this.m_dir = new char[LENGTH_DIR];
		this.m_pad = new char[LENGTH_PAD];
	}

	public Sqlwavar(short type, int len) {
		this(type, len, 0, NULLABLE);
	}

	public Sqlwavar(short type, int prec, int scale) {
		this(type, prec, scale, NULLABLE);
	}

	/**
	 * The four-argument constructor runs first, but size, precision and scale are then set back to
	 * 0, so only type, the null flag and dir remain from the arguments.
	 */
	public Sqlwavar(String dirin, short type, int len, int scalein, boolean nulls) {
		this(type, len, scalein, nulls);
		setsize((short) 0);
		setprecision((short) 0);
		setscale((short) 0);
		this.m_dir = new char[LENGTH_DIR];
		this.m_pad = new char[LENGTH_PAD];
		setdir(dirin);
	}

	/**
	 * Stores type, len (as size and precision), scale and nulls, and allocates m_dir and m_pad.
	 */
	public Sqlwavar(short typein, int len, int scale, boolean nulls) {
		m_type = typein;
		// len is stored as both size and precision; the cast to short wraps values above 32767.
		setsize((short) len);
		setprecision((short) len);
		setscale((short) scale);
		setnull(nulls);
		this.m_dir = new char[LENGTH_DIR];
		this.m_pad = new char[LENGTH_PAD];
	}

	/**
	 * Returns the value of the given field of this object, used to dump
	 * the object for debugging purposes (tracing).
	 *
	 * @param f Field to get value for
	 * @return value of the given field
	 * @throws	IllegalAccessException	if field is not visible in this context
	 */
	protected Object get(Field f) throws IllegalAccessException {
		return f.get(this);
	}

	public final int length(NativeFormat fmt) {
		return LENGTH;
	}

	public void readNative(DataInput in, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("readNative(" + in + ", " + fmt + ")");
		}

		// The masked type decides the layout of the next two bytes, so settype must run before
		// that test.
		this.settype(in.readShort());
		// these types carry precision and scale bytes instead of a size
		if (((this.gettype()) & ~1) == 436
			|| ((this.gettype()) & ~1) == 438
			|| ((this.gettype()) & ~1) == 484
			|| ((this.gettype()) & ~1) == 486) {
			// convertsetprecision also copies the precision into size, so size() for these types
			// returns the precision.
			this.convertsetprecision(fmt.readBytes(in, LENGTH_PRECISION));
			this.convertsetscale(fmt.readBytes(in, LENGTH_SCALE));
		} else
			this.setsize(in.readShort());

		// These offsets are absolute positions, as set by Sqlwa.setupoffsets.
		setdata(in.readInt());
		setnullind(in.readInt());
		setdir(fmt.readBytes(in, LENGTH_DIR));
		setpad(fmt.readBytes(in, LENGTH_PAD));

	}

	public void writeNative(DataOutput out, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("writeNative(" + out + ", " + fmt + ")");
		}
		out.writeShort(this.gettype());
		// Clearing the low bit lets an odd code match its even neighbour; for example, 437 & ~1 =
		// 436.
		if (((this.gettype()) & ~1) == 436
			|| ((this.gettype()) & ~1) == 438
			|| ((this.gettype()) & ~1) == 484
			|| ((this.gettype()) & ~1) == 486) {
			fmt.writeBytes(out, this.convertgetprecision(), LENGTH_PRECISION);
			fmt.writeBytes(out, this.convertgetscale(), LENGTH_SCALE);
		} else {
			out.writeShort(this.getsize());
		}
		out.writeInt(this.getdata());
		out.writeInt(this.getnullind());
		fmt.writeBytes(out, this.getdir(), LENGTH_DIR);
		fmt.writeBytes(out, this.getpad(), LENGTH_PAD);

	}

	/**
	 * Called only after every descriptor is read; the value and null flag come from Sqlvariable,
	 * which uses this descriptor's type and size.
	 */
	public void readNativeData(DataInput in, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("readNativeData(" + in + ", " + fmt + ")");
		}
		Sqlvariable sqlvar = new Sqlvariable(this);
		sqlvar.readNative(in, fmt);
		if (sqlvar.isNull())
			this.m_null = true;
		else
			this.m_null = false;
		this.setObject(sqlvar.getValue());

	}

	/**
	 * Null flag and value are handed to a new Sqlvariable, which does the writing.
	 */
	public void writeNativeData(DataOutput out, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("writeNativeData(" + out + ", " + fmt + ")");
		}
		Sqlvariable sqlvar = new Sqlvariable(this);
		sqlvar.setNull(this.getnull());
		sqlvar.setValue(this.getObject());
		sqlvar.writeNative(out, fmt);
	}

	public int size() {
		int len = 0;

		// Example: type 449 masks to 448, so size 10 gives 12; type 497 gives 4; unlisted codes
		// give 0.
		switch ((this.gettype()) & ~1) {
			case 384 :
			case 388 :
			case 392 :
			case 436 :
			case 438 :
			case 452 :
			case 468 :
			case 484 :
			case 486 :
				len += m_size;
				break;
			case 448 :
			case 456 :
			case 464 :
			case 472 :
				len += m_size + 2; //remember the StringLengthIndicator
				break;
			case 480 :
				len += 8;
				break;
			case 496 :
				len += 4;
				break;
			case 500 :
				len += 2;
				break;
			default :
				break;
		}
		return (len);
	}

	protected void settype(short num) {
		this.m_type = num;
	}
	public final short gettype() {
		return this.m_type;
	}
	protected void setsize(short num) {
		this.m_size = num;
	}
	public final short getsize() {
		return this.m_size;
	}
	protected void setprecision(short num) {
		this.m_precision = num;
	}
	public final short getprecision() {
		return this.m_precision;
	}

	/**
	 * The char code of the first character becomes the precision; ch2 is 0, so the high byte is
	 * always 0.
	 */
	protected void convertsetprecision(String precision) {
		int ch1 = precision.charAt(0);
		int ch2 = 0;
		this.m_precision = (short) ((ch2 << 8) + (ch1 << 0));
		System.out.println("precision byte = " + this.m_precision);
		// the size follows the precision
		this.setsize(this.m_precision);

	}

	/**
	 * Keeps the low 8 bits of precision as one byte, mirroring convertsetprecision.
	 */
	protected final String convertgetprecision() {
		byte[] b = new byte[1];
		b[0] = (byte) this.m_precision;
		return new String(b);
	}
	protected void setscale(short num) {
		this.m_scale = num;
	}
	public final short getscale() {
		return this.m_scale;
	}
	protected void convertsetscale(String scale) {
		int ch1 = scale.charAt(0);
		int ch2 = 0;
		this.m_scale = (short) ((ch2 << 8) + (ch1 << 0));
	}

	protected final String convertgetscale() {
		byte[] b = new byte[1];
		b[0] = (byte) this.m_scale;
		return new String(b);
	}

	/**
	 * Only the first character is kept, and an empty string gives '\0'.
	 */
	protected void setdir(String string) {
		int i = 0;

		if (i < string.length()) {
			this.m_dir[i] = string.charAt(i);
		} else
			this.m_dir[i] = '\0';

	}
	protected final String getdir() {
		return String.copyValueOf(this.m_dir);
	}
	protected void setdata(int ptr) {
		this.m_CPTRdata = ptr;
	}
	protected int getdata() {
		return this.m_CPTRdata;
	}
	protected void setnullind(int ptr) {
		this.m_CPTRnullInd = ptr;
	}
	protected final int getnullind() {
		return this.m_CPTRnullInd;
	}
	protected void setpad(String string) {
		int i = 0;
		for (i = 0; i < LENGTH_PAD; i++) {
			if (i < string.length()) {
				this.m_pad[i] = string.charAt(i);
			} else
				this.m_pad[i] = '\0';
		}
	}
	protected final String getpad() {
		return String.copyValueOf(this.m_pad);
	}

	protected void setnull(boolean b) {
		m_null = b;
	}
	protected final boolean getnull() {
		return this.m_null;
	}
	protected void setObject(Object o) {
		this.m_Object = o;
	}
	protected final Object getObject() {
		return this.m_Object;
	}

	/**
	 * Fails with NullPointerException when no value has been set or read.
	 */
	protected final String getstringValue() {
		return this.m_Object.toString();
	}

}
