package ca.quabeto.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Logger;

/**
 * <B>The DatacomJdbcDriver class implements the <CODE>java.sql.Driver</CODE> interface
 * for access to Datacom using JDBC.</B>
 * <UL>
 * <LI> When loaded, DatacomJdbcDriver registers an instance of itself using
 * DriverManager.registerDriver(Driver).
 * <LI> It accepts JDBC URLs that start with <CODE>"jdbc:datacom:"</CODE> (case is ignored).
 * <LI> The driver is loaded with<BR>
 * <TABLE BORDER="1"><TR><TD><CODE>Class.forName("ca.quabeto.jdbc.DatacomJdbcDriver");</CODE></TD></TR></TABLE>
 * <LI> <CODE>connect</CODE> returns null for a URL the driver does not accept.
 * <LI> The <code>getPropertyInfo</code> method describes the connection properties,
 * with descriptions taken from the property resource bundle.
 * </UL>
 */

public class DatacomJdbcDriver implements Driver, DatacomDriverInterface {
	/**
	 * Reported by getMajorVersion; with MINOR_VERSION this gives driver version 5.2.
	 */
	public static final int MAJOR_VERSION = 5;
	public static final int MINOR_VERSION = 2;

	private String m_driverURL;
	private DatacomJdbcDriver m_Thisdriver;

	// Static initializer, called during loading of driver.
	// Registers this instance with DriverManager
	static {
		try	{
			// Runs once, when the class loads, so Class.forName on this class is enough to make
			// the driver visible to DriverManager.
			DatacomJdbcDriver newDriver = new DatacomJdbcDriver();
			DriverManager.registerDriver(newDriver);
		} catch (SQLException e) {
			// A registration failure is only written to the DriverManager log and not rethrown, so
			// loading the class still succeeds.
			DriverManager.println("ca.quabeto.jdbc.DatacomPropertyBundle cannot register itself: " + e );
		}
	}

	/**
	 * Returns this DatacomJdbcDriver's major version number.
	 * @return	Major Version
	 */

	public int getMajorVersion() { return (MAJOR_VERSION); }

	/**
	 * Returns this DatacomJdbcDriver's minor version number.
	 * @return	Minor Version
	 */

	public int getMinorVersion() {	return (MINOR_VERSION); }

	/**
	 * Checks the Driver to see it is JDBC compliant.
	 * @return true
	 */

	public boolean jdbcCompliant() { return (true); }

	/**
	 * This method is used to find out if this Driver can open a connection
	 * to the given URL. The URL is also remembered for getURL.
	 * @param urlString	String with the parameters on how to connect to a database.
	 * @return	true if the URL starts with "jdbc:datacom:", otherwise false.
	 * @exception SQLException
	 */
	public boolean acceptsURL(String urlString) throws SQLException {

		String tmpStr;
		// A null URL is rejected before m_driverURL is touched, so getURL keeps its previous
		// value.
		if( urlString == null ) {
			return( false );
		} else {
			tmpStr = urlString.trim();
			// Stored before the prefix test, so getURL returns the last URL offered even if it was
			// rejected.
			m_driverURL = urlString;
		}

		// "jdbc:datacom:" is 13 characters, so at least 13 are needed; "jdbc:datacom" (12) is
		// rejected and "jdbc:datacom:" alone is accepted.
		if (tmpStr.length() > 12) {
			tmpStr = tmpStr.substring(0, 13);
			if (tmpStr.equalsIgnoreCase("jdbc:datacom:")) {
				return(true);
			}
		}
		return(false);
	}

	/**
	 * Opens a connection for the given URL.
	 * @return null if the URL is not accepted, otherwise an open connection.
	 * @exception SQLException
	 * @see SQLState
	 */
	public Connection connect(String urlString, Properties props) throws SQLException {

		//If the driver is not capable of connecting, return a null connection.
		if( !acceptsURL(urlString) ) {
			// Returning null rather than throwing lets DriverManager go on to try other registered
			// drivers for this URL.
			return(null);
		} else {
			m_driverURL = urlString;
		}

		// If open throws, the exception propagates and no connection is returned.
		DatacomConnection newDBDConnection = new DatacomConnection(null);
		newDBDConnection.open(urlString, props);
		return (newDBDConnection);
	}

	/**
	 * Returns the trimmed URL if it starts with "jdbc:datacom:", otherwise null.
	 */
	public static String getSubName(String urlString) {

		String tmpStr = null;
		if (urlString != null) {
			tmpStr = urlString.trim();
			urlString = urlString.trim();
			// The prefix test here runs on the trimmed text, so "  jdbc:datacom:x " returns
			// "jdbc:datacom:x".
			if (tmpStr.length() > 12) {
				tmpStr = urlString.substring(0, 13);
				if (tmpStr.equalsIgnoreCase("jdbc:datacom:")) {
					return (urlString);
				}
			}
		}

		return (null);
	}

	/**
	 * This method returns information on the connection to be opened.
	 * @param urlString URL of the connection.
	 * @param props Connection properties.
	 * @return array of DriverPropertyInfo.
	 * @exception SQLException
	 */
	public DriverPropertyInfo[] getPropertyInfo( String urlString,
															Properties props)
															throws SQLException	{

		DriverManager.println(this +
									 ".getPropertyInfo(" + urlString + ", " + props + ")");

		// Fixed size: entries fill indexes 0 to 18, so a new property needs this size raised and
		// its own index.
		DriverPropertyInfo[] prop = new DriverPropertyInfo[19];

		// Resource bundle
    	ResourceBundle ConnectProperty = ResourceBundle.getBundle("ca.quabeto.jdbc.DatacomPropertyBundle", Locale.getDefault());
    	String[] Choices = null;



		// props must not be null; each value falls back to the given default when the key is
		// absent.
		prop[0] = new DriverPropertyInfo("serverName", props.getProperty("serverName", null));
		prop[0].description = ConnectProperty.getString("serverName");
		prop[0].required = true;

		prop[1] = new DriverPropertyInfo("systemId", props.getProperty("systemId", null));
		prop[1].description = ConnectProperty.getString("systemId");
		prop[1].required = true;

		prop[2] = new DriverPropertyInfo("ApplicationID", props.getProperty("ApplicationID", null));
		prop[2].description = ConnectProperty.getString("ApplicationID");
		prop[2].required = true;

		prop[3] = new DriverPropertyInfo("UserID", props.getProperty("UserID", null));
		prop[3].description = ConnectProperty.getString("UserID");
		prop[3].required = false;

		prop[4] = new DriverPropertyInfo("Password", props.getProperty("Password", null));
		prop[4].description = ConnectProperty.getString("Password");
		prop[4].required = false;

		prop[5] = new DriverPropertyInfo("NewPassword", props.getProperty("NewPassword", null));
		prop[5].description = ConnectProperty.getString("NewPassword");
		prop[5].required = false;

		prop[6] = new DriverPropertyInfo("ccihost", props.getProperty("ccihost", null));
		prop[6].description = ConnectProperty.getString("ccihost");
		prop[6].required = false;

		// Unlike the other entries, the port is reported as "0" when not supplied.
		prop[7] = new DriverPropertyInfo("cciport", props.getProperty("cciport", "0"));
		prop[7].description = ConnectProperty.getString("cciport");
		prop[7].required = false;

		prop[8] = new DriverPropertyInfo("Trace", props.getProperty("Trace", null));
		prop[8].description = ConnectProperty.getString("Trace");

		// Trace has three choices; the trace and snap flags below share a two-choice list.
		Choices = new String [3];
		Choices[0] = ConnectProperty.getString("Trace_C1");
		Choices[1] = ConnectProperty.getString("Trace_C2");
		Choices[2] = ConnectProperty.getString("Trace_C3");

		prop[8].choices = Choices;
		prop[8].required = false;

		prop[9] = new DriverPropertyInfo("LogTimeout", props.getProperty("LogTimeout", null));
		prop[9].description = ConnectProperty.getString("LogTimeout");
		prop[9].required = false;

		prop[10] = new DriverPropertyInfo("TraceJdbc", props.getProperty("TraceJdbc", null));
		prop[10].description = ConnectProperty.getString("TraceJdbc");

		// This one array is assigned to entries 10 through 16, so changing an element changes the
		// choices of all seven.
		Choices = new String [2];
		Choices[0] = ConnectProperty.getString("TraceS_C1");
		Choices[1] = ConnectProperty.getString("TraceS_C2");
		prop[10].choices = Choices;

		prop[10].required = false;

		prop[11] = new DriverPropertyInfo("TraceLife", props.getProperty("TraceLife", null));
		prop[11].description = ConnectProperty.getString("TraceLife");
		prop[11].choices = Choices;

		prop[11].required = false;

		prop[12] = new DriverPropertyInfo("TraceNative", props.getProperty("TraceNative", null));
		prop[12].description = ConnectProperty.getString("TraceNative");
		prop[12].choices = Choices;

		prop[12].required = false;

		prop[13] = new DriverPropertyInfo("SnapJdbc", props.getProperty("SnapJdbc", null));
		prop[13].description = ConnectProperty.getString("SnapJdbc");
		prop[13].choices = Choices;

		prop[13].required = false;

		prop[14] = new DriverPropertyInfo("SnapNative", props.getProperty("SnapNative", null));
		prop[14].description = ConnectProperty.getString("SnapNative");
		prop[14].choices = Choices;

		prop[14].required = false;

		prop[15] = new DriverPropertyInfo("SnapObject", props.getProperty("SnapObject", null));
		prop[15].description = ConnectProperty.getString("SnapObject");
		prop[15].choices = Choices;

		prop[15].required = false;

		prop[16] = new DriverPropertyInfo("SnapBytes", props.getProperty("SnapBytes", null));
		prop[16].description = ConnectProperty.getString("SnapBytes");
		prop[16].choices = Choices;

		prop[16].required = false;

		prop[17] = new DriverPropertyInfo("Include", props.getProperty("Include", null));
		prop[17].description = ConnectProperty.getString("Include");
		prop[17].required = false;

		prop[18] = new DriverPropertyInfo("Exclude", props.getProperty("Exclude", null));
		prop[18].description = ConnectProperty.getString("Exclude");
		prop[18].required = false;

		return(prop);
	}

	public String getURL() {
		 return (m_driverURL);
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("getParentLogger not supported");
	}

}
