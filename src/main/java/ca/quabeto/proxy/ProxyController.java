/*
 * Sends one control request per call. Each call opens a new socket to the remote or local server
 * chosen from ProxyOptions, writes a CtrlPacket, reads one reply and closes the socket. A refused
 * connection or an end of stream gives no reply, so control returns false. An ACK returns true,
 * and a STAT also stores the server's state and client count. A NACK, any other reply or any other
 * IOException becomes a ProxyException.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.TraceObject;
import ca.quabeto.net.CtrlPacket;
import ca.quabeto.net.NackPacket;
import ca.quabeto.net.Packet;
import ca.quabeto.net.StatPacket;

import java.io.EOFException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;

class ProxyController extends ProxyConnection implements ProxyControl 
{
	InetAddress addr;
	int port;
	private ProxyStatus status = new ProxyStatus();

	ProxyController()
	{	
		super(null);
		// Uses the configured socket timeout instead of the inherited 60000.
		stimeout = ProxyOptions.stimeout;
	}

	public ProxyStatus getStatus()
	{
		return status;
	}

	public boolean control(int cmd) throws ProxyException
	{
		if ( trace() )
			trace("control(" + ProxyLog.request[cmd] + ")");

		Packet rp = control(new CtrlPacket(cmd));
		if ( rp == null )
			return false;

		switch ( rp.getCommand() )
		{
			case Packet.ACK:
				break;

			case Packet.NACK:
				throw new ProxyException(((NackPacket)rp).getError(),
						((NackPacket)rp).getMessage());

			case Packet.STAT:
				StatPacket sp = (StatPacket) rp;
				status.state = sp.state;
				status.clients = sp.clients;
				break;

			default:
				throw new ProxyInternalException("Invalid response from server");
		}

		return true;
	}

	private Packet control(CtrlPacket cp)
		throws ProxyException
	{
		if ( trace() )
			trace("control(" + cp + ")");

		Exception ex = null;
		Packet rp = null;
		try 
		{
			if ( ProxyOptions.rserver && 
					ProxyOptions.isRemote(null) )
			{
				addr = ProxyOptions.getRemoteHost(null);
				port = ProxyOptions.getRemotePort(null);
			}
			else
			{
				addr = ProxyOptions.getLocalHost();
				port = ProxyOptions.port;
			}

			if ( trace() )
				trace("connecting...");

			s = new Socket(addr, port);
			getStreams();
			writePacket(cp);
			// With rtimeout 0 and no control, this read repeats its timed waits until a header
			// arrives or a partial read fails.
			rp = readPacket();
		}
		catch ( ConnectException e )
		{
			ex = e;
		}
		catch ( EOFException e )
		{
			ex = e;
		}
		catch ( IOException e )
		{
			if ( trace() )
				trace("control error: " + e);
			throw new ProxyException(e.toString());
		}
		finally
		{
			if ( s != null )
			{
				try
				{
					s.close();
				}
				catch ( IOException e )
				{
				}
			}
		}
		// Connection refusal and end of stream are only traced; the caller sees a null reply.
		if ( TraceObject.trace && ex != null )
			trace("control info: " + ex);
		return rp;
	}
}
