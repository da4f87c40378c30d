/*
 * PacketException fixed to the PACKET_SEQUENCE_ERROR code, with optional detail text.
 */
package ca.quabeto.net;

public class PacketSequenceException extends PacketException {

	public PacketSequenceException() {
		super(PacketError.PACKET_SEQUENCE_ERROR);
	}

	public PacketSequenceException(String s) {
		super(PacketError.PACKET_SEQUENCE_ERROR, s);
	}

}
