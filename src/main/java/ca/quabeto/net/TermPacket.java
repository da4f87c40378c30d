/*
 * TERM packet with no body: write emits only the 24-byte header with length field 24, and read
 * only checks that the command is TERM. DiscPacket extends it but uses its own command and body.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class TermPacket extends BasePacket {

	public static final int LENGTH = 0;

	public TermPacket() {
	}

	TermPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return TERM;
	}

	public void read(DataInput in) throws PacketException, IOException {
		read(in, TERM);
	}

	public void write(DataOutput out) throws IOException {
		write(out,TERM,LENGTH);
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
