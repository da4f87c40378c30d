package ca.quabeto.io;

import java.io.IOException;

/**
 * Reads numbers in low byte order (x86). Bytes and strings are read as in the base class.
 */
public class LoDataInputStream
extends NativeDataInputStream {

  LoDataInputStream(TraceBufferInputStream in, NativeFormat format) {
    super(in, format);
  }

  public short readShort() throws IOException {
    return Short.reverseBytes(dis.readShort());
  }

  public int readUnsignedShort() throws IOException {
    return readShort() & 0xFFFF;
  }

  public char readChar() throws IOException {
    return Character.reverseBytes(dis.readChar());
  }

  public int readInt() throws IOException {
    return Integer.reverseBytes(dis.readInt());
  }

  public long readLong() throws IOException {
    return Long.reverseBytes(dis.readLong());
  }

}
