package ca.quabeto.db;

import ca.quabeto.io.TraceObject;
import ca.quabeto.proxy.ProxyClient;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Network processing method.
 * 
 * <p>
 * <b>Translates:</b> Process blocks.
 * 
 * @see ca.quabeto.io.TraceObject
 * 
 */
public class Network extends TraceObject implements Iface
{
	// Proxy client
	private ProxyClient	m_ProxyClient;

    // Copyright
    private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";


	/*---------- DBProxy --------------------------------------------------------------------------*/

    /**
    * Network client constructor.
    * 
    * <p>
    * <b>Creates:</b> Network client.
    * 
    * @param addr Network address to connect to.
    * @param port Network port to connect to.
    * @exception DBIOException
    */
    protected			Network(InetAddress addr, String port) throws DBIOException
						{
							int pport = 0;
							try
							{
								// The port is parsed through Double, so "8080.0" or "8e3" are
								// accepted and truncated to an int. Null or unparsable text leaves
								// the port at 0.
								pport = Double.valueOf(port).intValue();
							}
							catch (Exception e)
							{
								pport = 0;
							}
							try
							{
								m_ProxyClient = new ProxyClient("ca.quabeto.db.ProxyWdbsqle", addr, pport);
								// Any failure while creating or connecting the client surfaces as
								// DBIOException, so construction either completes the connect call
								// or throws.
								m_ProxyClient.connect(new Accessor("ProxyCon"), 30);
							}
							catch (Exception e)
							{
							    throw new DBIOException(e.toString()+"in Network(Network)");
							}
						}

	/*---------- DBCall ---------------------------------------------------------------------------*/

	/**
	 * Network processing method.
	 * 
	 * @param block Database block to be processed.
	 * @exception DBIOException
	 */
	public void			DBCall(WDBblks block) throws DBIOException
						{
						    // The block is only dumped when tracing is on.
						    if (trace())
						    {
						        trace("DBCall("+block.toString()+")");
						        block.snap();
						    }
							try
							{
								// Message ids understood by the proxy server
								if (block.isWdbsqle())
									m_ProxyClient.send(block,1);
								else if (block.isWgetcolumns())
									m_ProxyClient.send(block,2);
								else if (block.isWgetspecialcolumns())
									m_ProxyClient.send(block,3);
								else if (block.isWgetstatistics())
									m_ProxyClient.send(block,4);
								else if (block.isWgettables())
									m_ProxyClient.send(block,5);
								else if (block.isWcatalogfunc())
									m_ProxyClient.send(block,6);
								else if (block.isWconnect())
									m_ProxyClient.send(block,7);
								else if (block.isWdisconnect())
								{
									// The disconnect block is sent before the client is closed. An
									// IOException from closing is dropped, so only a failed send
									// is reported.
									m_ProxyClient.send(block,8);
									try
									{
										m_ProxyClient.disconnect();
									}
									catch (IOException e)
									{
									}
								}
								else if (block.isWserverlist())
									m_ProxyClient.send(block,9);
							}
							catch (IOException e)
							{
							    // Every failure, including Errors, is rethrown as DBIOException
							    // with the call site appended.
							    throw new DBIOException(e.toString()+"in Network(DBCall)");
							}
							catch (Exception e) 
							{
							    throw new DBIOException(e.toString()+"in Network(DBCall)");
							}
							catch (Error e) 
							{
							    throw new DBIOException(e.toString()+"in Network(DBCall)");
							}
						}
}
