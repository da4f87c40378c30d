package ca.quabeto.io;

import java.io.IOException;

/**
 * Receives data in Unicode format.
 */
public class UnicodeDataInputStream
extends NativeDataInputStream {

  UnicodeDataInputStream(TraceBufferInputStream in, NativeFormat format) {
    super(in, format);
  }

  /**
   * {@inheritDoc}
   */
  public String readBytes(int l) throws IOException {
    // l counts characters, and each is read as two big-endian bytes, padding included.
    char[] c = new char[l];
    for (int i = 0; i < l; i++) c[i] = dis.readChar();
    return new String(c);
  }

}
