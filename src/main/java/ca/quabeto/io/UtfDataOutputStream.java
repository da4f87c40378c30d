/*
 * Writes strings through dos.writeUTF.
 */
package ca.quabeto.io;

import java.io.IOException;

/**
 * Transmits data in UTF format.
 */
public class UtfDataOutputStream 
extends NativeDataOutputStream {

  UtfDataOutputStream(TraceBufferOutputStream out, NativeFormat format) {
    super(out, format);
  }

  /**
   * {@inheritDoc}
   */
  public void writeBytes(String string) throws IOException {
    dos.writeUTF(string);
  }

  /**
   * {@inheritDoc}
   */
  public void writeBytes(String string, int l) throws IOException {
    // l is ignored: the string is written whole, with no padding and no length check.
    dos.writeUTF(string);
  }

}
