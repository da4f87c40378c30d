/*
 * Builds and parses the INIT packet. Its body is the version int, the low and ieee booleans, then
 * enc and proxy as UTF-8 strings each behind a two-byte length and read back with readString.
 * read(in) reads header and body and caps a newer version at VERSION. ConfPacket reuses this body
 * code through read(in, cmd) and write(out, cmd).
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class InitPacket extends BasePacket {

	/**
	 * Fixed body bytes: 4 for version, 1 per boolean and 2 per string length prefix; the string
	 * bytes are added at write time.
	 */
	public final int LENGTH = 10;

	public boolean low = false;
	public boolean ieee = true;

	protected int version;
	protected String enc = "";
	protected String proxy = "";

	public InitPacket(String proxy) {
		version = VERSION;

		options = OPTIONS;

		if (proxy != null) {
			this.proxy = proxy;
		}
	}

	InitPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return INIT;
	}

	public int getVersion() {
		return version;
	}

	public String getEnc() {
		return (enc.length() > 0) ? enc : null;
	}

	public void setEnc(String s) {
		enc = (s == null) ? "" : s;
	}

	public final String getProxy() {
		return proxy;
	}

	public void read(DataInput in) throws PacketException, IOException {

		read(in, INIT);

		if (version > VERSION) {
			version = VERSION;
		}
	}
		
	public void read(DataInput in, int cmd) 
		throws PacketException, IOException {

		super.read(in, cmd);

		version = in.readInt();
		low = in.readBoolean();
		ieee= in.readBoolean();

		enc = readString(in);
		proxy = readString(in);
	}

	public void write(DataOutput out) throws IOException {
		write(out, INIT);
	}

	protected void write(DataOutput out, int cmd) throws IOException {

		byte[] be = enc.getBytes(UTF8);
		byte[] bp = proxy.getBytes(UTF8);

		// Empty enc and a 2-byte proxy give a body of 12 and a header length field of 36.
		write(out,cmd, LENGTH + be.length + bp.length);

		out.writeInt(version);
		out.writeBoolean(low);
		out.writeBoolean(ieee);

		out.writeShort(be.length);
		out.write(be);

		out.writeShort(bp.length);
		out.write(bp);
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
