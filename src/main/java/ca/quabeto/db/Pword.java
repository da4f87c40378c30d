package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * This class defines the fields in the Datacom password.
 */
public class Pword extends NativeObject {

  /**
   * The last slot is always zero, so at most 20 password characters are kept.
   */
  public static final int LENGTH 			     = 21;

  private char[] m_pswd = new char[LENGTH];

  private static final String Copyright =
  "/* Copyright (c) 1999 Example Software Group All rights reserved .Software Superior by Design. ";

  /**
   * Default constructor, set nothing.
   * Requires a successive set call of each field.
   */
  public Pword(){}

  /**
   * Constructor.
   * @param password Password of the user.
   */
  public Pword(String password)
  { setpswd(password); }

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
   * Read the password from the incoming data i/o stream.
   * @param in datacom stream from the host.
   * @param fmt format structure of the host.
   * @exception IOException Errors from device.
   */
  public void readNative(DataInput in, NativeFormat fmt) throws IOException {
    if ( trace(TraceObject.traceNative) )
      trace("readNative("+in+", "+fmt+")");
    // The incoming data goes back through setpswd, so the 21st character read is replaced by zero.
    setpswd(fmt.readBytes(in, LENGTH));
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
    // getpswd returns all 21 chars, trailing zeros included, so exactly LENGTH is always written.
    fmt.writeBytes(out, getpswd(), LENGTH);
  }

  /**
   * Set password subfield.
   * @param password Password of the user.
   */
  protected void setpswd(String password)
  {
  	int i = 0; 

    // Every slot is rewritten, so nothing from an earlier value remains. For example, "abc" gives
    // a, b, c followed by 18 zeros; a 25-char password keeps its first 20; null gives all zeros.
    for(i=0;i<LENGTH;i++)
    {
    if ( password != null )
      if ( ( i < password.length() ) &&  ( i < LENGTH-1) )
        m_pswd[i]= password.charAt(i);
      else
        m_pswd[i]= (char)0;
    else
      m_pswd[i]= (char)0;
    }
  }

  /**
  * Get password.
  * @return password.
  */
  protected final String getpswd() { return String.copyValueOf( m_pswd ); }

}
