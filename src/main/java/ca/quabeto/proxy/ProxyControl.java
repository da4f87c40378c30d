/*
 * Codes for control requests and for states, plus the control, getState and getStatus operations.
 * States 1 to 4 track a client connection; the others track the listener. MAX_REQUEST and
 * MAX_STATE bound the two ranges.
 */
package ca.quabeto.proxy;

interface ProxyControl
{
	// Requests
	static final int START			= 0;
	static final int STOP			= 1;
	static final int SUSPEND		= 2;
	static final int RESUME			= 3;
	static final int STATUS			= 4;
	static final int DEBUG			= 5;
	static final int MAX_REQUEST	= 6;

	// States
	static final int RUNNING		= 0;
	static final int SUSPENDED		= 5;
	static final int STOPPED		= 6;
	static final int STOPPING		= 7;

	static final int INITIALIZING	= 1;
	static final int INITIALIZED	= 2;
	static final int CONNECTED		= 3;
	static final int TERMINATED		= 4;

	static final int MAX_STATE		= 8;

// ==========

	public boolean control(int cmd)
		throws ProxyException;

	public int getState();
	public ProxyStatus getStatus();
}
