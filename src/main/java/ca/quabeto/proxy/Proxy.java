/*
 * Declares the client contract: set encoding and timeout, connect with a Native value, exchange
 * Natives through send, then disconnect. PORT is the default port.
 */
package ca.quabeto.proxy;

import ca.quabeto.io.Native;

import java.io.IOException;

public interface Proxy
{
	public static final int PORT = 3709;

	public Native getConnect(int len, int u);

	public Native getSend(int len, int u);
	
	public void setEncoding(String enc);

	public void setTimeout(int timeout);
	
	public int  getTimeout();

	public void connect(Native u, int klass) throws IOException;

	public Native send(Native u, int klass) throws IOException;

	public void disconnect() throws IOException;
}
