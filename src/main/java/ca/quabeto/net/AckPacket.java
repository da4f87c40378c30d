/*
 * Carries a session number as an ACK packet: write emits the shared 24-byte header with command
 * ACK and then the session int, and read checks that the header's command is ACK before reading
 * that int back.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
	Provides packet ACK functionality.
*/
public class AckPacket extends BasePacket {

	/**
	 * Body size in bytes, just the session int, so the header's length field comes out as 24 + 4 =
	 * 28.
	 */
	public static final int LENGTH = 4;

	private int session;

	public AckPacket() {
	}

	public AckPacket(int s) {
		session = s;
	}

	AckPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return ACK;
	}

	public final int getSession() {
		return session;
	}

	public void read(DataInput in) throws PacketException, IOException {
		read(in, ACK);
		session = in.readInt();
	}

	public void write(DataOutput out) throws IOException {
		write(out,ACK,LENGTH);
		out.writeInt(session);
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
