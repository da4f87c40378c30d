/*
 * Raised when the remote host can't be resolved; passes 7 upward.
 */
package ca.quabeto.proxy;

public class ProxyNotFoundException extends ProxyException {

  public ProxyNotFoundException(String s) {
    super (7,s);
  }
}
