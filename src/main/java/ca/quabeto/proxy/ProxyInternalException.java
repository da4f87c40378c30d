/*
 * Proxy exception whose error code is always 9.
 */
package ca.quabeto.proxy;

public class ProxyInternalException extends ProxyException
{
	public ProxyInternalException(String s)
	{
		super(9, s);	
	}
}
