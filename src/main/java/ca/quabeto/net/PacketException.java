/*
 * IOException that carries a PacketError code, left at GENERAL_ERROR when none or an invalid one
 * is given.
 */
package ca.quabeto.net;

import java.io.IOException;

public class PacketException extends IOException {

	private int error = 0;

	public PacketException() {
	}

	public PacketException(String s) {
		super(s);
	}

	public PacketException(int e) {
		if (PacketError.isValid(e)) {
			error = e;
		}
	}

	public PacketException(int e, String s) {
		super(s);
		if (PacketError.isValid(e)) {
			error = e;
		}
	}

	public int getError() {
		return error;
	}

	public String getDetailMessage() {
		return super.getMessage();
	}

	/**
	 * Prefixes the detail with the code's text: code 5 with detail "7" gives "Invalid packet type:
	 * 7".
	 */
	public String getMessage() {
		String str = PacketError.getMessage(error);
		String msg = super.getMessage();
		return (msg != null) ? (str+": "+msg) : str;
	}
}
