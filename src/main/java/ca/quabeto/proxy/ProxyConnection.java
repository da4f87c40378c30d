/*
 * Holds the socket, the buffered trace streams and the data streams shared by the client and the
 * controller, and frames packets over them. getStreams must run after the socket opens and before
 * any packet is written or read. A write puts the header and any Native payload into the output
 * buffer, fixes the header's length to the bytes actually written, then flushes. A read waits for
 * the fixed-length base header, builds the packet from it, then buffers the rest of its header and
 * its data. Subclasses keep the state field, and the optional control is polled so a read can be
 * stopped.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.Native;
import ca.quabeto.io.NativeBuffer;
import ca.quabeto.io.NativeDataInputStream;
import ca.quabeto.io.NativeDataOutputStream;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceBufferInputStream;
import ca.quabeto.io.TraceBufferOutputStream;
import ca.quabeto.io.TraceObject;
import ca.quabeto.net.BasePacket;
import ca.quabeto.net.Packet;
import ca.quabeto.net.PacketFactory;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;

abstract class ProxyConnection extends TraceObject
{
	/**
	 * Default size for both buffers. Payload writes enlarge the output buffer, and every write and
	 * read sets it back.
	 */
	static final int BUFSIZE = 64;

	protected ProxyControl control;
	protected Socket s;
	protected TraceBufferInputStream  is;
	protected TraceBufferOutputStream os;
	protected NativeDataInputStream  dis;
	protected NativeDataOutputStream dos;
	protected NativeDataInputStream  nis;
	protected NativeDataOutputStream nos;
	protected NativeFormat fmt;
	/**
	 * rtimeout is the caller's overall read limit, where 0 means wait without a limit. stimeout is
	 * the socket timeout for each read attempt.
	 */
	protected int rtimeout;
	protected int stimeout = 60000;
	protected int state;
	private BasePacket bp;

	ProxyConnection(ProxyControl c)
	{
		control = c;
		if ( control != null )
			state = control.getState();
		bp = new BasePacket();
	}

	protected void finalize()
		throws Throwable
	{
		// The socket is taken into a local first so it can still be closed after the fields are
		// cleared.
		Socket cs = s;

		s = null;
		is = null;
		os = null;
		dis = null;
		dos = null;
		nis = null;
		nos = null;
		fmt = null;
		bp = null;
		control = null;

		if ( cs != null )
			cs.close();
		super.finalize();
	}

	public void snap() 
	{
		fmt.snap();
	}

	public void setTimeout(int t)
	{ 
		rtimeout = t;
	}

	public int getTimeout()
	{ 
		return rtimeout;
	}

	public int getState() 
	{ 
		return state; 
	}

// ----------

	protected void getStreams()
		throws IOException
	{
		// Headers always use UTF8. nis and nos start as the same streams until a subclass installs
		// a negotiated format.
		NativeFormat f = new NativeFormat(NativeFormat.UTF8);

		is = new TraceBufferInputStream (this, s.getInputStream (), BUFSIZE);
		os = new TraceBufferOutputStream(this, s.getOutputStream(), BUFSIZE);
		dis = f.getDataInput(is);
		dos = f.getDataOutput(os);
		nis = dis;
		nos = dos;
	}

// ----------

	protected void writePacket(Packet p)
		throws IOException
	{
		writePacket(p, null);
	}

	protected Native writePacket(Packet p, Native u)
		throws IOException
	{
		if ( trace() )
			trace("sending:  " + ProxyLog.packet[p.getCommand()]);

		if ( u == null )
		{
			p.write(dos);
		}
		else
		{
			// The NativeBuffer class is looked up once by name and cached. Only an object of
			// exactly that class, not a subclass, takes the raw path.
			Class nClass = u.getClass();
			Class bufferClass = nativeBufferClass;
			if ( bufferClass == null )
			{
				try {
					bufferClass = Class.forName(
						"ca.quabeto.io.NativeBuffer");
				} 
				catch ( ClassNotFoundException e ) { 
					throw new NoClassDefFoundError(e.getMessage());
				}
				nativeBufferClass = bufferClass;
			}
			if ( nClass == bufferClass )
			{		
				// The header is flushed, then the buffer's bytes are written raw. Null is returned
				// to show the value was not kept.
				p.write(dos);
				os.flush();
				((NativeBuffer)u).writeNative(os);
				u = null;
			}
			else
			{			
				int len, dlen = p.getDataLength();

				// Header and payload must fit in one buffer so the header can be rewritten in
				// place. For example, if the header declares 20 bytes but the payload writes 24,
				// the header is written again at offset 0 with 24 and the position is restored to
				// end.
				os.setSize(BUFSIZE + p.getDataLength());
				p.write(dos);
				len = os.size();
				u.writeProxy(nos, fmt);
				int end = os.size();
				
				len = end - len;
				if ( len != dlen )
				{
					// rewrite the header with the actual data length
					p.setDataLength(len);

					os.setBuffer(os.getBuffer(), 0);
					p.write(dos);
					os.setBuffer(os.getBuffer(), end);
				}
			}
		}
		// Header and payload go out in one flush, then the buffer shrinks back to BUFSIZE.
		os.flush();
		os.setSize(BUFSIZE);
		return u;
	}

	/**
	 * Waits in stimeout-long tries. For example, with rtimeout 150000 and stimeout 60000 the timer
	 * goes 150000, 90000, 30000, -30000, so the third timeout throws. With rtimeout 0 the timer is
	 * never reduced, so only a partial header or a STOPPED control ends the wait, and STOPPED
	 * returns null.
	 */
	protected Packet readPacket()
		throws IOException
	{
		int timer = (rtimeout == 0)
				? stimeout 
				: rtimeout;

		s.setSoTimeout(stimeout);
		is.setSize(BUFSIZE);

		for (;;)
		{
			try
			{
				is.read(BasePacket.LENGTH);
			}
			catch ( InterruptedIOException e )
			{
				if ( control != null && control.getState() == ProxyControl.STOPPED )
					return null;

				if ( rtimeout > 0 )
					timer -= stimeout;

				if ( e.bytesTransferred > 0 || timer <= 0 )
					throw e;

				continue;
			}

			// The base header picks the packet class; the rest of that packet's header is then
			// buffered and parsed.
			bp.reset();
			bp.read(dis);
			Packet p = PacketFactory.getPacket(bp);
			is.read(p.length() - BasePacket.LENGTH);
			p.read(dis);

			if ( trace() )
			{
				String type = "invalid packet";
				try 
				{
					type = ProxyLog.packet[p.getCommand()];
				} 
				catch ( Exception e ) { }
				trace("received: " + type);
			}

			// Data bytes are buffered now so readNative can decode them after the header.
			int len = p.getDataLength();
			if ( len > 0 )
				is.read(len);
			return p;
		}
	}

// ----------

	protected Native readNative(Native u)
		throws IOException
	{
		if ( u == null )
			u = new NativeBuffer(is);
		u.readProxy(nis, fmt);
		is.setSize(BUFSIZE);
		return u;
	}

	/**
	 * Unlike readNative, a null u only gets a new NativeBuffer and is not decoded. A given u is
	 * decoded with the current buffered size.
	 */
	protected Native readNativeClient(Native u)
		throws IOException
	{
		if ( u == null )
			u = new NativeBuffer(is);
		else
			u.readProxyClient(nis, is.getSize(), fmt);
		is.setSize(BUFSIZE);
		return u;
	}

	/**
	 * Same framing as writePacket, but the payload is written by writeProxyClient, which receives
	 * the declared data length.
	 */
	protected Native writePacketClient(Packet p, Native u)
		throws IOException
	{
		if ( trace() )
			trace("sending:  " + ProxyLog.packet[p.getCommand()]);

		if ( u == null )
		{
			p.write(dos);
		}
		else
		{
			Class nClass = u.getClass();
			Class bufferClass = nativeBufferClass;

			if ( bufferClass == null )
			{
				try {
					bufferClass = Class.forName(
						"ca.quabeto.io.NativeBuffer");
				} 
				catch ( ClassNotFoundException e ) { 
					throw new NoClassDefFoundError(e.getMessage());
				}
				nativeBufferClass = bufferClass;
			}
			if ( nClass == bufferClass )
			{		
				p.write(dos);
				os.flush();
				((NativeBuffer)u).writeNative(os);
				u = null;
			}
			else
			{			
				int len, dlen = p.getDataLength();

				os.setSize(BUFSIZE + p.getDataLength());
				p.write(dos);
				len = os.size();
				u.writeProxyClient(nos, p.getDataLength(), fmt);
				int end = os.size();
				
				len = end - len;

				if ( len != dlen )
				{
					p.setDataLength(len);
					os.setBuffer(os.getBuffer(), 0);
					p.write(dos);
					os.setBuffer(os.getBuffer(), end);
				}
			}
		}
		os.flush();
		os.setSize(BUFSIZE);
		return u;
	}

	/**
	 * Shared by every connection; filled on the first payload write.
	 */
	static Class nativeBufferClass;
}
