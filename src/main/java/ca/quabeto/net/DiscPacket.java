/*
 * DISC packet with a session int body and an optional terminate flag kept in the header's options.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class DiscPacket extends TermPacket {

	public static final int LENGTH = 4;

	/**
	 * Hides Packet.TERM, the command 3, inside this class, so TERM here means the bit value 1.
	 */
	public static final int TERM = 1; // terminate option flag

	public int session;

	public DiscPacket() {
		this(0, 0);
	}

	public DiscPacket(int s) {
		this(s, 0);
	}

	public DiscPacket(int s, int o) {
		session = s;
		// Only the TERM bit is kept, so DiscPacket(5, 3) stores options 1.
		options = (o & TERM);
	}

	DiscPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return DISC;
	}

	public final boolean isTerm() {
		return ((options & TERM) != 0) ? true : false;
	} 

	public final void setOptions(int o) {
		// Bits are only ORed in, so this can set the flag but never clear it; setOptions(0) leaves
		// options unchanged.
		options |= (o & TERM);
	}

	public void read(DataInput in) throws PacketException, IOException {

		read(in, DISC);

		session = in.readInt();
	}

	public void write(DataOutput out) throws IOException {
		write(out,DISC,LENGTH);

		out.writeInt(session);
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
