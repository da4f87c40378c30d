/*
 * A JDBC data source that stores connection settings through synchronized bean setters and, on
 * getConnection, turns them into a "jdbc:datacom:" URL plus a Properties map. Both go to a new
 * DatacomConnection, which receives this object as its owner. The class also serves as the driver:
 * acceptsURL checks the URL prefix, and connect opens a connection that has no owning data source.
 * getConnection(uid, pwd) swaps the given credentials into the shared user and password fields for
 * one call and restores them in a finally block. list prints every setting with the password
 * masked.
 */
package ca.quabeto.jdbc;

import ca.quabeto.io.TraceOutput;
import ca.quabeto.io.TraceWriter;

public class DatacomDataSource implements javax.sql.DataSource, DatacomDriverInterface, java.io.Serializable  {
	/*
	 *	Class Variables
	 */

	int loginTimeout;

	java.io.PrintWriter logWriter;

	String databaseName;
	String applidName;

	String systemIdName;
	String dataSourceName;
	String description;
	/**
	 * user and password start as "" and their setters never store null, because getConnection
	 * calls length() on both without a null check.
	 */
	String user    = "";
	String password= "";
	String roleName;
	/**
	 * true builds a TCP URL with host and port; false, the default, builds the CCI form with no
	 * host part.
	 */
	boolean networkProtocol;
	String  serverName;
	int portNumber;
	String  nodeName;
	String viaNodeName;
	String m_driverURL;
	String TraceJdbc;
	String TraceLife;
	String SnapJdbc;
	String SnapNative;
	String SnapObject;
	String TraceNative;
	String TransTable;
   // placeholder key
   private byte[] id={	
    0,0,0,0,0,0,0,0 
	};


	public synchronized void setDataSourceName(String dsn){dataSourceName	 = dsn;};
	public synchronized String getDataSourceName(){return dataSourceName;};

	public synchronized void setDescription(String s)	{description = s;};
	public synchronized String getDescription()		{ return description;};


	/**
	 * A null uid is ignored and the previous user stays.
	 */
	public synchronized void setUser(String uid) {if (uid!= null) this.user = uid;};
	public synchronized String getUser() {return user;};


	/**
	 * A null password is stored as "", so a later length() check is always safe.
	 */
	public synchronized void setPassword( String pwd) {password = (pwd == null) ? "" : pwd; };
	public synchronized String getPassword()	{
		if ( password == null)
			{return "";}
		else {

			// Any non-empty password is shown as six asterisks, so list and other callers never
			// see the real value.
			return (password.length() == 0?"":"******");
			}
	};

	// specifies whether a TCP/IP or CCI connection will be used.
	public synchronized void setNetworkProtocol(String s)			{
		if( s != null ) {
			// The value is trimmed, uppercased and cut to three characters, so "tcp/ip" becomes
			// "TCP"; anything that is not CCI or TCP leaves the current setting unchanged.
			s = s.trim().toUpperCase();
			s = s.substring(0, Math.min(3, s.length()));
			if( s.equals("CCI"))
			{ networkProtocol = false ; } //use cci
			else if(s.equals("TCP")) { 
				networkProtocol = true; } 
			}	
	};

	public synchronized String getNetworkProtocol(){
		if(networkProtocol)	
			return "TCP";
		else 
			return "CCI";
			};

	public synchronized void setServerName(String s)      { serverName = s;};
	public synchronized String getserverName()            { return serverName ;};


	public synchronized void setApplidName(String s)      { applidName = s;};
	
	/**
	 * 0 means no port: getConnection then adds neither ":port" to the URL nor the cciport
	 * property.
	 */
	public synchronized void setPortNumber( int p )		{
		portNumber = p;
	}
	public synchronized int getPortNumber()		{
		return portNumber;
	};

	public synchronized void setSystemIdName(String s)	{ systemIdName = s;}; 
	public synchronized String getSystemIdName()		{ return systemIdName;};

	public synchronized void setNodeName(String s)		{ nodeName = s;};
	public synchronized String getNodeName()			{ return nodeName;};					

	public synchronized void setTransTable(String s)		{ TransTable = s;};
	public synchronized String getTransTable()			{ return TransTable;};				

public synchronized String getapplidName()            { return applidName ;};



	public synchronized void setTraceJdbc(String s)	
	{ 
		System.out.println("tracejdbc = " +s);
		TraceJdbc =s;
	};
	public synchronized void settraceLife(String s)                 { 
	TraceLife =s;
	};
	public synchronized void setsnapJdbc(String s)                 { 
	SnapJdbc = s;
	};
	public synchronized void setsnapNative(String s)                { 
	SnapNative = s;
	};
	public synchronized void setsnapObject(String s)                { 
	SnapObject = s;
	};
	public synchronized void settraceNative(String s)               {
	 TraceNative =s;
	};

	public synchronized String gettraceJdbc()                       { 
	return TraceJdbc;
	};
	public synchronized String gettraceLife()                       { 
	return TraceLife; 
	};
	public synchronized String getsnapJdbc()                        { 
	return SnapJdbc;
	};
	public synchronized String getsnapNative()                      { 
	return SnapNative;
	};
	public synchronized String getsnapObject()                      { 
	return SnapObject;
	};
	public synchronized String gettraceNative()                     { 
	return TraceNative;
	};




	public void list(java.io.PrintWriter out)
	{

	// The PrintWriter is locked and wrapped in a TraceWriter, so the TraceOutput overload does all
	// the printing.
	if (out == null) return;
	synchronized (out) {
		list( new TraceWriter(out, false) );
		}
	}

	public void list(TraceOutput out)
	{

	if (out == null) return;
	synchronized (out) {

		out.println("DataSource      = "+ toString());
		out.println("logWriter       = "+ logWriter);
		out.println("loginTimeout    = "+ loginTimeout);
		out.println("dataSourceName  = "+ dataSourceName);
		out.println("description     = "+ description);
		out.println("user            = "+ getUser());
		// getPassword is called here, not the field, so the listing shows only the mask.
		out.println("password        = "+ getPassword());
		out.println("networkProtocol = "+ networkProtocol);
		out.println("applidName      = "+ applidName);
		out.println("portNumber      = "+ portNumber);
		out.println("systemIdName    = "+ systemIdName);
		out.println("serverName      = "+ serverName);
		out.println("nodeName        = "+ nodeName);

		out.println("TraceNative     = "+ TraceNative);
		out.println("TraceLife       = "+ TraceLife);
		out.println("TraceJdbc       = "+ TraceJdbc);
		out.println("SnapJdcb        = "+ SnapJdbc);
		out.println("SnapObject      = "+ SnapObject);
		out.println("SnapNative      = "+ SnapNative);
		}
	};

	public synchronized java.sql.Connection getConnection() throws java.sql.SQLException
	{
	java.util.Properties info = new java.util.Properties();
	// Only non-empty credentials are added at this point; getConnection(info) adds them again from
	// the fields anyway.
	if (user.length() > 0)     info.put("user",     user    );
	if (password.length() > 0) info.put("password", password);
	return getConnection(info);
	};

	/**
	 * getConnection(info) builds UserId and Password from the fields, so the arguments must be
	 * written into user and password before it runs. A null or empty argument becomes "", which
	 * also clears any stored credential for this call.
	 */
	public synchronized java.sql.Connection getConnection(String uid, String pwd)
		throws java.sql.SQLException
		{
		java.util.Properties info = new java.util.Properties();
		String savedUser = user;
		String savedPassword = password;
		if (uid == null) uid = "";
		if (uid.length() > 0) {
			info.put("user", uid);
			user = uid;
			}
		else {
			info.put("user", "");
			user = "";
			}

		if (pwd == null) pwd = "";
		if (pwd.length() > 0) {
			info.put("password", pwd);
			password = pwd;
			}
		else {
			info.put("password", "");
			password = "";
			}

		// The finally block puts the saved credentials back even when opening the connection
		// throws. Because the method is synchronized, no other synchronized call sees the swapped
		// values.
		try {
			return getConnection(info);
		} finally {
			user = savedUser;
			password = savedPassword;
		}
		}

		/**
		 * A negative timeout is ignored silently and the old value is kept.
		 */
		public synchronized void setLoginTimeout(int t)
			throws java.sql.SQLException
			{if (t >= 0) loginTimeout = t;};


		public synchronized int getLoginTimeout()
		throws java.sql.SQLException
		{return loginTimeout;};


		public synchronized void setLogWriter(java.io.PrintWriter out)
			throws java.sql.SQLException
			{logWriter = out;};


		public synchronized java.io.PrintWriter getLogWriter()
		throws java.sql.SQLException
		{return logWriter;};

		public java.util.logging.Logger getParentLogger()
		throws java.sql.SQLFeatureNotSupportedException
		{throw new java.sql.SQLFeatureNotSupportedException("getParentLogger not supported");}

		public <T> T unwrap(Class<T> iface)
		throws java.sql.SQLException
		{throw new java.sql.SQLException("unwrap not supported");}

		public boolean isWrapperFor(Class<?> iface)
		throws java.sql.SQLException
		{throw new java.sql.SQLException("isWrapperFor not supported");}




	/************************************************************************************
	* Local Methods
	***********************************************************************************/
	// Builds the driver URL from the configured properties and opens a connection.
	java.sql.Connection getConnection(java.util.Properties info) throws java.sql.SQLException
	{

	StringBuffer url = new StringBuffer(80);
	url.append("jdbc:datacom:");


	if(networkProtocol) {
		url.append("//");	
		if(nodeName == null )
			{url.append("localhost");}
		else 
			url.append(nodeName);
		if( portNumber !=  0 ) {
			url.append(":");
			url.append(portNumber);
			}

		};

	url.append("/");


	url.append("ServerName=");
	if(serverName != null ) {
		// Each optional setting is both stored in info under its interface key and appended to the
		// URL with a trailing comma, so the next key follows directly.
		info.put(SERVERNAME,serverName);
		url.append(new StringBuffer().append(info.get(SERVERNAME)).append(",").toString());  
		}

	if(systemIdName != null) {
		info.put(SYSTEMID,systemIdName);
		url.append("SYSTEMID=");
		url.append(new StringBuffer().append(info.get(SYSTEMID)).append(",").toString() );
		};

	if(applidName != null) {

		info.put(APPLID,applidName);
		url.append("ApplicationId=");	
		url.append(new StringBuffer().append(info.get(APPLID)).append(",").toString() );
		};


	// The port goes into info as a decimal string in both TCP and CCI mode.
	if( portNumber !=  0 ) {
			info.put(CCIPORT, String.valueOf(portNumber));
        };


	// Trace and snap settings are lowercased and passed only through info; they never appear in
	// the URL.
	if( TraceJdbc != null) 
					info.put(TRACEJDBC, TraceJdbc.toLowerCase());
	if( TraceNative != null)
					info.put(TRACENATIVE, TraceNative.toLowerCase());
	if( TraceLife != null) 
					info.put(TRACELIFE, TraceLife.toLowerCase());
	if( SnapJdbc!= null) 
					info.put(SNAPJDBC, SnapJdbc.toLowerCase());
	if( SnapNative!= null) 
					info.put(SNAPNATIVE, SnapNative.toLowerCase());
	if( SnapObject != null) 
					info.put(SNAPOBJECT, SnapObject.toLowerCase());


	if(TransTable != null) {

		// TransTable is stored under a literal key instead of an interface constant.
		info.setProperty("TransTable",TransTable);
		url.append("TransTable=");
		url.append(new StringBuffer().append(info.get("TransTable")).append(",").toString() );
		};


	url.append("UserId=");
	// When the user field is empty, the appended value is whatever info already holds.
	// getConnection(uid, pwd) stored "" there, while getConnection() stored nothing, so the lookup
	// returns null.
	if (user.length() > 0) {
		info.put("user",     user );
		url.append(info.get("user"));
		} else {
		url.append(info.get("user"));
		} 

	url.append(",Password=");
	if (password.length() > 0) {
			info.put("password", password);
			url.append(info.get("password"));
		} else {
			url.append( info.get("password"));
		} 

	// The connection is given this data source as its owner, unlike connect, which passes null.
	DatacomConnection conn = new DatacomConnection(this);
	conn.open(url.toString(), info);
	return conn;

	}



	// Encodes each char as two bytes, high byte first.
	byte[] bytes(String s) {
		// null is treated as "". The result has two bytes per char, so "Hi" becomes 0,72,0,105.
		if( s== null) { s = "" ; }
		char[] c = s.toCharArray();
		byte[] b = new byte[c.length*2];
		int j=0;
		for (int i=0;i<c.length;i++)
		{
		b[j++] = (byte)((c[i]>>8)&0xFF);
		b[j++] = (byte)(c[i]&0xFF);
		}
		return b;
	}

	public int getMajorVersion()
		{ return DatacomJdbcDriver.MAJOR_VERSION;	}

	public int getMinorVersion()
		{	return DatacomJdbcDriver.MINOR_VERSION;	}

	public boolean jdbcCompliant() {	return true;	}

	/**
	 * m_driverURL records the untrimmed URL even when it is rejected.
	 */
	public boolean acceptsURL(String url) throws java.sql.SQLException {
		if( url   != null )
		{
			String tempurl = url.trim();
			m_driverURL = url;
			// The trimmed URL needs at least 13 characters, the exact length of "jdbc:datacom:".
			// The prefix is compared ignoring case, so " JDBC:DATACOM:x" is accepted.
			if(tempurl.length() > 12) {
                                tempurl = tempurl.substring(0,13); 
				if( tempurl.equalsIgnoreCase("jdbc:datacom:")) { return true; }
			}
		}
		return false;
	}

	public java.sql.Connection connect(String url, java.util.Properties info) throws java.sql.SQLException
	{
	// Returning null for a URL that does not match lets a caller move on to another driver, as the
	// JDBC Driver contract expects.
	if (!acceptsURL(url)) { return null; }
	m_driverURL = url;

	DatacomConnection con = new DatacomConnection(null);
	con.open(url,info);
	return con;
	}


	public java.sql.DriverPropertyInfo[] getPropertyInfo(String url, java.util.Properties info)
	throws java.sql.SQLException
	{
	return null;
	}


	// Decodes pairs of bytes (high byte first) back into chars.
	String string(byte[] b) {
	// An odd trailing byte is dropped by the integer division. The result is trimmed, so
	// {0,72,0,105} decodes back to "Hi".
	char[] c = new char[b.length/2];
	int j = 0;
	for (int i=0;i<c.length;i++) {
		c[i]  = (char)((b[j++]<<8)&0xFF00);
		c[i] += (char)((b[j++]<<0)&0x00FF);
		}
		return String.valueOf(c).trim();
		}

	// XORs val in place with the key table, starting at an offset derived from the key's byte sum.
	private void crypt(byte[] key, byte[] val)
	{
			int ismoke=0;
			int i;

		for (i=0;i<key.length;i++) ismoke += key[i];
		ismoke = ismoke %256;

		// XOR with the same key slice undoes itself, so one call encodes and a second call with
		// the same key restores the bytes.
		for (i=0;i<val.length;i++) val[i] ^= smoke[ismoke+i];
	}

	// placeholder key table
	private static final  short[] smoke = new short[414];
	}
