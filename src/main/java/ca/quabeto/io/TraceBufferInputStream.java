package ca.quabeto.io;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Overrides {@link java.io.ByteArrayInputStream}.
 * {@inheritDoc}
 */
public class TraceBufferInputStream
extends ByteArrayInputStream {

  /**
   * Any TraceObject with tracing enabled may be used here; a null trace means snap() prints
   * nothing.
   */
  protected TraceObject trace;
  protected InputStream in;

  /**
   * {@inheritDoc}
   */
  public TraceBufferInputStream(TraceObject trace, InputStream in, int size) {
    super(new byte[size]);
    this.trace = trace;
    this.in = in;
  }

  /**
   * {@inheritDoc}
   */
  public TraceBufferInputStream(TraceObject trace, InputStream in) {
    // The default buffer holds 32 bytes and grows in read(int) when a larger read is asked for.
    this(trace, in, 32);
  }

  /**
   * {@inheritDoc}
   */
  public TraceBufferInputStream(TraceObject trace, byte[] buffer) {
    super(buffer);
    this.trace = trace;
  }

  /**
   * {@inheritDoc}
   */
  public TraceBufferInputStream(TraceObject trace, byte[] buffer, int pos, int count) {
    super(buffer, pos, count);
    this.trace = trace;
  }

  /**
   * Sets the size of the buffer.
   */
  public void setSize(int size) {
    buf = new byte[size];
    pos = 0;
    mark = 0;
    count = 0;
  }

  /**
   * Gets the size of the buffer.
   */
  public int getSize() {
    // This returns the number of buffered bytes, not buf.length.
    return count;
  }

  /**
   * Gets a reference to the buffer.
   */
  public byte[] getBuffer() {
    return buf;
  }

  /**
   * Gets the number of bytes in the buffer.
   */
  public int getCount() {
    return count;
  }

  /**
   * Gets the current position in the buffer.
   */
  public int getPosition() {
    return pos;
  }

  /**
   * Prints a snap of the buffer to the trace.
   */
  public void snap() {
    if (TraceObject.trace(trace, TraceObject.snapBytes)) {
      trace.snap(this, buf, count);
    }
  }

  /**
   * Reads from input.
   */
  public synchronized int read(int len) throws IOException {
    if (TraceObject.trace(trace)) trace.trace(this, "read("+ len+ ")");
    // Streams built from a byte array have no input, so read(int) always throws EOFException for
    // them.
    if (in == null) throw new EOFException();
    // The buffer only grows and never shrinks, so it keeps the capacity of the largest read so
    // far.
    if (len > buf.length) buf = new byte[len];
    pos = 0;
    mark = 0;
    count = 0;
    // A single read may return fewer bytes than asked, so this loops until exactly len bytes are
    // buffered. End of input first raises EOFException, and any bytes already read stay in buf.
    while (count < len) {
      int l = in.read(buf, count, len - count);
      if (l < 0) throw new EOFException();
      count += l;
    }
    snap();
    return count;
  }

  /**
   * Skips n bytes from the buffer.
   */
  public synchronized long skip(long n) {
    return super.skip(n);
  }

  /**
   * Closes this input stream.
   */
  public void close() throws IOException {
    if (in != null) in.close();
    super.close();
  }

}
