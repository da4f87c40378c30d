/*
 * Declares what every packet type offers plus the protocol constants: command codes, the current
 * version, the default options and the UTF8 charset name used with getBytes and new String for
 * string fields.
 */
package ca.quabeto.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Packet {

	public static final int VER_0001 = 1;
	public static final int VER_0002 = 2;

	public static final int VERSION = VER_0002;
	public static final int OPTIONS = 0xffff;

	/**
	 * Command codes written as the header's command field; MAX_PACKET is one past the highest, and
	 * PacketFactory builds a type for codes 1 to 10.
	 */
	public static final int BASE  = 0;
	public static final int INIT  = 1;
	public static final int CONF  = 2;
	public static final int TERM  = 3;
	public static final int CONN  = 4;
	public static final int DISC  = 5;
	public static final int SEND  = 6;
	public static final int ACK   = 7;
	public static final int NACK  = 8;
	public static final int CTRL  = 9;
	public static final int STAT  = 10;
	public static final int MAX_PACKET = 11;

	// utf-8 encoding
	public static final String UTF8 = "UTF8";

	public int getCommand();
	public int getOptions();
	public int getState();
	public void setState(int state);

	/**
	 * Only ConnPacket and SendPacket keep a data length; the other types return 0 and ignore the
	 * setter.
	 */
	public int getDataLength();
	public void setDataLength(int len);

	public int length();
	public void reset();
	public void read(DataInput in) throws PacketException, IOException;
	public void write(DataOutput out) throws PacketException, IOException;

        /**
         * Get the user info for the packet (use as you wish).
         */
        public int getuserInfo();

        /**
         * Set the user info for the packet (see above).
         */
        public void setuserInfo(int info);

}
