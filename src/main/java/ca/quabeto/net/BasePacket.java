/*
 * Reads and writes the 24-byte header that every packet starts with: six ints holding the ID
 * marker, command, total length, options, state and user info. Subclasses call write(out, cmd,
 * len) before writing their body and read(in, cmd) before reading it. A header already read is
 * kept, so a packet copied from one whose header was read goes straight to its body.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class BasePacket implements Packet {

	/**
	 * Header size in bytes: six four-byte ints.
	 */
	public static final int LENGTH = 24;

	public static final int ID = 0xcacacaca;

	private int command;
	private int length;
	protected int options;
	public int state;
	public int m_userInfo;

	public BasePacket() {
	}

	protected BasePacket(BasePacket p) {
		command = p.command;
		length  = p.length;
		options = p.options;
		state = p.state;
		m_userInfo = p.m_userInfo;
	}

	public int getCommand() {
		return command;
	}

	public int getOptions() {
		return options;
	}

        public int getuserInfo() {
                return m_userInfo;
        }

        public void setuserInfo(int info) {
                m_userInfo = info;
        }

	public void setOptions(int opt) {
		options = opt;
	}

	public int getState() {
		return state;
	}

	public void setState(int s) {
		state = s;
	}

	public int getDataLength() {
		return 0;
	}

	public void setDataLength(int len) {
	}

	public int length() {
		return length;
	}

	public void reset() {
		command = 0;
		length = 0;
		options = 0;
		state = 0;
		m_userInfo = 0;
	}

	public void read(DataInput in) throws PacketException, IOException {
		readBase(in);
	}

	protected void read(DataInput in, int cmd) 
		throws PacketException, IOException {

		readBase(in);

		if (command != cmd) {
			throw new PacketTypeException("invalid packet type: "+command);
		}
	}

	private void readBase(DataInput in) throws PacketException, IOException {

		int id;

		// A nonzero length means the header was already read or copied in by the copy constructor,
		// so the stream is left at the body; reset() sets length back to 0 so the next read starts
		// with a header again.
		if (length == 0) {
			if ((id = in.readInt()) != ID) {
				throw new PacketException("invalid packet id: "+id);
			}
			command = in.readInt();
			length = in.readInt();
			options = in.readInt();
			state   = in.readInt();
			m_userInfo   = in.readInt();
		}
	}

	/**
	 * Reads a string the way the subclasses write it: a two-byte length, then that many UTF-8
	 * bytes.
	 */
	protected static String readString(DataInput in) throws IOException {
		byte[] b = new byte[in.readUnsignedShort()];
		in.readFully(b);
		return new String(b, UTF8);
	}

	public void write(DataOutput out) throws PacketException, IOException {
		throw new PacketException("cannot call write(DataOutput) for base class");
	}

	/**
	 * The length field counts header and body together, so a body of 4 bytes gives 28.
	 */
	protected void write(DataOutput out,int cmd, int len) throws IOException {
		out.writeInt(ID);
		out.writeInt(cmd);
		out.writeInt(LENGTH + len);
		out.writeInt(options);
		out.writeInt(state);
		out.writeInt(m_userInfo);
	}
}
