/*
 * Shared string constants for connection property keys, trace and snap switches, and defaults,
 * inherited by any class that implements the interface. DatacomDataSource uses several of them as
 * keys in the Properties map it passes to DatacomConnection.
 */
package ca.quabeto.jdbc;

public interface DatacomDriverInterface
	{

	String INFO            = "ca.quabeto.jdbc.DatacomPropertyBundle";

	String USER            = "user";
	String PASSWORD        = "password";
	String ACCOUNT         = "account";
	String SERVERNAME      = "serverName";
	String SYSTEMID        = "systemId";
	String NODE            = "node";
	String VIA             = "via";
	String TASK            = "task";
	String CCIHOST         = "ccihost";
	/**
	 * DatacomDataSource stores a nonzero port under this key as a decimal string.
	 */
	String CCIPORT         = "cciport";
	String APPLID          = "ApplicationID";
	String USERID          = "UserID";


	String  NEWPASSWORD	= "NewPassword";	

	// trace, snap bit controls....
	String  TRACE		= "Trace";
	String  SNAPJDBC	= "SnapJdbc";
	String  SNAPNATIVE	= "SnapNative";
	String  SNAPOBJECT	= "SnapObject";
	String  SNAPBYTES	= "SnapBytes";
	String  INCLUDE		= "Include";
	String  EXCLUDE		= "Exclude";
	
	String  TRACE_C1	= "Trace_C1";
	String  TRACE_C2	= "Trace_C2";
	String  TRACE_C3	= "Trace_C3";

	String  TRACES_C1	= "TraceS_C1";
	String  TRACES_C2	= "TraceS_C2";

	String LOGTIMEOUT = "LogTimeout";
	/**
	 * DatacomDataSource puts these trace keys into info with lowercased values whenever the
	 * matching setting is non-null.
	 */
	String TRACEJDBC  = "TraceJdbc";
	String TRACELIFE  = "TraceLife";
	String TRACENATIVE = "TraceNative";


	String DEF_TASK   = "CASERVER";
	String DEF_CCIPORT = "0";

String Copyright ="/* Copyright (c) 1999 Example Systems Corporation "
                  +"All rights reserved .Software Superior by Design. ";
	}
