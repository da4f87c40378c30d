package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Object which holds a system ID in the native environment.
 */
public class SystemID extends NativeObject {

	public static final int LENGTH = 9;

	private char[] m_connectSystemID;
	private static final String Copyright =
		"/* Copyright (c) 1999 Example Software Company, Limited All rights reserved .Software Superior by Design. ";
	/**
	 * Constructs a blank system ID.
	 */
	public SystemID() {
		// All nine start as '\0', so a blank ID writes zeros.
		m_connectSystemID = new char[LENGTH];
	}
	/**
	 * Constructs a system ID based on the given string.
	 *
	 * @param	id	system ID
	 */
	public SystemID(String id) {

		m_connectSystemID = new char[LENGTH];
		setconnectSystemID(id);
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
	/**
	 * Returns the length of this system ID in the given native environment.
	 *
	 * @param	fmt	native environment
	 * @return	length
	 */
	public final int length(NativeFormat fmt) {
		return LENGTH;
	}
	/**
	 * Reads this Object's contents directly from the given input, in the given
	 * native environment.
	 *
	 * @param	in	input to read from
	 * @param	fmt	desired native structure
	 * @throws IOException	if reading fails
	 */
	public void readNative(DataInput in, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("readNative(" + in + ", " + fmt + ")");

		}
		// Exactly 9 bytes are read, but the 8-character limit is applied again, so the ninth
		// becomes '\0'.
		this.setconnectSystemID(fmt.readBytes(in, LENGTH));
	}
	/**
	 * Writes this Object's contents directly to the given output, in the given
	 * native environment.
	 *
	 * @param	out	output to write to
	 * @param	fmt	desired native structure
	 * @throws IOException	if writing fails
	 */
	public void writeNative(DataOutput out, NativeFormat fmt) throws IOException {
		if (trace(TraceObject.traceNative)) {
			trace("writeNative(" + out + ", " + fmt + ")");

		}

		fmt.writeBytes(out, this.getconnectSystemID(), LENGTH);
	}

	// at most 8 characters are kept; the rest is zero-filled
	protected void setconnectSystemID(String id) {
		int i = 0;
		for (i = 0; i < LENGTH; i++) {
			// A null id yields nine '\0' characters. "ABCDEFGHIJ" keeps "ABCDEFGH" plus one '\0'.
			if (id != null) {
				if (i < id.length() && i < (8)) {
					this.m_connectSystemID[i] = id.charAt(i);
				} else
					this.m_connectSystemID[i] = '\0';
			} else
				this.m_connectSystemID[i] = '\0';
		}
	}

	protected final String getconnectSystemID() {
		return String.copyValueOf(this.m_connectSystemID);
	}
}
