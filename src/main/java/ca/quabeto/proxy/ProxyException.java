/*
 * Packet exception with an error code; the message-only form uses code 0.
 */
package ca.quabeto.proxy;

import ca.quabeto.net.PacketException;

public class ProxyException extends PacketException
{
	public ProxyException(String s)
	{
		this(0, s);
	}

	public ProxyException(int err, String s)
	{
		super(err, s);
	}
}
