package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This class handles the query timeout value.
 */
public class Querytimeout extends NativeObject {

  /**
   * Four bytes, matching DataOutput.writeInt and DataInput.readInt, which always use big-endian
   * order whatever fmt says.
   */
  public static final int LENGTH                       = 4;

  private int m_querytimeout;

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";

  /**
   * Default constructor, set a timeout of zero.
   */
  public Querytimeout(){ setQuerytimeout(0);}

  /**
   * Constructor.
   * @param seconds query timeout.
   */
  public Querytimeout(int seconds)
  { setQuerytimeout(seconds); }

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
   * Construct a int from the incoming i/o stream.
   * @param in datacom stream from the host.
   * @param fmt format structure of the host. Not used here.
   * @exception IOException Errors from device.
   */
  public void readNative(DataInput in, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("readNative("+in+", "+fmt+")");
    // fmt is not used; the value is always read as a 4-byte big-endian int.
    setQuerytimeout(in.readInt());
  }

  /**
   * Send this object using the supplied data output stream.
   * @param out the stream to be used for the host.
   * @param fmt format structure of the host. Not used here.
   *             LENGTH size of this field to be transmitted.
   * @exception IOException Errors from device.
   */
  public void writeNative(DataOutput out, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("writeNative("+out+", "+fmt+")");
    // fmt is not used; the value is always written as 4 big-endian bytes.
    out.writeInt(getQuerytimeout());
  }

  /**
   * Set query timeout subfield.
   * @param seconds query timeout.
   */
  protected void setQuerytimeout(int seconds)
  {
  	// No range check is made; negative values are stored and sent as they are.
  	m_querytimeout = seconds;
  }

  /**
  * Get query timeout.
  * @return query timeout.
  */
  protected final int getQuerytimeout() { return m_querytimeout; }

}
