/*
 * Holds one SQLWA record and converts it to and from its native byte layout. The layout is a fixed
 * 48-byte header, then an Sqlwapre prefix, then one Sqlwavar descriptor per host variable, then a
 * 4-byte data length, then each variable's data. readNative and writeNative walk these parts in
 * that same order, so the two must change together. Sizes come from lengthplusdata. Positions come
 * from setupoffsets, which sets absolute offsets, and adjustoffsets, which shifts them later by a
 * base pointer.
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
 * Object which contains the contents of an SQLWA record.
 */
public class Sqlwa extends NativeObject {

	/**
	 * Header size: 8 + 4 + 5 + 3 + 8 + 4 + 4 + 4 + 8 = 48, covering every header field in the
	 * order readNative reads them.
	 */
	private static final int LENGTH = 48;

	/**
	 * Widths of the text fields. The setters pad or cut strings to these widths, and the same
	 * widths are passed to fmt when reading and writing.
	 */
	private static final int LENGTH_EYECATCH = 8;
	private static final int LENGTH_COMMAND = 5;
	private static final int LENGTH_FILLER1 = 3;
	private static final int LENGTH_PLAN = 8;
	private static final int LENGTH_FILLER2 = 4;
	private static final int LENGTH_ENDCATCH = 8;

	private static final String SQLWA = "SQLWA***";

	private static final String SQLWAEND = "ENDSQLWA";

	private char[] m_eye_catch;
	private int m_len;
	private char[] m_command;
	private char[] m_filler1;
	private char[] m_plan;
	private char[] m_filler2;
	private int m_stmtid;
	/**
	 * Start offset of the host-variable area. setupoffsets sets it and adjustoffsets shifts it by
	 * the same amount as every descriptor's data and null-indicator offsets.
	 */
	private int m_CPTRhostvars;
	private char[] m_end_catch;

	private Sqlwavar[] m_Sqlwavar;
	private Sqlwapre m_Sqlwapre;
	/**
	 * Size of the data area that follows the descriptors. When set by setupoffsets it includes the
	 * 4-byte length field itself; when read, it is whatever the stream held.
	 */
	private int m_datalength;

	private static final String Copyright =
		"/* Copyright (c) 1999 Example Software Company, Limited All rights reserved .Software Superior by Design. ";

	/**
	 * With no host variables, one placeholder descriptor is still created so that index 0 can
	 * supply the descriptor length; host_len is then 8 + 0 * 16 = 8.
	 */
	public Sqlwa() {
		m_Sqlwapre = new Sqlwapre();
		this.m_eye_catch = new char[LENGTH_EYECATCH];
		this.m_command = new char[LENGTH_COMMAND];
		this.m_filler1 = new char[LENGTH_FILLER1];
		this.m_plan = new char[LENGTH_PLAN];
		this.m_filler2 = new char[LENGTH_FILLER2];
		this.m_end_catch = new char[LENGTH_ENDCATCH];
		reset();
		m_Sqlwavar = new Sqlwavar[1];
		m_Sqlwavar[0] = new Sqlwavar();
		m_Sqlwapre.sethost_num((short) 0);
		NativeFormat fmt = new NativeFormat();
		m_Sqlwapre.sethost_len(m_Sqlwapre.length(fmt) + m_Sqlwapre.gethost_num() * m_Sqlwavar[0].length(fmt));
	}

	public Sqlwa(Sqlwavar[] sqlwavars) {
		m_Sqlwapre = new Sqlwapre();
		this.m_eye_catch = new char[LENGTH_EYECATCH];
		this.m_command = new char[LENGTH_COMMAND];
		this.m_filler1 = new char[LENGTH_FILLER1];
		this.m_plan = new char[LENGTH_PLAN];
		this.m_filler2 = new char[LENGTH_FILLER2];
		this.m_end_catch = new char[LENGTH_ENDCATCH];
		reset();
		m_Sqlwavar = sqlwavars;
		short i;
		// count the host variables up to the first null entry
		for (i = 0; i < sqlwavars.length && sqlwavars[i] != null; i++);
		// For an array holding a, b, null, the loop stops at index 2, so host_num is 2.
		m_Sqlwapre.sethost_num(i);
		NativeFormat fmt = new NativeFormat();
		// host_len is prefix plus descriptors, for example 8 + 2 * 16 = 40. Index 0 is read here,
		// so the array needs at least one element.
		m_Sqlwapre.sethost_len(m_Sqlwapre.length(fmt) + m_Sqlwapre.gethost_num() * m_Sqlwavar[0].length(fmt));
	}
	/**
	 * Constructs an object through the superclass length constructor.
	 *
	 * @param	len	value passed to the superclass constructor
	 */
	public Sqlwa(int len) {
		// Here m_Sqlwavar and m_Sqlwapre stay null; sqlwalength and lengthplusdata test m_Sqlwavar
		// for null and fall back to the superclass length.
		super(len);
	}
	/**
	 * Reset the object's fields to a default state.
	 */
	public void reset() {
		// Only the header is reset: len goes back to 48, the eye-catchers are restored, and the
		// text fields become all NULs. The prefix and descriptors are left as they are.
		seteye_catch(SQLWA);
		setlen(LENGTH);
		setcommand("");
		setfiller1("");
		setplan("");
		setfiller2("");
		setstmtid(0);
		setCPTRhostvars(0);
		setend_catch(SQLWAEND);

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

	public void snap() {
		super.snap();
		// Only the first host_num descriptors are dumped, so the placeholder used when host_num is
		// 0 is skipped.
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i].snap();
		}
	}

	public void adjustoffsets(int ptr) {
		// Shifts every stored offset by ptr. This is used to move positions from setupoffsets by a
		// base address; calling it twice shifts twice.
		m_CPTRhostvars += ptr;
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i].setdata(m_Sqlwavar[i].getdata() + (ptr));
			m_Sqlwavar[i].setnullind(m_Sqlwavar[i].getnullind() + (ptr));
		}
	}

	/**
	 * Example: offset 100, two variables with size() 4 and 10. databegin is 100 + 8 + 32 = 140 and
	 * dataoffset starts at 144. The first variable gets null indicator 144 and data 146, then
	 * advances to 150; the second gets 150 and 152, then advances to 162.
	 */
	public void setupoffsets(int offset) {
		m_CPTRhostvars = offset;
		NativeFormat fmt = new NativeFormat();
		int databegin = offset + m_Sqlwapre.length(fmt) + m_Sqlwapre.gethost_num() * m_Sqlwavar[0].length(fmt);
		// The extra 4 skips the data-length int written before the variable data.
		int dataoffset = offset + m_Sqlwapre.length(fmt) + (m_Sqlwapre.gethost_num() * m_Sqlwavar[0].length(fmt) + 4);
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i].setnullind(dataoffset);
			m_Sqlwavar[i].setdata(dataoffset + 2);
			// Each variable takes its 2-byte null indicator plus size() bytes.
			dataoffset += m_Sqlwavar[i].size() + 2;
		}
		// In the example, 162 - 140 = 22, so the value counts the 4-byte length field as well as 6
		// + 12 data bytes.
		m_datalength = dataoffset - databegin;
	}

	/**
	 * Header size only; lengthplusdata gives the full record size.
	 */
	public final int sqlwalength(NativeFormat fmt) {
		if (m_Sqlwavar == null)
			return super.length(fmt);
		return LENGTH;
	}

	public final int length(NativeFormat fmt) {
		return lengthplusdata(fmt);
	}

	public final int lengthplusdata(NativeFormat fmt) {
		if (m_Sqlwavar == null)
			return super.length(fmt);
		int len = 0;
		// Header, prefix and descriptors: for two variables, 48 + 8 + 32 = 88.
		len += LENGTH + m_Sqlwapre.length(fmt) + m_Sqlwapre.gethost_num() * m_Sqlwavar[0].length(fmt);
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			len += m_Sqlwavar[i].size() + 2;
		}
		// Adds the 4-byte data-length field; with the sizes above the total is 88 + 18 + 4 = 110.
		len += 4;

		return len;
	}

	public void readNative(DataInput in, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("readNative(" + in + ", " + fmt + ")");
		}
		seteye_catch(fmt.readBytes(in, LENGTH_EYECATCH));
		setlen(in.readInt());
		setcommand(fmt.readBytes(in, LENGTH_COMMAND));
		setfiller1(fmt.readBytes(in, LENGTH_FILLER1));
		setplan(fmt.readBytes(in, LENGTH_PLAN));
		setfiller2(fmt.readBytes(in, LENGTH_FILLER2));
		setstmtid(in.readInt());
		setCPTRhostvars(in.readInt());
		setend_catch(fmt.readBytes(in, LENGTH_ENDCATCH));
		//pre
		m_Sqlwapre.readNative(in, fmt);
		//vars
		if (m_Sqlwapre.gethost_num() == 0) {
			m_Sqlwavar = new Sqlwavar[1];
			m_Sqlwavar[0] = new Sqlwavar();
		} else
			m_Sqlwavar = new Sqlwavar[m_Sqlwapre.gethost_num()];

		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i] = new Sqlwavar();
			m_Sqlwavar[i].readNative(in, fmt);
		}
		//datalength
		m_datalength = in.readInt();
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i].readNativeData(in, fmt);

		}
	}

	public void writeNative(DataOutput out, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("writeNative(" + out + ", " + fmt + ")");
		}
		fmt.writeBytes(out, geteye_catch(), LENGTH_EYECATCH);
		out.writeInt(this.getlen());
		fmt.writeBytes(out, getcommand(), LENGTH_COMMAND);
		fmt.writeBytes(out, getfiller1(), LENGTH_FILLER1);
		fmt.writeBytes(out, getplan(), LENGTH_PLAN);
		fmt.writeBytes(out, getfiller2(), LENGTH_FILLER2);
		out.writeInt(this.getstmtid());
		out.writeInt(this.getCPTRhostvars());
		fmt.writeBytes(out, getend_catch(), LENGTH_ENDCATCH);
		//pre struct
		m_Sqlwapre.writeNative(out, fmt);
		//sqlwavars
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i].writeNative(out, fmt);
		}
		//datastructs
		out.writeInt(m_datalength);
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			m_Sqlwavar[i].writeNativeData(out, fmt);
		}
	}

	protected int size() {
		int len = 0;
		// Sums data bytes only, without the 2-byte null indicators, the header, the prefix or the
		// descriptors.
		for (int i = 0; i < m_Sqlwapre.gethost_num(); i++) {
			len += m_Sqlwavar[i].size();
		}
		return (len);
	}

	/**
	 * Like the other text setters, this copies up to the field width and fills the rest with '\0';
	 * for example, setcommand("SELECT") keeps "SELEC".
	 */
	protected void seteye_catch(String string) {
		int i = 0;
		for (i = 0; i < LENGTH_EYECATCH; i++) {
			if (i < string.length()) {
				this.m_eye_catch[i] = string.charAt(i);
			} else
				this.m_eye_catch[i] = '\0';
		}
	}
	protected final String geteye_catch() {
		// The returned string always has the full field width, including any trailing NULs, which
		// is what writeNative expects.
		return String.copyValueOf(this.m_eye_catch);
	}

	protected void setlen(int num) {
		this.m_len = num;
	}
	protected final int getlen() {
		return (this.m_len);
	}
	protected void setcommand(String string) {
		int i = 0;
		for (i = 0; i < Sqlwa.LENGTH_COMMAND; i++) {
			if (i < string.length()) {
				this.m_command[i] = string.charAt(i);
			} else
				this.m_command[i] = '\0';
		}

	}
	protected final String getcommand() {
		return String.copyValueOf(this.m_command);
	}

	protected void setfiller1(String string) {
		int i = 0;
		for (i = 0; i < LENGTH_FILLER1; i++) {
			if (i < string.length()) {
				this.m_filler1[i] = string.charAt(i);
			} else
				this.m_filler1[i] = '\0';
		}
	}

	protected final String getfiller1() {
		return String.copyValueOf(this.m_filler1);
	}

	protected void setplan(String string) {
		int i = 0;
		for (i = 0; i < LENGTH_PLAN; i++) {
			if (i < string.length()) {
				this.m_plan[i] = string.charAt(i);
			} else
				this.m_plan[i] = '\0';
		}

	}

	protected final String getplan() {
		return String.copyValueOf(this.m_plan);
	}

	protected void setfiller2(String string) {
		int i = 0;
		for (i = 0; i < LENGTH_FILLER2; i++) {
			if (i < string.length()) {
				this.m_filler2[i] = string.charAt(i);
			} else
				this.m_filler2[i] = '\0';
		}
	}

	protected final String getfiller2() {
		return String.copyValueOf(this.m_filler2);
	}

	// filler2 holds a little-endian statement id
	protected final int getfiller2stmtid() {
		// The first char is the lowest byte; chars 1, 0, 0, 0 give 1.
		int ch1 = this.m_filler2[0];
		int ch2 = this.m_filler2[1];
		int ch3 = this.m_filler2[2];
		int ch4 = this.m_filler2[3];
		return ((ch4 << 24) + (ch3 << 16) + (ch2 << 8) + (ch1 << 0));

	}
	protected void setstmtid(int num) {
		this.m_stmtid = num;
	}
	protected final int getstmtid() {
		return (this.m_stmtid);
	}

	protected void setCPTRhostvars(int num) {
		this.m_CPTRhostvars = num;
	}
	protected final int getCPTRhostvars() {
		return (this.m_CPTRhostvars);
	}
	protected void setend_catch(String string) {
		int i = 0;
		for (i = 0; i < LENGTH_ENDCATCH; i++) {
			if (i < string.length()) {
				this.m_end_catch[i] = string.charAt(i);
			} else
				this.m_end_catch[i] = '\0';
		}
	}

	protected final String getend_catch() {
		return String.copyValueOf(this.m_end_catch);
	}
	protected final Sqlwavar[] getsqlwavar() {
		return (this.m_Sqlwavar);
	}
	protected final Sqlwapre getsqlwapre() {
		return (this.m_Sqlwapre);
	}
}
