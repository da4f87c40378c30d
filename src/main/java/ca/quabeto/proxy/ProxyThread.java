/*
 * Serves one client socket. run() reads packets in a loop and hands each to a handler chosen by
 * its command. The handlers move the shared state field from 0 to INITIALIZING, then INITIALIZED,
 * then CONNECTED, and to TERMINATED on TERM, control requests or errors. INIT creates the Proxy
 * once, either a ProxyClient forwarding to a remote server or a locally loaded Proxy class, and
 * for local proxies picks the NativeFormat that wraps the streams. CONN and SEND pass through that
 * proxy, and every reply is stamped with the state left by its handler.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.DataTruncationException;
import ca.quabeto.io.Native;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceObject;
import ca.quabeto.net.AckPacket;
import ca.quabeto.net.ConfPacket;
import ca.quabeto.net.ConnPacket;
import ca.quabeto.net.CtrlPacket;
import ca.quabeto.net.DiscPacket;
import ca.quabeto.net.InitPacket;
import ca.quabeto.net.NackPacket;
import ca.quabeto.net.Packet;
import ca.quabeto.net.PacketException;
import ca.quabeto.net.PacketSequenceException;
import ca.quabeto.net.PacketTypeException;
import ca.quabeto.net.SendPacket;
import ca.quabeto.net.StatPacket;
import ca.quabeto.net.TermPacket;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/** ProxyThread: handles each client connection.
 */

class ProxyThread extends ProxyConnection implements Runnable
{
/**
 * Prefix for every log line of this connection, built from the client's host address and port.
 */
String	label;

/**
 * Created by the first INIT and kept for any later INIT on the same connection.
 */
private Proxy			proxy;
private InetAddress	client;
/**
 * Set when the proxy is created; from then on it sends every INIT to the ProxyClient path.
 */
private boolean		remote;

/**
 * Shared by all threads and filled in on the first local proxy load, so the lookup by name happens
 * once.
 */
static Class traceObjectClass;

ProxyThread(ProxyControl control, Socket s)
{
    super(control);
    this.s	= s;
    stimeout = ProxyOptions.stimeout;
    client	= s.getInetAddress();
    label   = new StringBuffer(
        "JDBC Client [").append(client.getHostAddress()
        ).append(":").append(s.getPort()
        ).append("] ").toString();
}

protected Object get(Field f)
    throws IllegalAccessException
{
    return f.get(this);
}

public void run()
{
    if (trace()) trace("run()");

    try {
        // This try sits outside the main one, so a failure here returns without the finally
        // block's disconnect and stop messages.
        getStreams();
    }
    catch (IOException ex) {
        ProxyLog.syserr(ProxyLog.UJS0201E, label,
            "cannot create streams: "+ex);
        return;
    }
    ProxyLog.syslog(ProxyLog.UJS0101I, label, "started");

    try {
        Packet	rp		= null;
        // A read that times out surfaces as InterruptedIOException and ends the thread through the
        // handler below.
        setTimeout(ProxyOptions.wtimeout);
        // Ends once a handler or error leaves this connection TERMINATED, or when the whole server
        // is STOPPED.
        while(state != ProxyControl.TERMINATED && control.getState() != ProxyControl.STOPPED) {
            try {
                rp = readPacket();
                // A null packet ends the thread at once; the finally block still runs.
                if(rp == null) {
                    return;
                }

                switch(rp.getCommand()) {
                case Packet.INIT:
                    rp = initialize((InitPacket) rp);
                    break;
                case Packet.SEND:
                    rp = send((SendPacket) rp);
                    break;
                case Packet.CONN:
                    rp = connect((ConnPacket) rp);
                    break;
                case Packet.DISC:
                    rp = disconnect((DiscPacket) rp);
                    break;
                case Packet.TERM:
                    rp = terminate((TermPacket) rp);
                    break;
                case Packet.CTRL:
                    rp = control((CtrlPacket) rp);
                    break;
                default:
                    throw new PacketTypeException();
                }
            }
            catch (DataTruncationException ex) {
                // The output buffer is reset to BUFSIZE before the NACK for the truncated data is
                // written.
                os.setSize(BUFSIZE);
                String msg = ex.toString();
                rp = new NackPacket(0, msg);
                ProxyLog.syserr(ProxyLog.UJS0200E, label, msg);
                // Both error paths terminate the session, so the loop writes the NACK and then
                // exits.
                proxyDisconnect(ProxyControl.TERMINATED);
            }
            catch(PacketException ex) {
                rp = nack(ex);
                proxyDisconnect(ProxyControl.TERMINATED);
            }

            // Handlers that write their own reply (send) or have none (terminate) return null, and
            // nothing more is written.
            if (rp != null) {
                rp.setState(state);
                writePacket(rp);
            }
        }
    }
    catch (InterruptedIOException ex) {
        ProxyLog.syserr(ProxyLog.UJS0201E, label, "read timed out");
    }
    catch (IOException ex) {
        ProxyLog.syserr(ProxyLog.UJS0201E, label, ex.toString());
    }
    catch (Exception ex) {
        ProxyLog.syserr(label, ex);
    }
    catch (Error ex) {
        ProxyLog.syserr(label, ex);
        throw ex;
    }
    finally {
        //
        // Stop synchronously.
        //
        ProxyLog.syslog(ProxyLog.UJS0103D, label, "stopping");
        // Repeating this after a handler already terminated only changes state; the proxy is
        // disconnected only if still CONNECTED.
        proxyDisconnect(ProxyControl.TERMINATED);
        // Any Throwable from finalize is swallowed so that "stopped" is still logged.
        try { finalize(); } catch (Throwable ex) {};
        ProxyLog.syslog(ProxyLog.UJS0102I, label, "stopped");
    }
}

/** Wrappers for packet handlers.
 */

private Packet initialize(InitPacket ip)
    throws IOException
{
    if (trace()) trace("initialize("+ip+")");

    // INIT is refused unless the server as a whole is RUNNING.
    if (control.getState() != ProxyControl.RUNNING) {
        throw new PacketException(1);
    }
    // INIT is accepted only on a fresh connection (state 0) or repeated while still INITIALIZING.
    if (state != 0 && state != ProxyControl.INITIALIZING) {
        throw new PacketSequenceException(stateErrorMsg("INIT"));
    }

    ConfPacket	cp = null;

    if (proxy == null) {
        String	name = ip.getProxy();

        remote	= ProxyOptions.isRemote(name);
        if (remote) {
            InetAddress addr= ProxyOptions.getRemoteHost(name);
            int port		= ProxyOptions.getRemotePort(name);

        	// see if it's us
        	
            if (addr.equals(ProxyOptions.getLocalHost()) &&
            	port == ProxyOptions.port) {
        	    throw new ProxyServerException("remote server loop");
            }

            proxy = new ProxyClient(control, name, addr, port);
            ((ProxyClient)proxy).stimeout	= ProxyOptions.stimeout;
            ProxyLog.syslog(ProxyLog.UJS0104I, label,
               "connecting to remote server "+addr+":"+port);
        }
        else {
            try {
                // The class is loaded without initialization and must implement Proxy; otherwise
                // it is reported as not found.
                Class cls = Class.forName(name, false,
                    ProxyThread.class.getClassLoader());
                if (!Proxy.class.isAssignableFrom(cls)) {
                    throw new ClassNotFoundException(name);
                }
                try {
                    Class[] cs = new Class[1];
                    // Prefers a constructor taking a TraceObject and passes this thread to it; if
                    // there is none, the no-argument constructor is used.
                    Class cobj = traceObjectClass;
                    if (cobj == null) {
                        try {
                            cobj = Class.forName("ca.quabeto.io.TraceObject");
                        }
                        catch (ClassNotFoundException ex) {
                            // This is an Error, so neither catch below takes it; run logs it and
                            // rethrows it.
                            throw new NoClassDefFoundError(ex.getMessage());
                        }
                        traceObjectClass = cobj;
                    }
                    cs[0] = cobj;
                    Constructor c  = cls.getDeclaredConstructor(cs);
                    Object  objs[] = {this};
                    proxy = (Proxy)c.newInstance(objs);
                }
                catch (NoSuchMethodException e) {
                    proxy = (Proxy)cls.newInstance();
                }
                proxy.setEncoding(ProxyOptions.enc);

            }
            catch (ClassNotFoundException ex) {
                // A missing or non-Proxy class becomes ProxyNotFoundException; any other load or
                // construction failure becomes ProxyInternalException.
                throw new ProxyNotFoundException(name);
            }
            catch(Exception ex) {
                throw new ProxyInternalException(ex.toString());
            }
            ProxyLog.syslog(ProxyLog.UJS0105D, label,
                "loaded class: "+name);
        }

        proxy.setTimeout(ProxyOptions.rtimeout);
    }

    // For a remote proxy the remote server negotiates the conversion, and its ConfPacket is passed
    // back unchanged.
    if (remote) {
        cp = ((ProxyClient) proxy).initialize(ip);
    }
    else {
        int version = ip.getVersion();
        int options = ip.getOptions();

        fmt = new NativeFormat();

        int opt = NativeFormat.getArch()|0x2000;
        String enc  = ProxyOptions.enc;
        // Clients below version 2 get an encoding-based format on a Microsoft platform and
        // otherwise opt with bit 1 set.
        if (version < 2) {
            if (NativeFormat.isMicrosoft()) {
                fmt = new NativeFormat(enc, opt);
            }
            else {
                fmt = new NativeFormat(opt|1);
            }
        }
        else {
            // On the first INIT the server chooses the options itself: 2 if unicode else 1, ORed
            // with the architecture bits, and it returns those to the client.
            if (state == 0) {
                options		= ProxyOptions.unicode ? 2 : 1;
                options		|= NativeFormat.getArch();
                fmt = new NativeFormat(enc, opt);
            }
            else {
                // On a repeated INIT only the client's low four option bits are merged; for
                // example, options 0x35 adds 5 to opt.
                opt |= options&0xf;
                fmt = new NativeFormat(opt);
            }
        }
        if (trace(TraceObject.snapObject)) fmt.snap();
        // Later native reads and writes on this connection go through these wrappers, so both must
        // match the chosen format.
        nis = fmt.getDataInput(is);
        nos = fmt.getDataOutput(os);

        cp = new ConfPacket(ip);
        cp.low  = fmt.isLow();
        cp.ieee = fmt.isIEEE();
        cp.setEnc(fmt.getEnc());
        cp.setOptions(options);

        if (trace()) {
            trace("conversion options sent to client");
            trace("version  = "+cp.getVersion());
            trace("options  = "+cp.getOptions());
            trace("low      = "+cp.low);
            trace("ieee     = "+cp.ieee);
            trace("encoding = "+cp.getEnc());
        }
    }

    // Both local and remote paths end here; the next CONN moves the state on to INITIALIZED.
    state = ProxyControl.INITIALIZING;
    return cp;
}

private Packet connect(ConnPacket cp)
    throws PacketSequenceException, ProxyServerException, IOException
{
    if (trace()) trace("connect("+cp+")");
    // The first CONN after INIT promotes INITIALIZING. A CONN after DISC (INITIALIZED) is also
    // accepted, but a second CONN while CONNECTED is refused.
    if (state == ProxyControl.INITIALIZING) state = ProxyControl.INITIALIZED;
    if (state != ProxyControl.INITIALIZED) {
        throw new PacketSequenceException(stateErrorMsg("CONN"));
    }

    // The proxy supplies the object that readNative fills from the cp.datalen bytes of request
    // data.
    Native n = readNative(proxy.getConnect(cp.datalen, cp.getuserInfo()));
    if (trace()) trace("Native method = "+n);

    try {
        proxy.setTimeout(ProxyOptions.rtimeout);
        proxy.connect(n, cp.getuserInfo());
    }
    catch(IOException e) {
        throw new ProxyServerException(e);
    }
    state = ProxyControl.CONNECTED;

    if (trace()) trace("connect - exit ("+cp+")");
    return new AckPacket();
}

private Packet send(SendPacket sp)
    throws PacketSequenceException, ProxyServerException, IOException
{
    if (trace()) trace("send("+sp+")");

    // SEND is valid only after a successful CONN.
    if (state != ProxyControl.CONNECTED) {
        throw new PacketSequenceException(stateErrorMsg("SEND"));
    }

    Native n = readNativeClient(proxy.getSend(sp.datalen, sp.getuserInfo()));
    try {
        proxy.setTimeout(ProxyOptions.rtimeout);
        n = proxy.send(n, sp.getuserInfo());
    }
    catch(IOException e) {
        throw new ProxyServerException(e);
    }
    //
    // Send data back to client
    //

    sp = new SendPacket(sp.getSession(), n == null ? 0 : n.length(fmt));
    sp.setState(state);
    writePacketClient(sp, n);
    // The reply and its data are already written, so run must not write anything more.
    return null;
}

private Packet disconnect(DiscPacket dp)
    throws PacketSequenceException
{
    if (trace()) trace("disconnect("+dp+")");

    // A DISC marked as terminating behaves exactly like TERM.
    if (dp.isTerm()) return terminate(dp);

    if (state != ProxyControl.INITIALIZED && state != ProxyControl.CONNECTED) {
        throw new PacketSequenceException(stateErrorMsg("DISC"));
    }
    // Falling back to INITIALIZED lets a new CONN follow on the same socket.
    proxyDisconnect(ProxyControl.INITIALIZED);
    return new AckPacket();
}

private Packet terminate(TermPacket tp)
{
    if (trace()) trace("terminate("+tp+")");

    proxyDisconnect(ProxyControl.TERMINATED);
    // No reply is sent; the loop then ends because the state is TERMINATED.
    return null;
}

private Packet control(CtrlPacket cp)
    throws UnknownHostException
{
    if (trace()) trace("control("+cp+")");

    Packet rp;
    // STATUS is answered for any client; the client count minus one leaves out this connection
    // itself.
    if (cp.request == ProxyControl.STATUS) {
        ProxyStatus ps = control.getStatus();
        StatPacket  sp = new StatPacket();
        sp.state	   = ps.state;
        sp.clients	   = ps.clients-1;
        state		   = ProxyControl.TERMINATED;
        return sp;
    }

    // Other requests are allowed only from the local host unless remote control is enabled.
    if (	!client.equals(ProxyOptions.getLocalHost())
        &&	!ProxyOptions.rcontrol) {

        String err = "Request not allowed";
        ProxyLog.syserr(ProxyLog.UJS0200E, label,
            err + ": " +cp.request+" from " +client.getHostAddress());
        return new NackPacket(0, err);
    }
    else {
        try {
            if (!client.equals(ProxyOptions.getLocalHost()) && !ProxyOptions.rcontrol) {
                String err = "Request not allowed";
                ProxyLog.syserr(ProxyLog.UJS0200E, label,
                    err + ": " +cp.request+" from " +client.getHostAddress());
                throw new ProxyException(err);
            }
            control.control(cp.request);
            rp	= new AckPacket();
        }
        catch(ProxyException e) {
            // Failures from the server control come back to the client as a NACK instead of ending
            // the thread.
            rp	= new NackPacket(e);
        }
    }

    // Every control request closes the connection once its reply is written.
    state	= ProxyControl.TERMINATED;
    return rp;
}

private void proxyDisconnect(int s)
{
    if (trace()) {
        trace("proxyDisconnect("+ProxyLog.state[s]+")");
    }
    // Only a CONNECTED session is disconnected from the proxy; IO errors are ignored so the new
    // state is still set.
    if (state == ProxyControl.CONNECTED) {
        try {
            proxy.setTimeout(ProxyOptions.rtimeout);
            proxy.disconnect();
        }
        catch (IOException ex) {
            // client timeout or server recv timeout
        }
    }
    state = s;
}

private NackPacket nack(PacketException ex)
{
    if (trace()) trace("nack("+ex+")");
	ProxyLog.syserr(ProxyLog.UJS0202E, label, ex.getMessage());
    return new NackPacket(ex);
}

private String stateErrorMsg(String s)
{
    // The state is shown by name through the ProxyLog.state table, indexed by the current state.
    return "Received "+s+" packet in "+ProxyLog.state[state]+" state";
}
}
