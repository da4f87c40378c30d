/*
 * Drives the client side of a packet protocol over one socket. initialize opens the socket, sends
 * an init packet and agrees on a data format from the server's confirmation. connect sends a
 * connect packet and keeps the session number from the ack. send exchanges Native data within that
 * session, and disconnect either ends the whole link or only the session. The state field is set
 * from each received packet and decides which request may be sent next. A read or write failure
 * terminates the client, closing the socket and clearing initialized, so the next connect starts
 * over with a new socket.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.Native;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.net.AckPacket;
import ca.quabeto.net.ConfPacket;
import ca.quabeto.net.ConnPacket;
import ca.quabeto.net.DiscPacket;
import ca.quabeto.net.InitPacket;
import ca.quabeto.net.NackPacket;
import ca.quabeto.net.Packet;
import ca.quabeto.net.PacketException;
import ca.quabeto.net.PacketSequenceException;
import ca.quabeto.net.SendPacket;
import ca.quabeto.net.TermPacket;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;

public class ProxyClient extends ProxyConnection implements Proxy
{ 
	private String name;
	private InetAddress addr;
	private int port;
	private int session;
	private boolean initialized;

	public ProxyClient(ProxyControl c, String n, InetAddress a, int p) 
	{
		super(c);
		name = n;
		addr = a;
		// A port of 0 selects Proxy.PORT.
		port = (p == 0) ? Proxy.PORT : p;
	}

	public ProxyClient(String n, InetAddress a, int p) 
	{
		this(null, n, a, p);
	}

	public void snap() 
	{
		fmt.snap();
	}

	public NativeFormat getFormat() { return fmt; }

	public void setEncoding(String enc) {}

	public Native getConnect(int wLen, int lLen) { return null; }

	public Native getSend(int wLen, int lLen) { return null; }

	/**
	 * With a null packet this runs the full handshake and may fall back to an options-only format
	 * that the server must confirm. With a non-null packet it only sends that packet and returns
	 * the confirmation, leaving the format as it is.
	 */
	protected ConfPacket initialize(InitPacket ip)
		throws IOException
	{
		if ( trace() )
			trace("initialize(" + ip + ")");

		// The socket is opened when none is open. Later initialize calls reuse its streams.
		if ( s == null )
		{
			s = new Socket(addr, port);
			getStreams();
		}

		ConfPacket cp;
		if ( ip == null )
		{
			ip = new InitPacket(name);
			writePacket(ip);
			cp = (ConfPacket) readPacket(Packet.CONF);

			int version = cp.getVersion();
			int options = cp.getOptions();
			String enc  = cp.getEnc();

			if ( trace() )
			{
				trace("conversion options requested");
				trace("version  = " + version);
				trace("options  = " + options);
				trace("low      = " + cp.low);
				trace("ieee     = " + cp.ieee);
				trace("encoding = " + enc);
			}

			try
			{
				// test conversions
				if ( enc == null )
					throw new UnsupportedEncodingException();
				"".getBytes(enc);

				// Clears the format bits and sets CLIENT, then builds the format from the
				// server's byte order, float form and encoding.
				options &= ~NativeFormat.FORMAT;
				options |= NativeFormat.NATIVE;
				options |= NativeFormat.CLIENT;
				fmt = new NativeFormat(cp.low, cp.ieee, enc, options);
			}
			catch ( UnsupportedEncodingException e )
			{
				// When the format bits of options are NATIVE there is no fallback, so the client
				// terminates and rethrows.
				if ( (options & NativeFormat.FORMAT) == NativeFormat.NATIVE )
				{
					terminate();
					throw e;
				}

				// The fallback format is built from the options alone, and the same InitPacket is
				// sent again with these options so the server can confirm them.
				options |= NativeFormat.CLIENT;
				fmt = new NativeFormat(options);
				ip.setOptions(options);
				
				writePacket(ip);
				cp = (ConfPacket) readPacket(Packet.CONF);
				// The server must echo the options exactly; any difference ends the connection.
				if ( options != cp.getOptions() )
				{
					terminate();
					throw new ProxyInternalException("format not confirmed");
				}
			}

			if ( trace() )
			{
				trace("conversion options in effect");
				trace("low      = " + fmt.isLow());
				trace("ieee     = " + fmt.isIEEE());
				trace("encoding = " + fmt.getEnc());
			}

			// Only nis and nos take the agreed format. dis and dos carry packet headers and keep
			// the UTF8 format from getStreams.
			nis = fmt.getDataInput (is);
			nos = fmt.getDataOutput(os);
		}
		else
		{
			writePacket(ip);
			cp = (ConfPacket) readPacket(Packet.CONF);
		}

		initialized = true;
		return cp;
	}
	
	public void connect(Native u, int klass) 
		throws IOException
	{
		if ( trace() )
			trace("connect(" + u + ")");

		if ( !initialized )
			initialize(null);

		// Connect is allowed only in state INITIALIZING or INITIALIZED.
		if ( state != ProxyControl.INITIALIZING && state != ProxyControl.INITIALIZED )
			throw new PacketSequenceException(stateErrorMsg(Packet.CONN));

		// The declared data length is the value's formatted length; writePacket rewrites it if the
		// bytes actually written differ.
		ConnPacket cp = new ConnPacket(u.length(fmt));
		cp.setuserInfo(klass);
		
		writePacket(cp, u);
		AckPacket ap = (AckPacket) readPacket(Packet.ACK);
		// This session number tags every later send and disconnect packet.
		session = ap.getSession();
	}

	public Native send(Native u, int klass) 
		throws IOException
	{
		if ( trace() )
			trace("send(" + u + ")");

		// Send requires state CONNECTED.
		if ( state != ProxyControl.CONNECTED )
			throw new PacketSequenceException(stateErrorMsg(Packet.SEND));

		SendPacket sp = new SendPacket(session, u.lengthNative(fmt));
		sp.setuserInfo(klass);

		// writePacket returns null after streaming a NativeBuffer raw, so readNative then reads
		// the reply into a new NativeBuffer. Otherwise the reply is decoded into the same object.
		u = writePacket(sp, u);

		// readPacket also buffers the reply's data bytes, which readNative then decodes.
		readPacket(Packet.SEND);

		return readNative(u);
	}

	public void disconnect() 
		throws IOException
	{
		if ( trace() )
			trace("disconnect()");

		// With autoTerm the whole link ends, and a client that never initialized has nothing to
		// close. Without it only the session is dropped: a DISC is sent, an ACK is awaited and the
		// socket stays open.
		if ( autoTerm )
		{
			if ( !initialized )
				return;

			try 
			{
				writePacket(new DiscPacket(session, DiscPacket.TERM));
			}
			catch ( IOException e ) {}

			// Setting TERMINATED first keeps terminate from also sending a TermPacket. A failed
			// DISC write was ignored above, so the socket is still closed here.
			session = 0;
			state = ProxyControl.TERMINATED;
			terminate();
		}
		else
		{
			if ( state != ProxyControl.CONNECTED )
				throw new PacketSequenceException(stateErrorMsg(Packet.DISC));

			writePacket(new DiscPacket(session));
			readPacket(Packet.ACK);
		}
	}

	protected void terminate()
	{
		if ( trace() )
			trace("terminate()");

		// A TermPacket is sent only from states INITIALIZING to CONNECTED. State then becomes
		// TERMINATED, so it is not sent again.
		if ( state == ProxyControl.CONNECTED || 
				state == ProxyControl.INITIALIZED || state == ProxyControl.INITIALIZING )
		{
			try 
			{
				writePacket(new TermPacket());
			}
			catch ( IOException e ) {}

			state = ProxyControl.TERMINATED;
		}

		try
		{
			if ( s != null )
				s.close();
		}
		catch ( IOException e ) {}
		s = null;
		initialized = false;
	}

	/**
	 * True by default; decides whether disconnect also terminates the connection.
	 */
	protected boolean autoTerm = true;

	/**
	 * A failed write marks the client TERMINATED before terminate runs, so no TermPacket is tried
	 * on the broken stream. The exception is then rethrown.
	 */
	protected Native writePacket(Packet p, Native u)
		throws IOException
	{
		try
		{
			return super.writePacket(p, u);
		}
		catch ( IOException e )
		{
			state = ProxyControl.TERMINATED;
			terminate();
			throw e;
		}
	}

	/**
	 * Returns only a packet whose command is t. A NACK becomes a PacketException and any other
	 * command becomes a PacketSequenceException. An IOException runs terminate before it is
	 * rethrown.
	 */
	protected Packet readPacket(int t)
		throws IOException
	{
		if ( trace() )
			trace("waiting:  " + ProxyLog.packet[t]);

		try
		{
			// State is TERMINATED during the read, so a failed read leaves the client terminated. On
			// success it takes the state carried by the packet. A read that a STOPPED control ends
			// gives no packet and fails like a timeout.
			state = ProxyControl.TERMINATED;
			Packet p = readPacket();
			if ( p == null )
				throw new InterruptedIOException("read stopped");
			state = p.getState();

			int c = p.getCommand();
			if ( c == t )
				return p;
			// A NackPacket's error code and message become a PacketException.
			if ( c == Packet.NACK )
			{
				NackPacket np = (NackPacket) p;
				throw new PacketException(np.getError(), np.getMessage());
			}

			throw new PacketSequenceException();
		}
		catch ( IOException e )
		{
			terminate();
			throw e;
		}
	}

	/**
	 * Both name tables are indexed directly, so t and state must be within their bounds.
	 */
	protected String stateErrorMsg(int t)
	{
		return new StringBuffer()
			.append("request to send ")
			.append(ProxyLog.packet[t])
			.append(" packet in ")
			.append(ProxyLog.state[state])
			.append(" state")
			.toString();
	}
}
