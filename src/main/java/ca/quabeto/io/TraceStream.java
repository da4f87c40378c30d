package ca.quabeto.io;

import java.io.PrintStream;

/**
 * Outputs tracing to a print stream.
 */
public class TraceStream
extends AbstractTraceOutput {

  protected PrintStream out;

  /**
   * Instantiates an object to trace with the supplied output stream.
   * Implies identify for each line of output.
   * @param   out PrintStream to output the trace
   */
  public TraceStream(PrintStream out) {
    // Each line is identified by default.
    this(out, true);
  }

  /**
   * Instantiates an object to trace with the supplied output stream.
   * @param   out PrintStream the trace output
   * @param   identify Identifies each line of output
   */
  public TraceStream(PrintStream out, boolean identify) {
    this.out = out;
    this.identify = identify;
  }

  /**
   * {@inheritDoc}
   */
  public synchronized void println(String string) {
    // Each line is flushed right away, so trace output appears in order even if the process stops.
    // Holding the stream's monitor keeps lines from interleaving with other writers that lock it.
    synchronized (out) {
      out.println(format(string));
      out.flush();
    }
  }

}
