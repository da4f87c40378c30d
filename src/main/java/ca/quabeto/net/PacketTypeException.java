/*
 * PacketException fixed to the PACKET_TYPE_ERROR code, with optional detail text.
 */
package ca.quabeto.net;

public class PacketTypeException extends PacketException {

	public PacketTypeException() {
		super(PacketError.PACKET_TYPE_ERROR);
	}

	public PacketTypeException(String s) {
		super(PacketError.PACKET_TYPE_ERROR, s);
	}

}
