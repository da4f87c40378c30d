package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This class defines the server list length field.
 */
public class ServerListLen extends NativeObject {

  /**
   * Two bytes, matching writeShort and readShort, which always use big-endian order whatever fmt
   * says.
   */
  public static final int LENGTH = 2;

  /**
   * No constructor sets this, so it stays 0 until set or read.
   */
  private short m_serverlistlen;

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";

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
   * Construct a serverListLen from the incoming data i/o stream.
   * @param in datacom stream from the host.
   * @param fmt format structure of the host.
   * @exception IOException Errors from device.
   */
  public void readNative(DataInput in, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("readNative("+in+", "+fmt+")");
    // fmt is not used; readShort is signed, so the range is -32768 to 32767.
    setserverlistlen(in.readShort());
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
    // Only the low 16 bits are written, as a big-endian short.
    out.writeShort(getserverlistlen());
  }

  /**
   * Set serverListLen subfield.
   * @param len serverListLen.
   */
  protected void setserverlistlen(short len) { m_serverlistlen = len; }

  /**
  * Get serverListLen subfield.
  * @return serverListLen.
  */
  protected final short getserverlistlen() { return m_serverlistlen; }

}
