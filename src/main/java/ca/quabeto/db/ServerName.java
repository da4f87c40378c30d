package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This class defines the fields in the Server Name.
 */
public class ServerName extends NativeObject {

  /**
   * The last slot is always zero, so at most 32 characters of the name are kept.
   */
  public static final int    LENGTH      = 33;

  private char[] m_serverName = new char[LENGTH];

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";

  /**
   * Default constructor.
   * Requires a successive set call of each field.
   */
  public ServerName(){}

  /**
   * Constructor.
   * @param serverName Name of the server.
   */
  public ServerName(String serverName)
  { setserverName(serverName); }

  // Get subfield value.
  protected Object get(Field f) throws IllegalAccessException {
    return f.get(this);
  }

  /**
   * Gives the field size.
   * @param fmt Format information.
   * @return Field size.
   */
  public final int length(NativeFormat fmt) { return LENGTH; }

  /**
   * Read the server name from the incoming data i/o stream.
   * @param in datacom stream from the host.
   * @param fmt format structure of the host.
   * @exception IOException Errors from device.
   */
  public void readNative(DataInput in, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("readNative("+in+", "+fmt+")");
    // Passing the data through setserverName forces the 33rd character read to zero.
    setserverName(fmt.readBytes(in, LENGTH));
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
    // Always sends exactly 33 chars, trailing zeros included.
    fmt.writeBytes(out, getserverName(), LENGTH);
  }

  /**
   * Set server name subfield.
   * @param name Name of the server.
   */
  protected void setserverName(String name)
  {
  	int i = 0; 

    // Every slot is rewritten. For example, "SRV1" gives 4 chars followed by 29 zeros; a 40-char
    // name keeps its first 32; null gives all zeros.
    for(i=0;i<LENGTH;i++)
    {
    if ( name != null )
      if ( ( i < name.length() ) &&  ( i < LENGTH-1) )
        m_serverName[i]= name.charAt(i);
      else
        m_serverName[i]= (char)0;
    else
      m_serverName[i]= (char)0;
    }
  }

  /**
  * Get servername.
  * @return servername.
  */
  protected final String getserverName() { return String.copyValueOf( m_serverName ); }

}
