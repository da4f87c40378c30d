package ca.quabeto.db;

/*.SF
LIBRARY: Databases  PROJECT: Datacom/Multi
DESCRIPTION:Iface

	This interface defines the call that hands over the dbblks.

SEE ALSO:
STRUCTURE: interface
MEMBER OF:None
CLASSES/INTERFACE:Datacom
*/
public interface Iface {

	/*.MD
	SYNTAX  abstract public void DBCall(WDBblks dbblk)

	DESCRIPTION:
		The proxy client will use the generic call to proxy
		This call hands over the dbblks to a proxy-side object
	PARAMETERS:
	WDBblks	dbblk		object to handover

	EXAMPLES:

	NOTE: */

	abstract public void DBCall(WDBblks dbblk)throws DBIOException;
}
