/*
 * Turns a BasePacket whose header has been read into the matching subclass, copying the header
 * across so the new packet's read(in) reads only the body.
 */
package ca.quabeto.net;

public class PacketFactory {
	
	public static Packet getPacket(BasePacket p) throws PacketException {

		// A zero length means no header was read.
		if (p.length() == 0) {
			throw new PacketTypeException("packet not received");
		}

		int command = p.getCommand();

		switch (command) {
		case Packet.INIT:
			return new InitPacket(p);

		case Packet.CONF:
			return new ConfPacket(p);

		case Packet.TERM:
			return new TermPacket(p);

		case Packet.CONN:
			return new ConnPacket(p);

		case Packet.DISC:
			return new DiscPacket(p);

		case Packet.SEND:
			return new SendPacket(p);

		case Packet.ACK:
			return new AckPacket(p);

		case Packet.NACK:
			return new NackPacket(p);

		case Packet.CTRL:
			return new CtrlPacket(p);

		case Packet.STAT:
			return new StatPacket(p);

		default:
			// BASE and any unknown code end here, with the command number as the detail.
			throw new PacketTypeException(String.valueOf(command));
		}
	}
}
