/*
 * Describes one SQL column: its type code, byte length, scale, precision, null-indicator size and
 * name. The constructors derive SQLLEN from the type code and precision, and adjustSize can widen
 * it once for the types 12 and 13. size() turns the descriptor into a data-buffer byte count for a
 * given NativeFormat. writeNative and readNative move the descriptor as a 48-byte record: one int,
 * six shorts and a 32-byte name, in the same order both ways.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeDataInputStream;
import ca.quabeto.io.NativeDataOutputStream;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceObject;

import java.io.IOException;
import java.lang.reflect.Field;

public class Sqlvar extends Sqlbase  {
	
	/**
	 * Static definitions
	 */
	public static final int LENGTH=48;				// Sizeof(Sqlvar)
	/**
	 * These lengths feed length(format) below: 48 + 32 = 80 for Unicode and 48 + 2 = 50 for UTF-8.
	 */
	public static final int LENGTH_UNICODE=LENGTH+32;
	public static final int LENGTH_UTF8=LENGTH+2;
	public static final boolean NOT_NULL=false;
	public static final boolean NULLABLE=true;
	public static final int DATE=1;
	public static final int TIME=2;
	public static final int TIMESTAMP=3;
	
	// fields
	public int			SQLLEN;
	public short		SQLTYPE;
	public short		SQLSCALE;
	public short		SQLPRECISION;
	public short		SQLALN;
	public short		SQLNALN;
	public short		SQLNULL;
	public String		SQLNAME="";
	private boolean		dbcs=false;
	
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar ()  {
		super();
	}
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (short type)  {
		this(type, 0, 0, NULLABLE);
	}
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (short type, int len)  {
		this(type, len, 0, NULLABLE);
	}
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (short type, int prec, int scale)  {
		this(type, prec, scale, NULLABLE);
	}
		
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (String name, short type)  {
		this(type);
		SQLNAME=name;
	}
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (String name, short type, int len)  {
		this(type, len);
		SQLNAME=name;
	}
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (String name, short type, int prec, int scale, boolean nullable)  {
		this(type, prec, scale, nullable);
		SQLNAME=name;
	}
	
	/**
	 * Sqlvar Constructor
	 */
	public Sqlvar (short type, int prec, int scale, boolean nullable)  {
		this.SQLTYPE=type;
		// SQLNULL is also a byte count. size() adds it, so a nullable column reserves 4 extra
		// bytes and a not-null one reserves none.
		this.SQLNULL=(short)(nullable?4:0);
		switch(this.SQLTYPE) {
		case 129:
		case 3:
			// Two digits fit in each byte, plus the sign nibble. Precision 7 gives 7/2+1 = 4
			// bytes, and precision 8 gives 5 bytes.
			this.SQLLEN=(prec/2)+1; // Allow extra sign nibble
			this.SQLPRECISION=(short)prec;
			this.SQLSCALE=(short)scale;
			break;
		case 128:
		case 2:
			this.SQLLEN=prec;
			this.SQLPRECISION=(short)prec;
			this.SQLSCALE=(short)scale;
			break;
		case 130:
		case 8:
			this.SQLLEN=8;
			break;
		case 7:
		case 4:
			this.SQLLEN=4;
			break;
		case 5:
			this.SQLLEN=2;
			break;
		case 9:	// Date, time, stamp
			this.SQLSCALE=(short)scale;
			switch(SQLSCALE){
			case DATE:	// date
				this.SQLLEN=10;
				break;
			case TIME:  // Time
				this.SQLLEN=8;
				break;
			case TIMESTAMP: // Timestamp
				// Precision 6 gives 20+6 = 26 characters, and precision 0 gives 19.
				this.SQLLEN=(prec>0?20+prec:19);
				this.SQLPRECISION=(short)prec;
				break;
			default:
				this.SQLLEN=prec;
			}
			break;
		default:
			this.SQLLEN=prec;
		}
	}
	
	protected Object get(Field field) throws IllegalAccessException  {
		return field.get(this);
	}
	
	public void adjustSize(int size) {
		switch (this.SQLTYPE) {
		case 13:
		case 12:
			// The dbcs flag makes the multiply happen only once. Two calls with size 2 turn SQLLEN
			// 10 into 20, not 40.
			if(!dbcs) {	// Only adjust length once
				dbcs=true;
				this.SQLLEN *= size;
			}
		}
	}
	
	public int size(NativeFormat format)  {
		// Example: type 12, nullable, SQLLEN 10 gives 4+10+2 = 16 bytes. A Unicode format then
		// adds another 10, for 26.
		int length=this.SQLNULL+this.SQLLEN;
		
		switch (this.SQLTYPE) {
		case 12:
		case 13:
			length+=2;
			break;
		case 132: 	// Varchar, variable length
			// Type 132 counts SQLLEN twice, and type 133 adds 2 bytes more.
			length+=this.SQLLEN;
			break;
		case 133: 	// Ext Varchar, variable length
			length+=this.SQLLEN+2;
			break;
		}
		// With a null format only the base count above is returned.
		if (format!=null) {
			if (format.isUnicode()) {
				switch (this.SQLTYPE) {
				case 12:
				case 13:
				case 1:
				case 2:
				case 9:
				case 128:	// Zoned w/ trailing sign
					length+=this.SQLLEN;
					break;
				}
			} else if (format.isUTF8()) {
				switch (this.SQLTYPE) {
				case 1:
				case 2:
				case 9:
				case 128:	// Zoned w/ trailing sign
					length+=2;
					break;
				case 132:
				case 133:  	// Varchar, variable length
				case 12:
				case 13:	// Varchar, variable length
					length+=2;
					break;
				}
			}
		}
		return length;
	}
	
	/**
	 * equals method 
	 */
	public boolean equals(Sqlvar sqlvar)  {
		// Only length, type, scale, precision and null indicator are compared. SQLNAME, SQLALN and
		// SQLNALN play no part.
		if (sqlvar==null
			|| this.SQLLEN!=sqlvar.SQLLEN
			|| this.SQLTYPE!=sqlvar.SQLTYPE
			|| this.SQLSCALE!=sqlvar.SQLSCALE
			|| this.SQLPRECISION!=sqlvar.SQLPRECISION
			|| this.SQLNULL!=sqlvar.SQLNULL) {
			return false;
		}
		return true;
	}
	
	public int length(NativeFormat format)	{
		return length(format, LENGTH, LENGTH_UTF8, LENGTH_UNICODE);
	}
	
	public void writeNative(NativeDataOutputStream out)
			throws IOException  {
		
		if (trace(TraceObject.traceNative)){trace("writeNative("+out+")");}
		
		out.writeInt(SQLLEN);
		out.writeShort(SQLTYPE);
		out.writeShort(SQLSCALE);
		out.writeShort(SQLPRECISION);
		out.writeShort(SQLALN);
		out.writeShort(SQLNALN);
		out.writeShort(SQLNULL);
		// The name takes exactly 32 bytes, which keeps the record at LENGTH.
		out.writeBytes(SQLNAME, 32);
	}
	
	public void readNative(NativeDataInputStream in)
			throws IOException  {
		if (trace(TraceObject.traceNative)){trace("readNative("+in+")");}
		
		// The read order must match writeNative field for field, or every later field shifts.
		SQLLEN=in.readInt();
		SQLTYPE=in.readShort();
		SQLSCALE=in.readShort();
		SQLPRECISION=in.readShort();
		SQLALN=in.readShort();
		SQLNALN=in.readShort();
		SQLNULL=in.readShort();
		// trim() strips whitespace from both ends of the 32-byte name.
		SQLNAME=in.readBytes(32).trim();
	}
	
}
