package ca.quabeto.db;

import ca.quabeto.io.TraceObject;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Remote Node processing class.
 * 
 * @see ca.quabeto.io.TraceObject
 * 
 */
public class Node extends TraceObject
{

    // Copyright
	private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";

    /**
    * Finalizer method.
    */
    protected void		finalize( ) throws Throwable
						{
							// This only runs when the node is collected, so when the session table
							// is cleared depends on the garbage collector.
							if (trace(TraceObject.traceNative)) trace("finalize()");
							m_Sessions.clear();
							super.finalize();
						}	

	/**
	 * Accessor method to extract object fields.
	 * 
	 * @exception java.lang.IllegalAccessException
	 * @param f    Field object defining field type.
	 * @return Object for field specified.
	 */
	protected Object	get(Field f) throws IllegalAccessException
						{
							return f.get(this);
						}

	/*---------- Connect --------------------------------------------------------------*/

	/**
	 * Native Client connect method.
	 * 
	 * @exception DBIOException
	 * @exception DBSQLException
	 */
	public synchronized void	connect() throws DBIOException, DBSQLException
								{
									// connect, DBCall and disconnect all synchronize on this node,
									// so m_Iface is never replaced while a call through it is
									// running.
									if (trace(TraceObject.traceNative)) trace("connect()");
									// A second connect throws instead of replacing the interface.
									// Only a failed DBCall or disconnect() clears the flag.
									if (m_isConnected)
										throw new DBIOException("Connection already establishedin Node(connect)");
									try
									{
										// A missing native library raises an Error here, not an
										// Exception, so it passes this catch unwrapped and the
										// flag stays false.
										m_Iface = new Jni(); // set interface into dbs
									}
									catch (Exception e)
									{
										throw new DBIOException(e.toString()+"in Node(connect)");
									}
									// The flag is set only after the interface exists, so a failed
									// creation leaves the node unconnected.
									m_isConnected = true;
									if (trace(TraceObject.traceNative)) trace("connect() - exit");
								}

	/**
	 * Persistent Native Client connect method.
	 * 
	 * @exception DBIOException
	 * @exception DBSQLException
	 */
	public synchronized void 	Pconnectjni() throws DBIOException, DBSQLException
							{
								if (trace(TraceObject.traceNative)) trace("Pconnectjni()");
								if (m_isConnected)
									throw new DBIOException("Connection already establishedin Node(connect)");
								try
								{
									// PJni is used in place of Jni, under the same
									// already-connected guard.
									m_Iface = new PJni(); // set interface into dbs
								}
								catch (Exception e)
								{
									throw new DBIOException(e.toString()+"in Node(connect)");
								}
								m_isConnected = true;
							}

	/**
	 * Remote Client connection method.
	 * 
	 * @param       saddr Remote server address.
	 * @param       port Port connection on.
	 * @param       time Timeout value.
	 * @exception   DBIOException
	 * @exception   DBStateException
	 */
	public synchronized void	connect(String saddr, String port, int time) throws DBStateException, DBIOException
								{
									if (trace(TraceObject.traceNative)) trace("connect("+saddr+", "+port+", "+time+")");
									if (m_isConnected)
										throw new DBStateException("Connection already establishedin Node(connect)");
									try
									{
										// An unknown host or a failed proxy connect comes out as
										// DBIOException, not DBStateException.
										m_Iface = new Network(InetAddress.getByName(saddr), port); // set network interface into dbs
									}
									catch (Exception e)
									{
										throw new DBIOException(e.toString()+"in Node(connect)");
									}
									m_isConnected = true;
									if (trace(TraceObject.traceNative)) trace("connect(addr, port, time) - exit ");
								}

	/*---------- DBCall ---------------------------------------------------------------*/

	/**
	 * DDB block processing method.
	 * 
	 * <p> Passes the block to the current interface; any failure marks the node as disconnected.
	 * 
	 * @param wdbblk Database block to be transmitted.
	 */
	public synchronized void	DBCall(WDBblks wdbblk) throws DBIOException
								{
									if (trace(TraceObject.traceNative))
									{
									    trace("DBCall("+wdbblk+")");
									    snap();
									}
									try
									{
									    // If no connect has succeeded, m_Iface is null. The
									    // NullPointerException is then caught below and rethrown
									    // as DBIOException.
									    m_Iface.DBCall(wdbblk);
									}
									catch (DBException e)
									{
									    // Any failure clears the flag, so the caller may connect
									    // again, which replaces m_Iface.
									    m_isConnected = false;
										throw new DBIOException(e.toString()+"in Node(DBCall)");
									}
									catch (Exception e)
									{
										m_isConnected = false;
										throw new DBIOException(e.toString()+"in Node(DBCall)");
									}
									catch (Error e)
									{
										m_isConnected = false;
										throw new DBIOException(e.toString()+"in Node(DBCall)");
									}
								}

	/*---------- Disconnect -----------------------------------------------------------*/

	/**
	 * DDB disconnection method.
	 */
	public synchronized void		disconnect()
									{
										if (trace(TraceObject.traceNative)) trace("disconnect()");
										Enumeration e = m_Sessions.keys();
										while (e.hasMoreElements())
										{
										}
										// Clearing the flag lets a later connect succeed.
										m_isConnected = false;
									}

    /*---------- Table Elements -------------------------------------------------------*/
    
    // Session Hashtable
    private Hashtable m_Sessions = new Hashtable();
    
    
    /*---------- Member variables -----------------------------------------------------*/

    private boolean m_isConnected;		// Connection flag
	/**
	 * This is set by whichever connect last succeeded, and is null before that.
	 */
	private Iface	m_Iface;			// Iface method
}
