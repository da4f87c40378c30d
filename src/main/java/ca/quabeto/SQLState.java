package ca.quabeto;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:SQLState Constants
	This class defines the constants defining the SQL States which
	are implemented in B050.
SEE ALSO:
STRUCTURE: Collection of methods
MEMBER OF: Collection
INHERIT:None
*/
public interface SQLState {
	////////////////////OPTIONAL SUCCESS PROCESSING//////////////////////
	/*.SC
		Constant for success of Driver processing.
	*/
	public static final String SQL_00000 = "00000";

	/*.SC
		Constant for success of clearwarnings processing.
	*/
	public static final String SQL_01000 = "01000";

	/*.SC
		Constant for success of Data Truncation processing.
	*/
	public static final String SQL_01004 = "01004";

	/////////////////////////////MISCELLANOUS ERROR PROCESSING/////////////
	/*.SC
		Constant for error of connection processing.
	*/
	public static final String SQL_HY000 = "HY000";

	/*.SC
		Constant for invalid data type processing.
	*/
	public static final String SQL_HY004 = "HY004";

	/*.SC
		Constant for invalid index specified.
	*/
	public static final String SQL_HY009 = "HY009";

	/*.SC
		Constant for invalid ResultSet sequence processing.
	*/
	public static final String SQL_HY010 = "HY010";

	/*.SC
		Constant for invalid invalid conversion parameters.
	*/
	public static final String SQL_HY024 = "HY024";

	/*.SC
		Constant for unimplemented method processing.
	*/
	public static final String SQL_HY106 = "HY106";

	/*.SC
		Constant for unimplemented method processing.
	*/
	public static final String SQL_HYC00 = "HYC00";

	//////////////////DRIVER ERROR PROCESSING////////////////////////////
	/*.SC
		Constant for invalid database name connected accessor
	*/
	public static final String SQL_07001 = "07001";

	/*.SC
		Constant for invalid Accessor connected but no DB specified to connect to
	*/
	public static final String SQL_07009 = "07009";

	/*.SC
		Constant for connection failed.
	*/
	public static final String SQL_08001 = "08001";

	/*.SC
		Constant for illegal Connection state processing.
	*/
	public static final String SQL_08002 = "08002";

	/*.SC
		Constant for illegal Connection state processing.
	*/
	public static final String SQL_08003 = "08003";

	/*.SC
		Constant for illegal socket connection.
	*/
	public static final String SQL_08004 = "08004";

	/*.SC
		Constant for connection failed.
	*/
	public static final String SQL_08006 = "08006";

	/*.SC
		Constant for connection failed.
	*/
	public static final String SQL_08007 = "08007";

	/*.SC
		Constant for invalid transaction state.
	*/
	public static final String SQL_25000 = "25000";

	/*.SC
		Constant for Invalid cursor state
	*/
	public static final String SQL_24000 = "24000";

	/*.SC
		Constant for Invalid multi dataset statement use
	*/
	public static final String SQL_0A000 = "0A000";

	//////////////PROCESSING COMPLETION/////////////////////////
	public static final String SQL_21000 = "21000";

	/**
	 * The first two characters of a state give its class and the last three its subclass; 22000 is
	 * the bare data exception class, and the 22xxx values below narrow it.
	 */
	public static final String SQL_22000 = "22000";

	/**
	 * In the standard SQLSTATE scheme 22001 reports string data truncated on the right.
	 */
	public static final String SQL_22001 = "22001";

	/**
	 * 22003 reports a numeric value out of range.
	 */
	public static final String SQL_22003 = "22003";

	/**
	 * 22005 reports an error in assignment.
	 */
	public static final String SQL_22005 = "22005";

	/**
	 * 22007 reports an invalid datetime format.
	 */
	public static final String SQL_22007 = "22007";

	/**
	 * 3C000 reports an ambiguous cursor name.
	 */
	public static final String SQL_3C000 = "3C000";

	/**
	 * 40000 is the transaction rollback class and 42000 the syntax error or access rule violation
	 * class.
	 */
	public static final String SQL_40000 = "40000";

	public static final String SQL_42000 = "42000";
}
