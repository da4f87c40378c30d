/*
 * Answers an INIT with a CONF packet that has the same body layout as InitPacket but command CONF.
 * The InitPacket constructor copies the header, version, the low and ieee flags and enc. read
 * rejects a version newer than VERSION with PacketException rather than lowering it as InitPacket
 * does.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class ConfPacket extends InitPacket {

	public ConfPacket(InitPacket p) {
		super(p);
		version = p.version;
		low = p.low;
		ieee= p.ieee;
		enc = p.enc;
	}

	ConfPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return CONF;
	}

	public void read(DataInput in) throws PacketException, IOException {
		read(in, CONF);

		if (version > VERSION) {
			throw new PacketException("Unsupported version: "+version);
		}
	}

	public void write(DataOutput out) throws IOException {
		write(out, CONF);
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
