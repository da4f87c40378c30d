package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This class defines the qualifier
 */
public class Qualifier extends NativeObject {

  /**
   * The last slot is always zero, so at most 31 qualifier characters are kept.
   */
  public static final int LENGTH 			     = 32;

  private char[] m_qualifier = new char[LENGTH];

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";

  /**
   * Default constructor, set nothing.
   * Requires a successive set call of each field.
   */
  public Qualifier(){}

  /**
   * Constructor.
   * @param qual qualifier of the message.
   */
  public Qualifier(String qual)
  { setqualifier(qual);
  }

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
   * Read the qualifier from the incoming data i/o stream.
   * @param in datacom stream from the host.
   * @param fmt format structure of the host.
   * @exception IOException Errors from device.
   */
  public void readNative(DataInput in, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("readNative("+in+", "+fmt+")");
    // Passing the data through setqualifier forces the 32nd character read to zero.
    setqualifier(fmt.readBytes(in, LENGTH));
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
    // Always sends exactly 32 chars, trailing zeros included.
    fmt.writeBytes(out, getqualifier(), LENGTH);
  }

  /**
   * Set qualifier subfield.
   * @param qual Qualifier of the message.
   */
  protected void setqualifier(String qual)
  {
  	int i = 0; 

    // Every slot is rewritten. For example, a 40-char qualifier keeps its first 31 with a zero at
    // index 31; "Q1" keeps 2 chars then 30 zeros; null gives all zeros.
    for(i=0;i<LENGTH;i++)
    {
    if ( qual != null )
      if ( ( i < qual.length() ) &&  ( i < LENGTH-1) )
        m_qualifier[i]= qual.charAt(i);
      else
        m_qualifier[i]= (char)0;
    else
      m_qualifier[i]= (char)0;
    }
  }

  /**
  * Get qualifier.
  * @return qualifier.
  */
  protected final String getqualifier() { return String.copyValueOf( m_qualifier ); }

}
