/*
 * Server state index and client count; defaults are 0 and -1.
 */
package ca.quabeto.proxy;

class ProxyStatus {
  int state;
  int clients;

  ProxyStatus() { this(0,-1); }

  ProxyStatus(int s, int c) {
    state   = s;
    clients = c;
  }
}
