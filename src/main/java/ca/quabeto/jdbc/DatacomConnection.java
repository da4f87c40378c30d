/*
 * Implements a JDBC connection to a DATACOM server on top of the quabeto native layer. The
 * constructor picks up the log writer and login timeout. open() builds a Signon from a data-source
 * name, the connection properties and the URL, connects a Node, and sends a Wconnect through a
 * DatacomSession; close() sends a Wdisconnect and clears that state through reset(). Statements
 * and metadata receive the shared session, the attach block, the read-only and auto-commit flags,
 * and a per-connection counter used as their id. Warnings gather in one chain and cursor names are
 * kept unique in a table, while static code reloads trace settings around the first and last
 * connection.
 */
package ca.quabeto.jdbc;

import ca.quabeto.db.Attach;
import ca.quabeto.db.DBException;
import ca.quabeto.db.DBIOException;
import ca.quabeto.db.DBSQLException;
import ca.quabeto.db.Node;
import ca.quabeto.db.Signon;
import ca.quabeto.db.WDBblks;
import ca.quabeto.db.Wconnect;
import ca.quabeto.db.Wdisconnect;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceObject;
import ca.quabeto.io.TraceWriter;
import ca.quabeto.util.Util;

import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 *  A Connection represents a session with a specific
 *  DATACOM database.  SQL statements are executed and results are
 *  returned within the context of a connection.
 *
 *  <p>A <code>Connection</code> object's database is able to provide information
 *  describing its tables, its supported SQL grammar, its stored
 *  procedures, the capabilities of this connection, etc.  This information
 *  is obtained with the <code>getMetaData</code>.
 */
public class DatacomConnection extends DatacomJdbcObject implements DatacomConnectionInterface {

    /**
     * Value names read for a data-source name, either from its ODBC registry key on Microsoft
     * platforms or from the DSN section otherwise; see open.
     */
    public static final String INI_SERVER = "Server";
    public static final String INI_SYSID = "SysID";
    public static final String INI_APPLID = "ApplID";
    /**
     * Name of the TraceObject boolean read once in the static initializer; when true, connections
     * are counted, and trace settings are reloaded on the first connection and unloaded after the
     * last.
     */
    public static final String RELOAD = "reload";

//****************************************************
//
//		Data members
//
 //****************************************************


    // These data members represent the interfaces to the native
    // DATACOM methods and the context of those methods.
    private Attach     m_Attach;
    /**
     * m_Attach, m_Node and m_Session are created together by open and cleared together by reset;
     * close, commit and rollback return without work when any of them is null.
     */
    private Node       m_Node;
    private DatacomSession    m_Session;
    private Signon    m_Signon;
    private DatacomJdbcDriver m_OwnerDriver;
    private DatacomDatabaseMetaData  m_Metadata;
    /**
     * Head and anchor of the warning chain built by setWarning; getWarnings returns the head, and
     * clearWarnings or a null warning drops both.
     */
    private SQLWarning m_FirstWarning;
    private SQLWarning m_LastWarning;


    // These data members track the non-protocol properties of the connection
    private boolean    m_connectionClosed=true;    // true while not connected
    /**
     * Local flags passed to each statement when it is created; setReadOnly and setAutoCommit
     * change only these fields and the values given to statements made afterwards.
     */
    private boolean    m_readOnly;
    private boolean    m_autoCommit;
    private String     m_catalog;
    private int        m_txnIsolation;
    /**
     * Post-incremented by every factory method, getMetaData included, so ids are unique within
     * this connection only.
     */
    private int        m_statementNumber; // used to create id for statements which are unique per connection
    private String     m_url;             // connection URL, used by getMetaData
    private String     m_userName;        // user name for signon
    /**
     * m_dsn is set to the full URL in open and handed to DatacomConnectOptions; m_datasource holds
     * only the name after the 13-character prefix, set by useDatasouce.
     */
    private String     m_dsn;
    private String     m_datasource;
    private String     m_Applid;
    /**
     * Server, system and application ids read for a data-source name; they are copied into the
     * Signon only when the URL names a data source.
     */
    private String     m_Server;
    private String     m_Sysid;

    /**
     * Keys are cursor names; the stored value is always the empty string, since only presence
     * matters.
     */
    private Hashtable m_names;     // cursor names in use
    /**
     * Login timeout taken in the constructor, from DriverManager or the data source; it becomes
     * the default LogTimeout, the node connect timeout and the session timeout.
     */
    private int m_timeout;

    /**
     * Changed only while m_reload is true, under the lock of the DatacomConnection Class object;
     * see incrCount and decrCount.
     */
    private static int  m_count;        // object counter
    private static boolean m_reload;    // reload flag
    /**
     * Passed to each TraceWriter created for a connection; set from the JdbcTraceId ini option by
     * setJdbcTrace.
     */
    private static boolean m_id;        // trace ID flag

    /**  Name to use for temporary DSN */
    public static final String TEMP_DSN = "DriverConnectTemp";


    private static final String Copyright =
    "/* Copyright (c) 1999 Example Vendor Corporation" +
    " All rights reserved ." +
    "Software Superior by Design. ";

      //***************************************************
//
//		Package scope constructors and methods
//
 //**************************************************

    DatacomConnection (DatacomDataSource ds) {
        // The inherited connect field points at this object; prepareStatement(String) copies it
        // into the statements it builds.
        connect = this;
        m_names = new Hashtable();
        // Counts this connection before open runs; the decrCount in reset balances it when a
        // failed open or a close clears the state.
        incrCount();

        PrintWriter w = null;
        // Without a data source the driver-wide settings apply, and a negative DriverManager
        // timeout is clamped to 0.
        if (ds == null) {
            w = DriverManager.getLogWriter();
            m_timeout = DriverManager.getLoginTimeout();
            if (m_timeout < 0) m_timeout = 0;
        } else try {
            // If the data source throws, m_timeout stays 0, and the writer is kept only when
            // getLogWriter succeeded before getLoginTimeout failed.
            w = ds.getLogWriter();
            m_timeout = ds.getLoginTimeout();
        } catch (SQLException sq){
            // ignored
        }
        if (w != null) log = new TraceWriter(w, m_id);
        // When entry tracing is on, the data source's settings are listed both to this
        // connection's log and to the global trace output.
        if (traceEntry()) {
            trace("<init>(" + String.valueOf(ds) + ")");
            if (ds != null) {
                if (log != null) ds.list(log);
                if (TraceObject.out != null) ds.list(TraceObject.out);
            }
        }
    }
    
    /**
     * Closes a connection the caller never closed; close returns at once if reset has already
     * cleared the session.
     */
    protected synchronized void finalize() throws Throwable {
    	try {
    		close();
    	} catch (SQLException e) {
    		// ignore it
    	}
    	super.finalize();
    }

    /**
     * Reads the given field of this object reflectively; Field.get throws IllegalAccessException
     * when the field is not accessible.
     */
    protected Object get(Field f) throws IllegalAccessException {
    	return f.get(this);
    }

    /**
     * Drops every native handle, marks the connection closed, sets isolation back to
     * TRANSACTION_NONE and undoes the constructor's incrCount. It sends nothing to the session, so
     * callers disconnect first when they can.
     */
    private void reset()
       {
           m_Attach = null;
           m_Node = null;
           m_Session = null;
           m_Signon = null;
           m_OwnerDriver = null;
           m_Metadata = null;
           m_FirstWarning = null;
           m_LastWarning = null;
           m_connectionClosed=true;
           m_txnIsolation = Connection.TRANSACTION_NONE;
           decrCount();
       }

    /**
     * Disconnects a session whose open failed after the node was connected, then leaves the
     * object closed. The error raised by open is the one reported to the caller.
     */
    private void closeAfterFailedOpen() {
        // close returns early while m_connectionClosed is true, so the flag is cleared to let it
        // send the Wdisconnect.
        m_connectionClosed = false;
        try {
            close();
        } catch (SQLException ce) {
            // the error from open is the one reported
        }
        // close returns without calling reset when the session, node or attach is null, for
        // example when the failure came before m_Session was assigned. In that case the flag is
        // still false and reset is done here.
        if (!m_connectionClosed) reset();
    }

//****************************************************
//
//		public methods
//
//****************************************************

      public void clearWarnings() throws SQLException {
          if (traceEntry() ) trace ("ENTRY clearWarnings");
          m_LastWarning=null;
          m_FirstWarning=null;
          if (traceEntry() ) trace ("EXIT clearWarnings lastWarning(" +
                                          m_LastWarning + ") firstWarning(" +
                                          m_FirstWarning + ")");
      }

      public boolean useDatasouce(String url) throws SQLException
      {
     	 if (url != null)
     	 {
     		 String tempurl = url.trim();

     		 if (tempurl.length() > 13)
     		 {
     			 tempurl = tempurl.substring(0,14);
     			             			 
     			 if (! tempurl.equalsIgnoreCase("jdbc:datacom:/"))
     			 {
     				 //  Copy the DSN name to our member variable.
     				 // The DSN name is everything after the first 13 characters of the URL.
     				 m_datasource = url.trim().substring(13);
     				 return true;
     			 }
     		 }
      	 }
     	 
      	return false;
      }

/**
 * Signs on to the server described by the URL and the connection properties.
 *
 * @exception SQLException if failed
 */
    synchronized void open(String url, Properties info) throws SQLException {
    	// A data-source URL takes its ids from configuration. Any other URL is traced with each
    	// password= value masked: serverName=S,Password=abc is traced as
    	// serverName=S,Password=****.
    	if (useDatasouce(url)) {
	    	// On Microsoft platforms the ids come from the DSN's key under SOFTWARE\ODBC\ODBC.INI
	    	// and are upper-cased; elsewhere they are read from the DSN section as stored, with an
	    	// empty default.
	    	if (NativeFormat.isMicrosoft()) { 
	     	// Read server, sysid and applid for the DSN from the ODBC registry entries
	          m_Server = Util.getIniString("SOFTWARE\\ODBC\\ODBC.INI\\" + m_datasource,
	                                                   INI_SERVER, "").toUpperCase();
	          m_Applid = Util.getIniString("SOFTWARE\\ODBC\\ODBC.INI\\" + m_datasource,
	                                                      INI_APPLID, "").toUpperCase();
	          m_Sysid = Util.getIniString("SOFTWARE\\ODBC\\ODBC.INI\\" + m_datasource,
	                                                        INI_SYSID, "").toUpperCase();
	
	          if (traceEntry() ) trace ("ENTRY connect server = " + m_Server + "sysid = " + m_Sysid +
			  				 "applid = " + m_Applid );

	    	} else { // read them from the DSN section
	          m_Server = Util.getIniString("DSN", INI_SERVER, "");
	          m_Sysid = Util.getIniString("DSN", INI_SYSID, "");
	          m_Applid = Util.getIniString("DSN", INI_APPLID, "");
	          if (traceEntry() ) trace ("ENTRY connect server = " + m_Server + "sysid = " + m_Sysid +
			  				 "applid = " + m_Applid );
	        }
    	} else if (traceEntry() ) trace ("ENTRY connect url=(" +
    			(url == null ? null : url.replaceAll("(?i)(password\\s*=)[^,]*", "$1****")) + ") ");

          SQLException ex       = null;
          m_url        = url;
          // m_dsn keeps the whole URL, not only the data-source name, and is what
          // DatacomConnectOptions receives after the connect.
          m_dsn        = m_url;
          m_Signon     = new Signon();
          // The login timeout is only the default LogTimeout: a LogTimeout property or URL tag
          // replaces it in the Signon, while the node and session still use the original value
          // held in timeout.
          m_Signon.setlogtimeout(m_timeout);
          int timeout = m_timeout;
          String stimeout = String.valueOf(timeout);

          // Configuration ids are used for a data-source URL. Otherwise the properties supply ids
          // only when serverName is given, and URL tags parsed later can still replace them.
          if (useDatasouce(url)) {
              m_Signon.setserverName(m_Server);
              m_Signon.setconnectApplID(m_Applid);
              m_Signon.setconnectSystemID(m_Sysid);
          } else if (info != null) {
              String myServername  = (info.getProperty("serverName"));
              String mySystemID  = (info.getProperty("systemId"));
              String myApplid  = (info.getProperty("ApplicationID"));
              // When serverName is given, systemId and ApplicationID must be given too, as all
              // three are upper-cased.
              if (myServername != null) {
                  m_Signon.setserverName(myServername.toUpperCase());
                  m_Signon.setconnectSystemID(mySystemID.toUpperCase());
                  m_Signon.setconnectApplID(myApplid.toUpperCase());
                  if (traceEntry() ) trace ("ENTRY connect server = " + m_Signon.getserverName() + "sysid = " + m_Signon.getconnectSystemID() +
                                  "applid = " + m_Signon.getApplID() );
              }
          }
          // Credentials are applied in this order: UserID/Password, then a non-empty
          // user/password, then URL tags, so each later source replaces the earlier one. open
          // needs a non-null info, as getProperty is called on it directly here.
          m_Signon.setaccessor(info.getProperty("UserID", ""));
          m_Signon.setpswd(info.getProperty("Password", ""));
          m_Signon.getserverName();

          if (!"".equals(info.getProperty("user","")))
              m_Signon.setaccessor(info.getProperty("user",""));
          if (!"".equals(info.getProperty("password","")))
              m_Signon.setpswd(info.getProperty("password","" ));

          m_Signon.setnewpswd(info.getProperty("NewPassword", ""));

          // These properties are read before the URL tags are parsed, so a tag with the same name
          // overrides the Signon setting made here.
          m_Signon.setlpcpae(info.getProperty("TransTable"));
          m_Signon.settrace(info.getProperty("Trace", "0"));
          m_Signon.setlogtimeout(info.getProperty("LogTimeout", stimeout));
          // The trace switches are static TraceObject fields. A true value turns tracing on for
          // every connection in the JVM, and these lines never set a flag back to false.
          if (info.getProperty("TraceJdbc","false").compareToIgnoreCase("true") == 0)
              TraceObject.trace = true;
          if (info.getProperty("TraceLife","false").compareToIgnoreCase("true") == 0)
          		TraceObject.traceLife = true;
          if (info.getProperty("TraceNative","false").compareToIgnoreCase("true") == 0)
              TraceObject.traceNative = true;
          if (info.getProperty("SnapJdbc","false").compareToIgnoreCase("true") == 0)
          		TraceObject.snap = true;
          if (info.getProperty("SnapNative","false").compareToIgnoreCase("true") == 0)
          		TraceObject.snapNative = true;
          if (info.getProperty("SnapObject","false").compareToIgnoreCase("true") == 0)
          		TraceObject.snapObject = true;
          if (info.getProperty("SnapBytes","false").compareToIgnoreCase("true") == 0)
          		TraceObject.snapBytes = true;
          		
          // Include/Exclude classes
    	  if (info.getProperty("Include") != null) {
    	  	// Include and Exclude replace the static class filters with TraceObject.getClasses
    	  	// applied to the parsed list.
    	  	TraceObject.include = TraceObject.getClasses(TraceObject.parseList(info.getProperty("Include", null)));
		  }
       	  if (info.getProperty("Exclude") != null) {
       	  	TraceObject.exclude = TraceObject.getClasses(TraceObject.parseList(info.getProperty("Exclude", null)));
		  }

          String  tempurl = m_url;

          if (m_url.indexOf("//") != -1)
          {
              tempurl = m_url.substring(m_url.indexOf("//"));

              String  host = "";
              String  port = "";
              int iport = 0;
              // When no / follows the host, or a / comes right after //, i is not above 2: no host
              // or port is set and the tag list still begins with //.
              int i = tempurl.indexOf((int)'/',2);
              if (i > 2) {
                  host = tempurl.substring(2,i);
                  tempurl = tempurl.substring(i+1);
                  i = host.indexOf((int)':');
                  if (i >= 0) {
                      // A port that is empty or not an integer, as in h1: or h1:abc, rejects the
                      // connection with SQLSTATE 08001; the port is stored as its original text,
                      // and iport only serves the check.
                      try {
                          iport = Integer.parseInt(host.substring(i+1));
                          port = host.substring(i+1);
                          host = host.substring(0,i);
                      } catch (NumberFormatException e) {
                          // 08001   The application server rejected the establishment of the connection.
                          throw new SQLException(getMessage("E-021",m_url), "08001");
                      }
                  }
                  if (host == null) {
                      // 08001   The application server rejected the establishment of the connection.
                      throw new SQLException(getMessage("E-021", m_url), "08001");
                  }
                  m_Signon.sethost(host);
                  m_Signon.setport(port);
              }
          } else {
          	// Without //, everything after the first / at or beyond index 2 is the tag list, so
          	// jdbc:datacom:/serverName=S gives serverName=S; when there is no such /, the whole
          	// URL is scanned.
          	int i = tempurl.indexOf((int)'/',2);
              tempurl = tempurl.substring(i+1);
          }

    // Parse the remaining "tag=value,tag=value" list of the URL
    char[] Tag   = new char[tempurl.length() + 1];  /* holds raw property List of tags */
    char[] Value = new char[tempurl.length() + 1];  /* holds Value mapped to tag */
    boolean TagnotFound = true;
    boolean ValuenotFound = true;

    for (int j=0; j < tempurl.length() + 1 ; j++)
        Tag[j]=0;
    for (int j=0; j < tempurl.length() + 1 ; j++)
        Value[j]=0;

    // iv and it are the next free positions in Value and Tag, reset after each pair is handled.
    int iv = 0;
    int it = 0;
    for ( int i = 0; i < tempurl.length(); i++ )
      {
               // One pass over the list. Chars before = go to Tag, = switches to the value, and a
               // comma ends the value; the final char is stored and also ends the value. Neither =
               // nor the comma is stored: in serverName=S1,UserID=U the comma dispatches
               // serverName with S1, and the last char dispatches UserID with U.
               if ( tempurl.charAt(i) == '=')
                  TagnotFound=false;
               else
               {
                     if ( (tempurl.charAt(i) == ',') || (i == tempurl.length()-1) )
                       ValuenotFound=false;
                     if ( (TagnotFound) )
                     {
                        Tag[it++] = tempurl.charAt(i);
                     }
			         else if ( ValuenotFound || (i == tempurl.length()-1) )
						Value[iv++] = tempurl.charAt(i);

                  // Dispatches once both the tag and its value are complete; tag names compare
                  // case-insensitively after trimming, and unknown tags are skipped.
                  if ( (!TagnotFound) && (!ValuenotFound) && (Tag.toString() != null) && (Value.toString() != null) ) {
		  	      // For Trace, TraceJdbc, TraceLife, TraceNative and the Snap tags only the tag
		  	      // name matters; any value, false included, sets the static flag.
		  	      if (String.copyValueOf(Tag).trim().equalsIgnoreCase("serverName"))
                          m_Signon.setserverName(String.copyValueOf(Value).trim());
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("systemId"))
                          m_Signon.setconnectSystemID(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("ApplicationID"))
                          m_Signon.setconnectApplID(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("UserID"))
                          m_Signon.setaccessor(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("Password"))
                          m_Signon.setpswd(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("NewPassword"))
                          m_Signon.setnewpswd(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("TransTable"))
                          m_Signon.setlpcpae(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("Trace"))
                          TraceObject.trace = true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("LogTimeout"))
                          m_Signon.setlogtimeout(String.copyValueOf(Value));
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("TraceJdbc"))
                          TraceObject.trace=true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("TraceLife"))
                          TraceObject.traceLife=true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("TraceNative")) {
                          // TraceNative also sets Signon trace level 3, the same level applied
                          // below whenever TraceObject.traceNative is already set.
                          m_Signon.settrace("3");
                          TraceObject.traceNative = true;
                      } else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("SnapJdbc"))
                          TraceObject.snap=true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("SnapNative"))
                          TraceObject.snapNative = true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("SnapObject"))
						  TraceObject.snapObject = true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("SnapBytes"))
						  TraceObject.snapBytes = true;
                      else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("Include"))
    	                  TraceObject.include = TraceObject.getClasses(TraceObject.parseList(String.copyValueOf(Value)));
 					  else if (String.copyValueOf(Tag).trim().equalsIgnoreCase("Exclude"))
    	                  TraceObject.exclude = TraceObject.getClasses(TraceObject.parseList(String.copyValueOf(Value)));


                     // Clearing both flags and both buffers lets the next tag=value pair start
                     // from empty buffers.
                     TagnotFound=true;
                     ValuenotFound=true;
                     for (int j=0; j < tempurl.length() + 1 ; j++)
                         Tag[j]=0;
                     for (int j=0; j < tempurl.length() + 1 ; j++)
                         Value[j]=0;
                     iv = 0;
                     it = 0;
                  }
               }
              } /* end for */

        try {
           // traceNative is static, so a flag set through an earlier connection also raises this
           // Signon's trace level.
           if (TraceObject.traceNative) {
               m_Signon.settrace("3");
           }
           m_Node = new Node();
           m_Attach = new Attach();
           m_Session = null;
           WDBblks wdbblk=null;

           // With no host the node connects locally, after a SecurityManager file-write check on
           // the name dummy. Otherwise the security manager must allow a socket to the host and
           // port, and the node connects with the login timeout.
           if (m_Signon.gethost() == null) {
               SecurityManager security = System.getSecurityManager();
			   if (security != null) security.checkWrite("dummy");
               m_Node.connect();
           }
           else {
               SecurityManager security = System.getSecurityManager();
               if (security != null)
                    security.checkConnect(m_Signon.gethost(), (new Integer(m_Signon.getport())).intValue());
               m_Node.connect(m_Signon.gethost(),m_Signon.getport(), timeout);
           }
           // The session is built on the connected node; the Wconnect block made from the Signon
           // and Attach is then sent through it with the login timeout.
           m_Session = new DatacomSession(m_Node, this);
           if (traceEntry() ) trace("prior to Wconnect");
           wdbblk =  new Wconnect(m_Signon,m_Attach);
           m_Session.setTimeout(timeout);
           m_Session.connect(wdbblk);


          } catch (DBIOException e) {
            // An I/O failure clears the state without sending Wdisconnect, whereas SQL and other
            // DB failures go through closeAfterFailedOpen, which first tries to disconnect the
            // session. Each is rethrown as an SQLException.
            reset();
            throw getSQLException(e);
        } catch (DBSQLException e) {
            closeAfterFailedOpen();
            throw getSQLException(e);
        } catch (DBException e) {
            closeAfterFailedOpen();
            throw getSQLException(e);
           }

          // A password change is reported as a warning only when a non-blank NewPassword was
          // supplied.
          if ( ( m_Session.getpasswordchanged() )&&( m_Signon.getnewpswd().trim().length() != 0 ) )
              setWarning((new SQLWarning("Password sucessfully changed!")));

          // The connection is marked open only after a successful connect, with auto-commit on and
          // READ_UNCOMMITTED isolation as defaults.
          m_connectionClosed=false;
          m_userName = m_Signon.getaccessor();
          m_txnIsolation = Connection.TRANSACTION_READ_UNCOMMITTED;
          m_autoCommit = true;
          // The options object is shared with the session; getHoldability and setHoldability work
          // through it.
          options = new DatacomConnectOptions(m_dsn, m_Session.getRelease());
          m_Session.options = options;
          if (traceEntry() ) trace("EXIT DatacomConnection ServerName(" + m_Signon.getserverName() + ")" +
                                                  "SystemID(" + m_Signon.getconnectSystemID() + ")" +
                                                  "ApplID(" + m_Signon.getconnectApplID() + ")" +
                                                  "UserID(" + m_Signon.getaccessor() + ")" +
                                                  "host(" + m_Signon.gethost() + ")" +
                                                  "port(" + m_Signon.getport() + ")"  );

     }

       /**
        * Let go of the connection to the back-end DDBMS, release all resources.
        *
        * <P>If the connection isn't already closed, it will be closed.
        *
        * @exception SQLException if an error occurs
      ***************************************************************/

        public void close() throws SQLException
        {

          // Returns without work when the session, node or attach is missing or the connection is
          // already closed, so a second close does nothing.
          if (traceEntry() ) trace("ENTRY close");
            if ( m_Session == null )
                return;
            if ( m_Node == null )
                return;
            if ( m_Attach == null )
                return;
            WDBblks wdbblk=null;
            if (isClosed())
             {
                return;
              }
               // Both DB failure types reset the state before rethrowing, so after close the
               // object is marked closed whether the disconnect succeeded or failed with a DB
               // exception.
               try   {
                     wdbblk =  new Wdisconnect(m_Attach);
                     m_Session.disconnect(wdbblk);

               } catch (DBIOException e) {
                 reset();
                 throw getSQLException(e);
             } catch (DBSQLException e) {
                 reset();
                 throw getSQLException(e);
               }
             reset();
            if (traceEntry() ) trace("EXIT close");
       }


          public void commit() throws SQLException {
        if (traceEntry() ) trace ("ENTRY commit");
         // Unlike close, commit and rollback fail with SQLSTATE HY010 on a closed connection; the
         // null checks that follow return silently.
         if (m_connectionClosed)
         {
             throw new SQLException(getMessage("E-030"), "HY010");
        }
            if ( m_Session == null )
                return;
            if ( m_Node == null )
                return;
            if ( m_Attach == null )
                return;
            if (isClosed())
               return;

               try
                 {
                       // The commit is sent for this connection's attach block; neither
                       // auto-commit nor the isolation level is consulted here.
                       m_Session.commit(m_Attach);
                 }
                  catch (DBIOException de) {
                   throw getSQLException(de);
               }
               catch (DBSQLException de) {
                   throw getSQLException(de);
               }
           if (traceEntry() ) trace("EXIT commit");
       }


         public Statement createStatement() throws SQLException
           {
             if (traceEntry() ) trace("ENTRY createStatement");
               // Does not check that the connection is open. The statement gets the current
               // session, attach, read-only and auto-commit values and the next statement number.
               return new DatacomStatement(m_Session, m_Attach, isReadOnly(), m_statementNumber++, m_autoCommit);
           }


         public boolean isClosed() throws SQLException
         {
        if (traceEntry() ) trace("ENTRY isClosed");
        if (traceEntry() ) trace("EXIT isClosed return(" + m_connectionClosed +")");
             return m_connectionClosed;
           }


        public boolean isReadOnly() throws SQLException
        {
       if (traceEntry() ) trace("ENTRY isReadOnly");
       if (traceEntry() ) trace("EXIT isReadOnly return(" + m_readOnly +")");
            return m_readOnly;
        }


        public boolean getAutoCommit() throws SQLException
        {
       if (traceEntry() ) trace("ENTRY getAutoCommit");
       if (traceEntry() ) trace("EXIT getAutoCommit return(" + m_autoCommit +")");
            return m_autoCommit;
        }


        public String getCatalog() throws SQLException
        {
       if (traceEntry() ) trace("ENTRY getCatalog");
       if (traceEntry() ) trace("EXIT getCatalog return(" + m_catalog +") CXX(" + m_Session.getcatalog() + ")");

            // The catalog always comes from the session; the m_catalog value stored by setCatalog
            // appears only in the trace.
            return m_Session.getcatalog();

        }


        public DatabaseMetaData getMetaData() throws SQLException
        {
       if (traceEntry() ) trace("ENTRY getMetaData");
            // Built once with the next statement number and then cached. reset clears the cache,
            // so a call after close builds a new object.
            if (m_Metadata != null)
           return m_Metadata;

          m_Metadata = new DatacomDatabaseMetaData(m_Session, m_Attach, isReadOnly(),
               m_statementNumber++, m_autoCommit, m_url, m_userName);
       if (traceEntry() ) trace("EXIT getMetaData return(" + m_Metadata +")");

          return m_Metadata;
        }

         public int getTransactionIsolation() throws SQLException
           {
       if (traceEntry() ) trace("ENTRY getTransactionIsolation");
       if (traceEntry() ) trace("EXIT getTransactionIsolation return(" + m_txnIsolation +")");

              return m_txnIsolation;
           }

         public SQLWarning getWarnings() throws SQLException
         {
       if (traceEntry() ) trace("ENTRY getWarnings");
       if (traceEntry() ) trace("EXIT getWarnings");

              // Returns the head of the chain; callers walk it with getNextWarning.
              return m_FirstWarning;
         }

       public String nativeSQL(String sql) throws SQLException
         {
           if (traceEntry() ) trace("ENTRY nativeSQL String(" + sql + ")");
       if (traceEntry() ) trace("EXIT nativeSQL return(" + sql +")");
       // SQL is returned unchanged; no escape translation is done.
       return  sql;
         }

        public java.sql.CallableStatement prepareCall(String sql) throws SQLException
          {
            if (traceEntry() ) trace("ENTRY prepareCall");
            // Callable statements need a session version of 10 or more; otherwise the call fails
            // with SQLSTATE HYC00.
            if (m_Session.getVersion() >=10)
			return new DatacomCallableStatement(sql, m_Session, m_Attach, isReadOnly(),
                    m_statementNumber++, m_autoCommit);
            throw new SQLException(getMessage("E-067"), "HYC00");
          }

         public PreparedStatement prepareStatement(String sql) throws SQLException
           {
             if (traceEntry() ) trace("ENTRY prepareStatement");
             DatacomPreparedStatement ps = new DatacomPreparedStatement(sql, m_Session, m_Attach, isReadOnly(),
                     m_statementNumber++, m_autoCommit);
             // This overload sets the statement's connect field directly; the four-argument
             // overload passes this to the constructor instead.
             ps.connect = connect;
             return ps;
           }


         public void rollback() throws SQLException
            {
          if (traceEntry() ) trace("ENTRY rollback");
             if (m_connectionClosed)
             {
                throw new SQLException(getMessage("E-030"),"HY010");
            }
                if ( m_Session == null )
                    return;
                if ( m_Node == null )
                    return;
                if ( m_Attach == null )
                    return;
            if (isClosed())
                  return;

                try
                {
                    m_Session.rollback( m_Attach);
                } catch (DBIOException de) {
                   throw getSQLException(de);
                }
                catch (DBSQLException de) {
                   throw getSQLException(de);
                }
             if (traceEntry() ) trace("EXIT rollback");
          }

         public void setAutoCommit( boolean autoCommit ) throws SQLException
           {
             if (traceEntry() ) trace("ENTRY setAutoCommit");
             // Only the local flag changes: statements created later receive it, and nothing is
             // sent to the session here.
             m_autoCommit = autoCommit;
              if (traceEntry() ) trace("EXIT setAutoCommit return(" + autoCommit +")");
           }


         public void setCatalog( String catalog ) throws SQLException
             {
           if (traceEntry() ) trace("ENTRY setCatalog");
           // The catalog cannot change. A value other than the session's adds a warning carrying
           // the session catalog, and m_catalog is recorded anyway; Objects.equals lets null match
           // a null session catalog.
           if ( !java.util.Objects.equals(catalog, m_Session.getcatalog()) )
               {
                setWarning((new SQLWarning("Catalog cannot be set", (m_Session.getcatalog()))));
               }
               m_catalog = catalog;
           if (traceEntry() ) trace("EXIT setCatalog return(" + catalog +")");
             }


         public void setReadOnly( boolean readOnly ) throws SQLException
         {
           if (traceEntry() ) trace("ENTRY setReadOnly");

               // A request that disagrees with the session's read-only state adds a warning, yet
               // the requested value is still stored and passed to new statements.
               if ( (readOnly && m_Session.getreadOnly() == false) ||
                        (readOnly == false && m_Session.getreadOnly()) )
                {
           setWarning((new SQLWarning("readOnly mismatch on Server")));
               }

               m_readOnly = readOnly;
           if (traceEntry() ) trace("EXIT setReadOnly");
         }

         public void setTransactionIsolation( int level ) throws SQLException
          {
            if (traceEntry() ) trace("ENTRY setTransactionIsolation");
                // An unknown level such as 99 only adds a warning and keeps the old level; a known
                // level is stored locally and returned by getTransactionIsolation.
                if ( level != Connection.TRANSACTION_NONE &&
                        level != Connection.TRANSACTION_READ_UNCOMMITTED &&
                        level != Connection.TRANSACTION_READ_COMMITTED &&
                        level != Connection.TRANSACTION_REPEATABLE_READ &&
                        level != Connection.TRANSACTION_SERIALIZABLE)
                {
                setWarning((new SQLWarning("Invalid Transaction Isolation")));
                 }
                else {
                 m_txnIsolation = level;
                  }
           if (traceEntry() ) trace("EXIT setTransactionIsolation return(" + m_txnIsolation +")");

            }


         //****************************************************
       //
       //		Internal methods
       //
     //****************************************************


       /**
        * Appends a warning to the warning chain; a null warning clears the chain.
        *
        * @param	warning	the warning to add
       *************************************************************/

       /**
        * Warnings of the statements this connection creates join the same chain.
        */
       void setWarnings(SQLWarning warning)
         {
             // Statements report through this package-level entry, so their warnings join the
             // connection's chain.
             setWarning(warning);
         }

       protected void setWarning(SQLWarning warning)
         {
             if (traceEntry() ) trace("ENTRY setWarning");
             // Null clears the whole chain; otherwise the new warning goes at the end.
             // m_LastWarning stays on the first warning added, so the chain is walked each time:
             // adding A, then B, then C gives A, B, C in order, and getWarnings returns A.
             if (warning == null) {
              m_LastWarning = null;
              m_FirstWarning = null;
             } else {
              if (m_LastWarning !=null) {
                  SQLWarning chain = m_LastWarning;
                  while (chain.getNextWarning() != null) {
                      chain = chain.getNextWarning();
                  }
          chain.setNextWarning(warning);
              } else {
             m_LastWarning = warning;
             m_FirstWarning=warning;
              }
         }
             if (traceEntry() ) trace("EXIT setWarning");

         }


/** Registers a cursor name; fails if the name is already in use. **/
    public synchronized void putCursorName(String name) throws SQLException {
    	// Hashtable.put returns the previous mapping, so a non-null result means the name was
    	// already registered, which fails with SQLSTATE 3C000 and vendor code -4. The name stays
    	// registered either way, and a null name makes Hashtable throw NullPointerException.
    	if (m_names.put(name, "") != null) {
    		throw new SQLException(getMessage("E-015"), "3C000", -4);
    	}
    }
    
    public synchronized void removeCursorName(String name) {
    	 // Removing a name that is not registered does nothing.
    	 m_names.remove(name);
    }
    
    /**
     * Resolves and caches the DatacomConnection Class object as the lock for the shared count. The
     * count changes only when m_reload is true, and the connection that raises it from 0 to 1
     * re-reads the JDBC trace options.
     */
    private static void incrCount() {
    	Class cls = connectionClass;

        if (cls == null) {
			try {
            	cls = Class.forName("ca.quabeto.jdbc.DatacomConnection");
			} catch (ClassNotFoundException e) {
            	throw new NoClassDefFoundError(e.getMessage());
			}
            connectionClass = cls;
		}

        synchronized ( cls ) {
            if (m_reload && m_count++ == 0) setJdbcTrace();
		}    	
    }
        
    /**
     * Lowers the count only while it is positive. The drop to 0 unloads the TraceObject properties
     * and, off x86, calls Util.writeIni with null arguments.
     */
    private static void decrCount() {
    	Class cls = connectionClass;

        if (cls == null) {
			try {
            	cls = Class.forName("ca.quabeto.jdbc.DatacomConnection");
			} catch (ClassNotFoundException e) {
            	throw new NoClassDefFoundError(e.getMessage());
			}
            connectionClass = cls;
		}

        synchronized ( cls ) {
           if (m_reload && m_count > 0 && --m_count == 0) {
               TraceObject.unloadProperties();
               if (!NativeFormat.isX86()) Util.writeIni(null, null, null);
           }
		}    	
    }

    /**
     * Class objects resolved lazily by name and cached; the first two also serve as locks, for the
     * connection count and for the trace settings.
     */
    static Class connectionClass;
    static Class traceObjectClass;
    static Class jdbcObjectClass;
    static Class stringClass;

	static {
		// Runs once when the class loads: it sets the global trace output, reads the reload switch
		// and applies the ini trace options before any connection exists.
		TraceObject.out = Util.getTraceOutput();
        m_reload = TraceObject.getBoolean(RELOAD, false);
		setJdbcTrace();
    }
    
    /**
     * Locks on the TraceObject Class object. The ini options are read only when Util.getJni() is
     * true: JdbcTrace, defaulting to the current flag as 1 or 0, sets TraceObject.trace, and a
     * non-zero JdbcTraceId turns on m_id for later TraceWriters.
     */
    private static void setJdbcTrace() {
    	Class cls = traceObjectClass;

        if (cls == null) {
			try {
            	cls = Class.forName("ca.quabeto.io.TraceObject");
			} catch (ClassNotFoundException e) {
            	throw new NoClassDefFoundError(e.getMessage());
			}
            traceObjectClass = cls;
		}

		// Read JDBC trace level from the ini options
        synchronized ( cls ) {
            int traceFlag = TraceObject.trace ? 1 : 0;
            if (Util.getJni()) {
                traceFlag = Util.getIniInt("Options", "JdbcTrace", traceFlag);
                TraceObject.trace = (traceFlag != 0) ? true : false;
                m_id = Util.getIniInt("Options", "JdbcTraceId", 0) != 0;
            }
   		} 
    }
	
	// ******************************************************************
	// sql99 additions
	// ******************************************************************

	public int getHoldability() throws SQLException {
		if (traceEntry()) trace("getHoldability()");
		// Read from the options object that open creates.
		return options.getHoldability();
    }

	/**
		Unsupported holdability; any valid value is forced to CLOSE_CURSORS_AT_COMMIT
    *********************************/
	 public void setHoldability(int param) throws SQLException {	
		if (traceEntry()) trace("setHoldability(" + param + ")");
		// Both valid values leave forceparam at CLOSE_CURSORS_AT_COMMIT, so
		// HOLD_CURSORS_OVER_COMMIT (1) also turns cursor preservation off. Any other value, such
		// as 5, reaches default and fails with SQLSTATE HY024.
		int forceparam = ResultSet.CLOSE_CURSORS_AT_COMMIT;
		if (param != ResultSet.HOLD_CURSORS_OVER_COMMIT 
		&& param != ResultSet.CLOSE_CURSORS_AT_COMMIT) forceparam = param;

		switch (forceparam) {
		  case ResultSet.HOLD_CURSORS_OVER_COMMIT :
			options.setPreserveCursors(true);
			break;

		  case ResultSet.CLOSE_CURSORS_AT_COMMIT :
			options.setPreserveCursors(false);

			break;
		  default:
			throw new SQLException(getMessage("E-012", param), "HY024", -4);
		}
	 }
	
	/**
		Unsupported savepoint
    *********************************/
	 public Savepoint setSavepoint() throws SQLException {
	 	// The savepoint is built reflectively only if throwNotSupportedException returns.
	 	throwNotSupportedException("setSavepoint");
		return getSavepoint(null);
	 }

	/**
		Unsupported savepoint
    *********************************/
	 public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throwNotSupportedException("releaseSavepoint", savepoint);
	 }

	/**
		Unsupported savepoint
    *********************************/
	 public void rollback(Savepoint savepoint) throws SQLException {
		// If throwNotSupportedException returns, the method still fails with SQLSTATE 25000, so it
		// never completes normally.
		String method = "rollback";
		throwNotSupportedException(method, savepoint);
		String msg = getNotSupportedMessage(method);
		throw new SQLException(msg, "25000", -4);
	 }
	
	 public Statement createStatement(int type, int conc) throws SQLException {
	 	if (traceEntry()) trace("createStatement(" + type + ", " + conc + ")");
	 	// Checks the connection before building; the statement receives this connection together
	 	// with the requested type and concurrency.
	 	checkConnect();
		return new DatacomStatement(this, m_Session, m_Attach, isReadOnly(),
		m_statementNumber++, m_autoCommit, type, conc);
	 }
	
	/**
		Unsupported holdability
    *********************************/
	 public Statement createStatement(int type, int conc, int hold) throws SQLException {
	 	if (traceEntry()) trace("createStatement(" + type + ", " + conc + ", " + hold + ")");
	 	checkConnect();
		// Holdability is applied first, so an invalid value fails with HY024 before any statement
		// is built.
		setHoldability(hold);
		return createStatement(type, conc);
	 }

	/**
		Unsupported type map
    *********************************/		
	 private Map map;
	 public Map getTypeMap() throws SQLException {
	 	if (traceEntry()) trace("getTypeMap()");
		// Created on first use; after setTypeMap(null), the next call returns a fresh empty map.
		if (map == null) map = new Hashtable();
		return map;
	 }

	/**
		Unsupported type map
    *********************************/	
	 public void setTypeMap(Map map) throws SQLException {
	 	if (traceEntry()) trace("setTypeMap(" + map + ")");
	 	this.map = map;
	 }

	 public CallableStatement prepareCall(String sql, int type, int conc)
	 throws SQLException {
	 	if (traceEntry()) trace("prepareCall(sql, " + type + ", " + conc + ")");
	 	checkConnect();
		// Unlike prepareCall(String), this overload does not check the session version.
		return new DatacomCallableStatement(this, sql, type, conc);
	 }

	/**
		Unsupported holdability
    *********************************/
	 public CallableStatement prepareCall(String sql, int type, int conc, int hold)
	 throws SQLException {
	 	if (traceEntry()) trace("prepareCall(sql, " + type + ", " + conc + ", " + hold + ")");
	 	checkConnect();
		setHoldability(hold);
		return new DatacomCallableStatement(this, sql, type, conc);
	 }
 
		public PreparedStatement prepareStatement(String  sql, int autoGeneratedKeys) 
		throws SQLException {
			if (traceEntry()) trace("prepareStatement(sql, " + autoGeneratedKeys + ")");
			return prepareStatement(sql);
		 }

			public PreparedStatement prepareStatement(String  sql, int resultSetType, int resultSetConcurrency)
			throws SQLException {
				if (traceEntry()) trace("prepareStatement(" + resultSetType + ", " + resultSetConcurrency + ")");	
				checkConnect();
				// Type and concurrency are only traced; the statement gets the same arguments as
				// in prepareStatement(String).
				return new DatacomPreparedStatement(sql, m_Session, m_Attach, isReadOnly(),
						m_statementNumber++, m_autoCommit);
			}

		public PreparedStatement prepareStatement( String sql, int type,
			int conc, int hold) throws SQLException {
			if (traceEntry()) trace("prepareStatement(sql, " + type + ", " + conc + ", " + hold + ")");
			checkConnect();
			setHoldability(hold);
			// After holdability is set, this overload passes the connection itself, with type and
			// concurrency, to the statement.
			return new DatacomPreparedStatement(this, sql, type, conc);
		}
 
		public PreparedStatement prepareStatement(String  sql, int[] index) throws SQLException {
			if (traceEntry()) trace("prepareStatement(sql, " + index + ")");		 	
			// The column indexes are ignored, as are the column names in the String[] overload
			// below.
			return prepareStatement(sql);
		 }
 
		public Savepoint setSavepoint(String name) throws SQLException {
			throwNotSupportedException("setSavepoint", name);		
			return getSavepoint(name);
		}

		public PreparedStatement prepareStatement(String  sql, String[] names) throws SQLException {
			if (traceEntry()) trace("prepareStatement(sql, " + names + ")");					
			return prepareStatement(sql);
		}

		/**
		 * Creates the savepoint object reflectively.
		 */		 
		 private Savepoint getSavepoint(String name) throws SQLException {
			try {
				// Loads the savepoint class by name and calls its (DatacomJdbcObject, String)
				// constructor with this connection and the name. Any failure, from loading to
				// construction, becomes an SQLException carrying the exception's text.
				Class cls = Class.forName("ca.idms.jdbc.DatacomSavepoint");
				Class[] argTypes = new Class[2];

				// The parameter classes are looked up lazily and cached in the static fields, like
				// the other Class lookups.
				Class objClass = jdbcObjectClass;
				if (objClass == null) {
					try {
						objClass = Class.forName("ca.quabeto.jdbc.DatacomJdbcObject");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					jdbcObjectClass = objClass;
				}
				argTypes[0] = objClass;

				Class strClass = stringClass;
				if (strClass == null) {
					try {
						strClass = Class.forName("java.lang.String");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
					stringClass = strClass;
				}
				argTypes[1] = strClass;
				Constructor ctor = cls.getDeclaredConstructor(argTypes);
				Object[] args = new Object[]{this, name};
				return (Savepoint) ctor.newInstance(args);
			} catch (Exception e) {
				throw new SQLException(e.toString());
			}
		}

	public Clob createClob() throws SQLException {
		// Like the other create, client-info, schema and timeout methods below, this reports the
		// feature through throwNotSupportedException; the null return is reached only if that
		// helper returns.
		throwNotSupportedException("createClob");
		return null;
	}

	public Blob createBlob() throws SQLException {
		throwNotSupportedException("createBlob");
		return null;
	}

	public NClob createNClob() throws SQLException {
		throwNotSupportedException("createNClob");
		return null;
	}

	public SQLXML createSQLXML() throws SQLException {
		throwNotSupportedException("createSQLXML");
		return null;
	}

	public boolean isValid(int timeout) throws SQLException {
		// A closed connection is reported invalid without calling the helper.
		if (m_connectionClosed) return false;
		throwNotSupportedException("isValid", timeout);
		return false;
	}

	public void setClientInfo(String name, String value) throws SQLClientInfoException {
		if (traceEntry()) trace("setClientInfo(" + name + ", " + value + ")");
		// setClientInfo may throw only SQLClientInfoException, so it builds one directly, with
		// SQLSTATE 0A000, vendor code -4 and no failed-property map.
		throw new SQLClientInfoException(getNotSupportedMessage("setClientInfo"), "0A000", -4, null);
	}

	public void setClientInfo(Properties properties) throws SQLClientInfoException {
		if (traceEntry()) trace("setClientInfo(" + properties + ")");
		throw new SQLClientInfoException(getNotSupportedMessage("setClientInfo"), "0A000", -4, null);
	}

	public String getClientInfo(String name) throws SQLException {
		throwNotSupportedException("getClientInfo", name);
		return null;
	}

	public Properties getClientInfo() throws SQLException {
		throwNotSupportedException("getClientInfo");
		return null;
	}

	public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
		throwNotSupportedException("createArrayOf", typeName + ", " + elements);
		return null;
	}

	public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
		throwNotSupportedException("createStruct", typeName + ", " + attributes);
		return null;
	}

	public void setSchema(String schema) throws SQLException {
		throwNotSupportedException("setSchema", schema);
	}

	public String getSchema() throws SQLException {
		throwNotSupportedException("getSchema");
		return null;
	}

	public void abort(Executor executor) throws SQLException {
		throwNotSupportedException("abort", executor);
	}

	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throwNotSupportedException("setNetworkTimeout", executor + ", " + milliseconds);
	}

	public int getNetworkTimeout() throws SQLException {
		throwNotSupportedException("getNetworkTimeout");
		return 0;
	}

}
