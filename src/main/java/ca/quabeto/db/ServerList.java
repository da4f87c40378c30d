package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This class defines the server list field.
 */
public class ServerList extends NativeObject {

  /**
   * The last slot is always zero, so at most 1999 characters of the list are kept.
   */
  public static final int LENGTH = 2000;

  private char[] m_serverlist = new char[LENGTH];

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";

  /**
   * Default constructor.
   * Requires a successive set call of each field.
   */
  public ServerList(){}

  // Get subfield value.
  protected Object get(Field f) throws IllegalAccessException {
    return f.get(this);
  }

  /**
   * Gives the field size.
   * @param fmt Format information.
   * @return Field size.
   */
  public int length(NativeFormat fmt) { return LENGTH; }

  /**
   * Read the server list from the incoming data i/o stream.
   * @param in datacom stream from the host.
   * @param fmt format structure of the host.
   * @exception IOException Errors from device.
   */
  public void readNative(DataInput in, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("readNative("+in+", "+fmt+")");
    // Passing the data through setserverlist forces the 2000th character read to zero.
    setserverlist(fmt.readBytes(in, LENGTH));
  }

  /**
   * Send this object using the supplied data output stream.
   * @param out the stream to be used for the host.
   * @param fmt format structure of the host.
   *             LENGTH size of this field to be transmitted.
   * @exception IOException Errors from device.
   */
  public void writeNative(DataOutput out, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("writeNative("+out+", "+fmt+")");
    // Always sends the full 2000 chars, trailing zeros included.
    fmt.writeBytes(out, getserverlist(), LENGTH);
  }

  /**
   * Set server list subfield.
   * @param name server list.
   */
  protected void setserverlist(String name)
  {
  	int i = 0; 

    // Every slot is rewritten. For example, a 10-char list gives those 10 chars followed by 1990
    // zeros; null gives all zeros.
    for(i=0;i<LENGTH;i++)
    {
    if ( name != null )
      if ( ( i < name.length() ) &&  ( i < LENGTH-1) )
        m_serverlist[i]= name.charAt(i);
      else
        m_serverlist[i]= (char)0;
    else
      m_serverlist[i]= (char)0;
    }
  }

  /**
  * Get serverList.
  * @return serverList.
  */
  protected final String getserverlist() { return String.copyValueOf( m_serverlist ); }

}
