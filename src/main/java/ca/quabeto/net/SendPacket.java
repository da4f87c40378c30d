/*
 * SEND packet whose body is a session int followed by a data length int, eight bytes in all, so
 * the header's length field is 32. The data length is reached through getDataLength and
 * setDataLength, which replace BasePacket's versions.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class SendPacket extends BasePacket {

	public static final int LENGTH = 8;

	private int session;
	public int datalen;

	public SendPacket(int s) {
		this(s, 0);
	}

	public SendPacket(int s, int l) {
		session = s;
		datalen = l;
	}

	SendPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return SEND;
	}

	public int getSession() {
		return session;
	}

	public int getDataLength() {
		return datalen;
	}

	public void setDataLength(int len) {
		datalen = len;
	}

	/**
	 * Field order has to match write: session first, then datalen.
	 */
	public void read(DataInput in) throws PacketException, IOException {
		read(in, SEND);

		session = in.readInt();
		datalen = in.readInt();
	}

	public void write(DataOutput out) throws IOException {
		write(out,SEND,LENGTH);

		out.writeInt(session);
		out.writeInt(datalen);
	}

        /**
         * Get the user info.
         */
        public int getuserInfo() { return m_userInfo; }

        /**
         * Set the user info.
         */
        public void setuserInfo(int info) { m_userInfo = info; }
}
