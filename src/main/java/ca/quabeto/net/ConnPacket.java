/*
 * CONN packet whose body is a single int data length, reached through getDataLength and
 * setDataLength, which here replace BasePacket's versions that return 0 and ignore the value.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ConnPacket extends BasePacket {

	/**
	 * Body size: the one datalen int, so the header's length field is 28.
	 */
	public static final int LENGTH = 4;

	public int datalen;

	public ConnPacket() {
	}

	public ConnPacket(int len) {
		datalen = len;
	}

	ConnPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return CONN;
	}

	public int getDataLength() {
		return datalen;
	}

	public void setDataLength(int len) {
		datalen = len;
	}

	public void read(DataInput in) throws PacketException, IOException {
		read(in, CONN);
		datalen = in.readInt();
	}

	public void write(DataOutput out) throws IOException {
		write(out,CONN,LENGTH);
		out.writeInt(datalen);
	}

        /**
         * Get the user info of the connection.
         */
        public int getuserInfo() { return m_userInfo; }

        /**
         * Set the user info of the connection.
         */
        public void setuserInfo(int info) { m_userInfo = info; }
}
