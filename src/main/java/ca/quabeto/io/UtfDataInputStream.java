package ca.quabeto.io;

import java.io.IOException;

/**
 * Provides Java native data in UTF format.
 */
public class UtfDataInputStream
extends NativeDataInputStream {

  UtfDataInputStream(TraceBufferInputStream in, NativeFormat format) {
    super(in, format);
  }

  /**
   * {@inheritDoc}
   */
  public String readBytes(int l) throws IOException {
    // l is ignored. The length comes from the two-byte prefix that writeUTF writes.
    return readUTF();
  }

}
