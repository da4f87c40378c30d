/*
 * Wraps a server failure message or IOException text, passing 8 upward.
 */
package ca.quabeto.proxy;

import java.io.IOException;

public class ProxyServerException extends ProxyException {

  public ProxyServerException(String s) {
    super (8,s);
  }

  public ProxyServerException(IOException e) {
    super (8,e.toString());
  }
}
