/*
 * NACK packet reporting an error code and message text; the body is the error int followed by the
 * message as a UTF-8 string behind a two-byte length.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NackPacket extends BasePacket implements Packet {

	/**
	 * Fixed body bytes: the error int plus the message's two-byte length.
	 */
	public final int LENGTH = 6;

	private int error = 0;
	private String message = "";

	public NackPacket(int err) {
		this(err, null);
	}

	public NackPacket(int err, String msg) {
		// Codes outside PacketError's range leave error at 0, GENERAL_ERROR; a null message leaves
		// message empty.
		if (PacketError.isValid(err)) {
			error = err;
		}
		if (msg != null) {
			message = msg;
		}
	}

	public NackPacket(PacketException e) {
		// Takes the detail text rather than getMessage, so the code's description is not added to
		// the message a second time.
		this(e.getError(), e.getDetailMessage());
	}

	NackPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return NACK;
	}

	public final int getError() {
		return error;
	}

	public final String getMessage() {
		return message;
	}

	public void read(DataInput in) throws PacketException, IOException {

		read(in, NACK);

		error = in.readInt();
		message = readString(in);
	}
		
	public void write(DataOutput out) throws IOException {
		byte[] bm = message.getBytes(UTF8);

		write(out,NACK, LENGTH + bm.length);

		out.writeInt(error);
		out.writeShort(bm.length);
		out.write(bm);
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
