/*
 * Maps the error codes carried by PacketException and NackPacket to fixed descriptions.
 */
package ca.quabeto.net;

public class PacketError {

	public static final int GENERAL_ERROR = 0;
	public static final int CONNECTION_REJECTED = 1;
	public static final int CONNECTION_RESET = 2;
	public static final int REPLY_TIMEOUT = 3;
	public static final int PACKET_INVALID = 4;
	public static final int PACKET_TYPE_ERROR = 5;
	public static final int PACKET_SEQUENCE_ERROR = 6;
	public static final int PROXY_NOT_FOUND = 7;
	public static final int PROXY_SERVER_ERROR = 8;
	public static final int PROXY_INTERNAL_ERROR = 9;
	public static final int INVALID_CLIENT_DATA = 10;
	public static final int INVALID_SERVER_DATA = 11;
	/**
	 * One past the highest code; isValid and the message array size both depend on it, so a new
	 * code needs this raised and a text added.
	 */
	public static final int MAX_ERROR = 12;

	public static final boolean isValid(int err) {
		return (err >= 0 && err < MAX_ERROR);
	}

	/**
	 * getMessage(4) gives "Invalid packet format", while getMessage(12) fails isValid and gives
	 * "invalid error code".
	 */
	public static final String getMessage(int err) {
		return (isValid(err))?message[err]:"invalid error code";
	}

	/**
	 * Indexed by code; the static block fills every slot from 0 to 11 when the class loads.
	 */
	private static final String message[] = new String[MAX_ERROR];
	static {
		message[GENERAL_ERROR] = "General error";
		message[CONNECTION_REJECTED] = "Connection to server rejected";
		message[CONNECTION_RESET] = "Connection with server reset";
		message[REPLY_TIMEOUT] = "Timed out waiting for reply from server";
		message[PACKET_INVALID] = "Invalid packet format";
		message[PACKET_TYPE_ERROR] = "Invalid packet type";
		message[PACKET_SEQUENCE_ERROR] = "Packet sequence error";
		message[PROXY_NOT_FOUND] = "Proxy not found";
		message[PROXY_SERVER_ERROR] = "Proxy server error";
		message[PROXY_INTERNAL_ERROR] = "Proxy internal error";
		message[INVALID_CLIENT_DATA] = "Invalid data received from client";
		message[INVALID_SERVER_DATA] = "Invalid data received from server";
	}
}
