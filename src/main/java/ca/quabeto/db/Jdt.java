/*
 * Holds short type codes as public constants in two ranges, 1 to 13 and 128 to 145, with MIN,
 * ASCMAX and MAX marking the bounds; the class has no methods or state, so callers compare codes
 * against these values directly.
 */
package ca.quabeto.db;

/**
 * Native data type codes.
 * 
 * @see ca.quabeto.io.NativeFormat
 */
public class Jdt
{
	/**
	 * MIN shares the value 1 with CHR, so a range check such as code >= MIN includes CHR.
	 */
	public static final short MIN = 1;

	public static final short CHR = 1;
	public static final short NUM = 2;
	public static final short DEC = 3;
	public static final short INT = 4;
	public static final short SMALL = 5;
	public static final short FLOAT = 6;
	public static final short REAL = 7;
	public static final short DUBL = 8;
	public static final short DTIME = 9;
	public static final short INTVL = 10;
	public static final short NCHR = 11;
	public static final short VCHR = 12;
	public static final short NVCHR = 13;
	/**
	 * ASCMAX equals NVCHR and closes the first range; no constant here uses 14 through 127.
	 */
	public static final short ASCMAX = 13;

	/**
	 * The second range restarts at 128, so a code between ASCMAX and UNUM matches no constant.
	 */
	public static final short UNUM = 128;
	public static final short UDEC = 129;
	public static final short LINT = 130;
	public static final short BIT = 131;
	public static final short GRAPH = 132;
	public static final short VGRAP = 133;
	public static final short GROUP = 134;
	public static final short BIN = 135;
	public static final short TID = 136;
	public static final short TOD = 137;
	public static final short IDTME = 138;
	public static final short MONEY = 139;
	public static final short POINT = 140;
	public static final short FILLER = 141;
	public static final short IND = 142;
	public static final short TNTVL = 143;
	public static final short DNTVL = 144;
	public static final short DEPEND = 145;
	/**
	 * MAX equals DEPEND, so a check of code <= MAX covers both ranges; adding a code above 145
	 * means raising MAX with it.
	 */
	public static final short MAX = 145;
}
