package ca.quabeto.io;

/**
 * Provides functionality for a trace output.
 */
public interface TraceOutput {

  /**
   * Prints string to the output and terminates the line.
   * @param   string String to print
   */
  public void println(String string);

  /**
   * Prints object to the output and terminates the line.
   * @param   object Object to print
   */
  public void println(Object object);

}
