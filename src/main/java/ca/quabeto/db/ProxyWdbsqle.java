package ca.quabeto.db;

import ca.quabeto.io.Native;
import ca.quabeto.io.TraceObject;
import ca.quabeto.proxy.Proxy;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This module should be used if the proxy server is run on the same machine 
 * as the database.
 */

public class ProxyWdbsqle  extends TraceObject implements Proxy {

  String enc;
  /**
   * Set only by connect. send and disconnect dereference it, so connect must run first. Without
   * it, send turns the NullPointerException into an IOException, while disconnect throws it
   * directly.
   */
  Node m_Node; //node module

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";


  // Get subfield value.
  protected Object get(Field f) throws IllegalAccessException {
    // Reads the named field of this object by reflection.
    return f.get(this);
  }


  /**
   * Get the object to be used when connecting.
   */
  public Native getConnect(int len, int u)
  {
    // len and u are ignored; every connect gets a new Accessor.
    if ( trace(TraceObject.traceNative) )
        trace("getConnect()");
    return new Accessor();
  }

  /**
   * Get the object to be used when sending, requires user param.
   */
  public Native getSend(int len, int user)
  {
    if ( trace(TraceObject.traceNative) )
      trace("getSend(len, user) len = "+len+" user = "+user);
    
    // Only the user code picks the object, and len is used only for tracing. Code 6 gives
    // Wcatalog, 7 gives Wconnect, 8 gives Wdisconnect and 30 gives Accessor. Codes 1 to 5, 9 and
    // any other value give Wdbsqle.
    if(user == 1) return new Wdbsqle();
    else if(user == 2) return new Wdbsqle();
    else if(user == 3) return new Wdbsqle();
    else if(user == 4) return new Wdbsqle();
    else if(user == 5) return new Wdbsqle();
    else if(user == 6) return new Wcatalog(); //Catalog
    else if(user == 7)
    { 
    if(trace()) trace("getSend Wconnect "+len);
    	return new Wconnect(); //Wconnect
    }
    else if(user == 8) 
    {
    return new Wdisconnect(); //Wdisconnect
    }
    else if(user == 9) return new Wdbsqle();
    else if(user == 30) return new Accessor();
    else return new Wdbsqle();
  }

  /**
   * The timeout is not stored.
   */
  public final void setTimeout( int t ) {}

  /**
   * Always 0, whatever was passed to setTimeout.
   */
  public final int  getTimeout()        { return 0; }

  /**
   * connect method accepts a Native objects if we have one and
   * connects the node through the native interface.
   * @param n Native object.
   * @exception IOException Trap errors.
   */
  public void connect(Native n, int u) throws IOException
    {
    if ( trace(TraceObject.traceNative) )
        trace("ProxyWdbsqle.connect(native =" + n +") (user = "+u+")");
    try
      {
      // Each connect builds a fresh Node and replaces any earlier one without calling disconnect
      // on it.
      m_Node = new Node();
      m_Node.Pconnectjni();

    } catch (DBException e) {

       // DBException becomes IOException so the method fits the Proxy signature; only the message
       // text survives.
       throw new IOException(e.toString() + "in ProxyWdbsqle(connect)");  

    }
    // Reached only when Pconnectjni returned without throwing.
    if ( trace(TraceObject.traceNative) )
        trace("ProxyWdbsqle.connect - exit (native =" + n +") (user = "+u+")");

    }

  /**
   * send method accepts a Native objects, which must be a WDBblks.
   * We return the inbound object after our jni call.
   * @param n Native object.
   * @exception IOException Trap errors.
   */
  public Native send(Native n, int u) throws IOException
  {
  if ( trace(TraceObject.traceNative) )
      trace("send("+n+")");
  try
    {
    // n must be a WDBblks. Any other type throws ClassCastException, which is caught below and
    // rethrown as IOException. The same object is returned, filled in place.
    m_Node.DBCall((WDBblks)n);
    return n;
    }
  catch ( java.lang.Exception e )
  {
    throw new IOException(e.toString() + "in ProxyWdbsqle(send)");
  }
  
  }

  /**
   * Disconnect method to fulfil proxy interface.
   */
  public void disconnect()
  {
  if ( trace(TraceObject.traceNative) )
      trace("disconnect()");
  // m_Node is kept after this call; a later connect replaces it.
  m_Node.disconnect();
  }

  /**
   * Get the object to be used when connecting.
   */
  public Native getConnect(int len)
  {
    if ( trace(TraceObject.traceNative) )
        trace("getConnect(int)len = "+len);
    // Same result as getConnect(len, u): always a new Accessor.
    return new Accessor();
  }

  /**
   * Get the object to be used when sending.
   */
  public Native getSend(int len)
  {
    if ( trace(TraceObject.traceNative) )
        trace("getSend(len)");
    // With no user code this always gives Wdbsqle, as getSend does for any unlisted code.
    return new Wdbsqle();
  }

  /**
   * Method to allow setting the encoding.
   */
  public void setEncoding(String enc)
  {
  if ( trace(TraceObject.traceNative) )
      trace("setEncoding()");
  this.enc = enc;
  }

  /**
   * connect method accepts a Native objects
   * @param n Native object.
   * @exception IOException Trap errors.
   */
  public void connect(Native n) throws IOException
  {
  if ( trace(TraceObject.traceNative) )
      trace("ProxyWdbsqle.connect(native = " + n + ")");
    try{
      // Same steps as connect(Native, int), without the exit trace.
      m_Node = new Node();
      m_Node.Pconnectjni();
      
      }
    catch ( DBException e )
    {
      throw new IOException(e.toString() + "in ProxyWdbsqle(connect)");
	    
    }
  }
  
}
