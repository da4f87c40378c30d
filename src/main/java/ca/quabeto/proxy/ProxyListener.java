/*
 * Runs the server's accept loop and handles control requests that change its state. run binds the
 * server socket through start, then accepts connections with a timeout and starts each client on
 * its own thread in one thread group. A STOP request or an accept failure moves state to STOPPING.
 * The loop then starts a single shutdown thread, which waits for the client threads and sets
 * STOPPED, and that ends the loop. state is volatile so the loop sees changes made by control and
 * shutdown on other threads.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceObject;
import ca.quabeto.util.Util;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

class ProxyListener extends TraceObject implements Runnable, ProxyControl
{	
	String label;
	private Thread tshutdown;
	private ThreadGroup tgroup;
	private ServerSocket ss;
	private volatile int state = STOPPED;

	public void run()
	{
		if ( trace() ) 
			trace("run()");

		// If binding fails, state stays STOPPED, so the loop is skipped and only the stopped
		// message is logged.
		start();

		boolean traceWait = true;
		while ( state != STOPPED )
		{
			if ( TraceObject.trace && traceWait )
				trace("waiting for client connection");
			try
			{
				// The accept timeout lets the loop recheck state. A timeout alone only stops the
				// waiting message from repeating.
				ss.setSoTimeout(ProxyOptions.stimeout);
				startClient(ss.accept());
				traceWait = true;
			}
			catch ( InterruptedIOException e )
			{
				traceWait = false;
			}
			catch ( IOException e )
			{
				ProxyLog.syserr(ProxyLog.UJS0201E,
					label,
					"could not accept connection to client: " + e);

				if ( trace() )
					trace(e.toString());
	
				// An accept failure stops the listener unless a shutdown is already running.
				if ( tshutdown == null )
					state = STOPPING;
			}

			// tshutdown is never cleared, so at most one shutdown thread is started.
			if ( state == STOPPING && tshutdown == null )
			{
				ProxyLog.syslog(ProxyLog.UJS0003D, label, "stopping");
				Runnable r = new Runnable()
				{
					public void run()
						{ ProxyListener.this.shutdown(); }
				};
				tshutdown = new Thread(r, "Shutdown");
				tshutdown.start();
			}
		}

		if ( ss != null )
		{
			try
			{
				ss.close();
			}
			catch ( IOException e )
			{
				if ( trace() )
					trace(e.toString());
			}
			ss = null;
		}

		ProxyLog.syslog(ProxyLog.UJS0002I, label, "stopped");
	}

//	----------

	public synchronized int getState()
	{
		return state;
	}

	public synchronized ProxyStatus getStatus()
	{
		return new ProxyStatus(state, tgroup.activeCount());
	}

	public synchronized boolean control(int cmd)
		throws ProxyException
	{
		if ( trace() )
		{	
			try
			{
				// Codes outside the name table are traced as raw numbers.
				trace("control(" + ProxyLog.request[cmd] + ")");
			}
			catch ( ArrayIndexOutOfBoundsException e )
			{
				trace("control(" + cmd + ")");
			}
		}

		switch ( cmd )
		{
			case STATUS:
				break;

			case SUSPEND:
				// A repeated SUSPEND is accepted without change. Suspending from any state other
				// than RUNNING fails.
				if ( state == SUSPENDED )
					break;
				if ( state != RUNNING )
					throw new ProxyException("Not running");

				state = SUSPENDED;
				TraceObject.unloadProperties();
				if ( !NativeFormat.isX86() )
					Util.writeIni(null, null, null);
				ProxyLog.syslog(ProxyLog.UJS0005I, label, "suspended");
				break;

			case RESUME:
				if ( state != SUSPENDED )
					throw new ProxyException("Not suspended");
				ProxyOptions.loadOptions();
				ProxyOptions.printOptions();
				state = RUNNING;
				ProxyLog.syslog(ProxyLog.UJS0006I, label, "resumed");
				break;

			case STOP:
				// STOP from any other state is ignored and still returns true.
				if ( state ==  RUNNING || state == SUSPENDED )
					state = STOPPING;
				break;

			default:
				String err = "Invalid control request: " + cmd;
				ProxyLog.syserr(ProxyLog.UJS0200E, label, err);
				throw new ProxyException(err);
		}

		return true;
	}

//	----------

	private void start()
	{
		try
		{
			String host = InetAddress.getLocalHost().getHostAddress();

			tgroup = new ThreadGroup("Connection");
			ss = new ServerSocket(ProxyOptions.port,
				ProxyOptions.backlog, ProxyOptions.addr);
			String addr = ss.getInetAddress().getHostAddress();
			int port = ss.getLocalPort();
			// RUNNING is set only after the bind succeeds.
			state = RUNNING;

			label = new StringBuffer()
				.append("JDBC Server [")
				.append(addr)
				.append(":")
				.append(port)
				.append("] ")
				.toString();

			ProxyLog.syslog(ProxyLog.UJS0001I, label,
					"started on " + host);

			if ( trace() )
				trace("created ServerSocket " + ss + 
					" on " + addr + ":" + port);
		}
		catch ( IOException e )
		{
			String addr = (ProxyOptions.addr == null)
					? "0.0.0.0"
					: ProxyOptions.addr.getHostAddress();
			int port = ProxyOptions.port;

			label = new StringBuffer()
				.append("JDBC Server [")
				.append(addr)
				.append(":")
				.append(port)
				.append("] ")
				.toString();

			ProxyLog.syserr(ProxyLog.UJS0200E, label,
				"not started: " + e);
		}
	}

	/**
	 * Each client runs a ProxyThread given this listener and the socket, in tgroup so shutdown can
	 * count it.
	 */
	private synchronized void startClient(Socket s)
	{
		ProxyThread r = new ProxyThread(this, s);
		Thread t = new Thread(tgroup, r);
		t.setName("Client " + t.getName());

		if ( trace() )
			trace("starting " + t);
		t.start();
	}

	private void shutdown()
	{
		if ( trace() )
			trace("shutdown()");

		if ( tgroup != null )
		{
			if ( trace() )
			{
				Thread[] t = new Thread[tgroup.activeCount()];
				int c = tgroup.enumerate(t);
				for ( int i = 0; i < c; i++)
					trace("waiting on: " + t[i]);
			}

			// wait for client threads to finish, forever if wtimeout is not positive
			int wtime = ProxyOptions.wtimeout + 1000;
			while ( wtime > 0 && tgroup.activeCount() != 0 )
			{
				try
				{
					Thread.sleep(1000L);
				}
				catch ( InterruptedException e ) {}

				if ( ProxyOptions.wtimeout > 0 )
					wtime -= 1000;
			}
		}
		// STOPPED ends run's loop, which then closes the server socket.
		state = STOPPED;

		if ( trace() )
			trace("shutdown() stopped");
	}
}
