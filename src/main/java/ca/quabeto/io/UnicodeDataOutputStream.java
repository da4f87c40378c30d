/*
 * Writes strings as characters through dos.writeChars; the fixed-length form pads with spaces.
 */
package ca.quabeto.io;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Transmits data in Unicode format.
 */
public class UnicodeDataOutputStream
extends NativeDataOutputStream {

  UnicodeDataOutputStream(TraceBufferOutputStream out, NativeFormat format) {
    super(out, format);
  }

  /**
   * {@inheritDoc}
   */
  public void writeBytes(String s) throws IOException {
    dos.writeChars(s);
  }

  /**
   * {@inheritDoc}
   */
  public void writeBytes(String s, int l) throws IOException, UnsupportedEncodingException, DataTruncationException {
    // p is the number of padding characters, e.g. "AB" with l 5 gives three spaces, and a string
    // longer than l is rejected.
    int p = l - s.length();
    if (p < 0) throw new DataTruncationException(s.length(), l);
    dos.writeChars(s);
    for (; p > 0; p -= 1) dos.writeChar(' ');
  }

}
