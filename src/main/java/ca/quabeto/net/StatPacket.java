/*
 * STAT packet with a body of two ints, a state value and a client count.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class StatPacket extends BasePacket {

	public static final int LENGTH = 8;

	/**
	 * Hides BasePacket.state, so the header's state seen by getState and setState and this body
	 * value are separate and written one after the other.
	 */
	public int state;
	public int clients;

	public StatPacket() {
	}

	StatPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return STAT;
	}

	public void read(DataInput in) throws PacketException, IOException {
		read(in, STAT);
		state   = in.readInt();
		clients = in.readInt();
	}

	public void write(DataOutput out) throws IOException {
		write(out,STAT,LENGTH);
		out.writeInt(state);
		out.writeInt(clients);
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
