/*
 * CTRL packet carrying one request int after the header; read checks that the command is CTRL
 * before taking the int, and write declares a body of LENGTH bytes.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class CtrlPacket extends BasePacket {

	public static final int LENGTH = 4;

	public int request;

	public CtrlPacket(int r) {
		request = r;
	}

	CtrlPacket(BasePacket p) {
		super(p);
	}

	public int getCommand() {
		return CTRL;
	}

	public void read(DataInput in) throws PacketException, IOException {
		read(in, CTRL);
		request = in.readInt();
	}

	public void write(DataOutput out) throws IOException {
		write(out,CTRL,LENGTH);
		out.writeInt(request);
	}

}
