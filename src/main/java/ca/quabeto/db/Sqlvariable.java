package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 * Holds one column value together with its Sqldata descriptor, and reads or writes that value in
 * native layout behind a 2-byte null indicator.
 */
public class Sqlvariable extends NativeObject {
	
	// Private members
	private Sqldata  m_Sqldata;
	private Object   m_Value;
	private boolean  m_minus;
	private boolean  m_null;
	
	
	public Sqlvariable(Sqldata Sqldata) {
		
		m_Sqldata=Sqldata;
	}
	
	public Sqlvariable(Sqldata Sqldata, Object value) {
		
		m_Sqldata=Sqldata;
		m_Value=value;
	}
	
	
	
	protected Object get(Field field) throws IllegalAccessException {
		return field.get(this);
	}
	
	
	public int length(NativeFormat format) {
		return m_Sqldata.size();
	}
	
	
	public void readNative(DataInput in, NativeFormat format)
			throws IOException {
		
		if (trace(TraceObject.traceNative)){trace("readNative("+in+", "+format+")");}
		
		int len=0;
		
		// Initialization
		m_Value=null;
		
		short sb=0;
		int   ib=0;
		double db=0D;
		byte[] bb=null;
		
		// Read the null indicator
		byte hi = in.readByte();
		byte lo = in.readByte();
		
		// A value counts as null only when both indicator bytes are -1 and the type code is odd.
		// On an even type code the same bytes are read as a value.
		if ((((short)hi)==-1 && ((short)lo)==-1) && (m_Sqldata.gettype()&1)==1 ) {
			// Null value
			m_null=true;
			m_Value=null;
			
			// Skip the field value
			switch (m_Sqldata.gettype() & ~1 ) {
			case 384:
			case 388:
				// Skip n char
				len=m_Sqldata.getsize();
				format.readBytes(in, len);
				break;
				
			case 392:
				// Skip datetime
				len=m_Sqldata.getsize();
				format.readBytes(in, len);
				break;
				
				
			case 436:
			case 438:
				// Skip Zoned Decimal
				len=m_Sqldata.getprecision();
				format.readBytesraw(in, len);
				break;
				
			case 448:
			case 456:
				// Skip Varchar
				len=m_Sqldata.getsize();
				format.readBytes(in, 2);
				format.readBytes(in, len);
				break;
				
			case 452:
				// Skip N char
				len=m_Sqldata.getsize();
				format.readBytes(in, len);
				break;
				
			case 464:
			case 472:
				// Skip D/Vargraphic
				len=m_Sqldata.getsize();
				format.readBytesraw(in, 2);
				format.readCharsraw(in, len);
				break;
				
			case 468:
				// Skip NDVargraphic
				bb=new byte[m_Sqldata.getsize() * 2];
				len=bb.length;
				format.readCharsraw(in, len);
				break;
				
			case 480:
				// Skip Double float
				db= in.readDouble();
				break;
				
			case 484:
			case 486:
				// Skip Packed Decimal
				len=m_Sqldata.getprecision();
				// Precision 5 gives 5/2+1 = 3 bytes: five digit nibbles plus a sign nibble.
				len = (len/2) + 1; // Allow extra sign nibble
				format.readBytesraw(in, len);
				break;
				
			case 496:
				// Integer
				ib= in.readInt();
				
				break;
				
			case 500:
				// Short integer
				sb= in.readShort();
				break;
			}
			return;
		}
		m_null=false;
		
		switch (m_Sqldata.gettype() & ~1) {
		case 384:
		case 388:
			// char fixed len(size)
			len=m_Sqldata.getsize();
			String temp = format.readBytes(in, len);
			m_Value=new String(temp);
			break;
			
		case 392:
			// convert datetime (format: 1998-12-15-12.13.03.673105)
			len = m_Sqldata.getsize();
			temp = new String(format.readBytes(in, len));
			// The value is returned in JDBC form by rewriting the separators at fixed positions.
			m_Value=new String(toJdbcTimestamp(temp));
			break;
			
		case 436:
		case 438:
			// Synonyms for Zoned Decimal
			len=m_Sqldata.getprecision();
			// Zoned decimal takes one byte per digit, so precision is also the byte count.
			m_Value=toBigDecimal(format.readBytesraw(in, len), format);
			break;
			
		case 448:
		case 456:
			// Varchar: the length prefix counts the characters of the value
			len = m_Sqldata.getsize();
			short vlen = in.readShort();
			temp = new String(format.readBytes(in, len));
			m_Value=temp.substring(0, Math.min(Math.max(vlen, 0), temp.length()));
			break;
			
		case 452:
			// N-char
			len = m_Sqldata.getsize();
			temp = new String(format.readBytes(in, len));
			m_Value=new String(temp);
			break;
			
		case 464:
		case 472:
			// D/Vargraphic
			len=m_Sqldata.getsize();
			format.readBytesraw(in, 2);
			m_Value=new String(format.readCharsraw(in, len));
			break;
			
		case 468:
			// NULL terminated D/Vargraphic
			bb=new byte[m_Sqldata.getsize() * 2];
			len=bb.length;
			m_Value=new String(format.readCharsraw(in, len));
			break;
			
		case 480:
			// Double float
			db = in.readDouble();
			m_Value=new Double(db);
			break;
			
		case 484:
		case 486:
			// Synonyms for Packed Decimal
			len=m_Sqldata.getprecision();
			len = (len/2) + 1; // Allow extra sign nibble
			m_Value=toBigDecimal(format.readBytesraw(in, len));
			break;
			
		case 496:
			// Integer
			ib = in.readInt();
			m_Value=new Integer(ib);
			break;
			
		case 500:
			// Small Integer
			sb = in.readShort();
			m_Value=new Integer(sb);
			break;
			
		default:
			// Unknown type codes dump the descriptor before failing.
			throwSqlvarException();
		}
	}
	
	
	public void writeNative(DataOutput out, NativeFormat format)
			throws IOException {
		
		if (trace(TraceObject.traceNative)){trace("writeNative("+out+", "+format+")");}
		
		int len=0;
		byte[] bb={0, 0};
		String msg=new String("");
		
		// Null value
		if (( m_Value==null ) || (m_null==true)) {
			
			// Let's set the value to null
			len=m_Sqldata.size();
			// A null is written as two -1 bytes followed by size() zero bytes, len+2 bytes in all.
			bb=new byte[len+2];
			for(int i=0; i<len+2; i++) {
				bb[i]=0;
			}
			bb[0]= (byte)-1; // null byte 1
			bb[1]= (byte)-1; // null byte 2
			
			// Direct write
			out.write(bb);
			return;
		}
		
		// Set the value not null bytes
		bb[0]=0;
		bb[1]=0;
		msg=new String(bb);
		format.writeBytes(out, msg, 2);
		
		
		// Treat the object value(type)
		switch (m_Sqldata.gettype() & ~1) {
		case 384:
		case 388:	// char fixed length(size)
		case 452:	// nchar 
			
			bb = format.getBytes((String)m_Value);
			// If the encoded bytes exceed the column size, DBDataTruncation is thrown instead of
			// cutting the value. A shorter value is padded to exactly getsize() bytes.
			len=m_Sqldata.getsize() - bb.length;
			if(len < 0) {
				// Data truncation detected
				throw new DBDataTruncation(bb.length);
			}
			out.write(bb);	// Write actual value
			if(len > 0) {
				// Need to pad it
				bb = format.getBytes("", len);
				out.write(bb);
			}
			break;
			
		case 392:
			// convert the java format(1999-12-24 12:12:33.123) to datacom format(1999-12-24-12.12.33.123000)
			m_Value = toDatacomTimestamp( (String) m_Value);
			format.writeBytes(out, (String)m_Value, m_Sqldata.getsize());
			break;
			
		case 436:
		case 438:
			// Synonyms for Zoned Decimal
			out.write(toZonedDecimal((BigDecimal)m_Value, format) );
			break;
			
		case 448:
		case 456:
			// Varchar
			out.writeShort((short)((String)m_Value).length());
			bb = format.getBytes((String)m_Value);
			len=m_Sqldata.getsize() - bb.length;
			if(len < 0) {
				// Data truncation detected
				throw new DBDataTruncation(bb.length);
			}
			out.write(bb);	// Write actual value
			if (len > 0) {
				// Need to pad it
				bb = format.getBytes("", len);
				out.write(bb);
			}
			break;
			
		case 464:
		case 472:
			// D/Vargraphic
			out.writeShort((short)((String)m_Value).length());
			bb = format.getBytes((String)m_Value);
			len=m_Sqldata.getsize() - bb.length;
			if(len < 0) {
				// Data truncation detected
				throw new DBDataTruncation(bb.length);
			}
			out.write(bb);	// Write actual value
			if (len > 0) {
				// Need to pad it
				bb = format.getBytes("", len);
				out.write(bb);
			}
			break;
			
		case 468:
			// NULL terminated D/Vargraphic
			bb = format.getBytes((String)m_Value);
			// This size counts 2 bytes per character, so size 10 allows 20 bytes. Any shortfall is
			// filled with zero bytes.
			len=(m_Sqldata.getsize() * 2) - bb.length;
			if(len < 0) {
				// Data truncation detected
				throw new DBDataTruncation(bb.length);
			}
			out.write(bb);	// Write actual value
			if (len > 0) {
				// Need to pad it
				out.write(new byte[len]);
			}
			break;
			
		case 466:
			// NULL terminated D/Vargraphic(Binary passthrough)
			bb = (byte[])m_Value;
			len=(m_Sqldata.getsize() * 2) - bb.length;
			if(len < 0) {
				// Data truncation detected
				throw new DBDataTruncation(bb.length);
			}
			out.write(bb);	// Write actual value
			if (len > 0) {
				// Need to pad it
				out.write(new byte[len]);
			}
			break;
			
		case 462:
			// DVargraphic(Binary passthrough)
			bb = (byte[])m_Value;
			len=(m_Sqldata.getsize() * 2) - bb.length;
			if(len < 0) {
				// Data truncation detected
				throw new DBDataTruncation(bb.length);
			}
			out.write(bb);	// Write actual value
			if (len > 0) {
				// Need to pad it
				out.write(new byte[len]);
			}
			break;
			
		case 480:
			// Double float
			out.writeDouble((Double)m_Value);
			break;
			
		// Both codes share one encoder. toPackedDecimal chooses sign nibble 15 for 486.
		case 486:
			// Unsigned Packed Decimal
		case 484:
			// Packed Decimal
			out.write(toPackedDecimal((BigDecimal)m_Value) );
			break;
			
		case 496:
			// Integer
			out.writeInt((Integer)m_Value);
			break;
			
		case 500:
			// Small Integer
			out.writeShort(((Integer)m_Value).shortValue());
			break;
			
		default:
			throwSqlvarException();
		}
	}
	
	/**
	 * The last byte of a zoned decimal carries the sign. Zone nibbles A and E become C (positive)
	 * and B becomes D (negative) before the conversion to characters.
	 */
	private BigDecimal toBigDecimal(byte[] str, NativeFormat format) throws IOException {
		
		// make the null char into a valid EBCDIC char
		int i = str.length-1;
		switch(str[i] & 0xF0) {
		case 0xA0:
		case 0xe0:
			str[i] = (byte) ((byte) 0xc0|(str[i] & 0x0f)); // positive sign
			break;
		case 0xb0:
			str[i] = (byte) ((byte) 0xd0|(str[i] & 0x0f)); // negative sign
			break;
		}
		
		// Convert the byte array to a character string
		String sb = format.getString(str);
		
		char[] ca = sb.toCharArray();
		
		// Check for the sign byte
		m_minus = false;
		i = ca.length-1;  // Sign byte is last
		// Here the last character maps to a digit and a sign: '{' and 'A'..'I' give positive 0..9,
		// and '}' and 'J'..'R' give negative 0..9. A plain digit is positive, and any other
		// character throws.
		switch(ca[i]){
		case 0x7b:	// ASCII + zero
			// 0x7b & 0x30 = 0x30, which is '0'.
			ca[i] &= 0x30;
			break;
		case ' ':	// negative digits with zone nibble 2
			m_minus = true;
			ca[i] = '0';
			break;
		case '!':
			m_minus = true;
			ca[i] = '1';
			break;
		case '"':
			m_minus = true;
			ca[i] = '2';
			break;
		case '#':
			m_minus = true;
			ca[i] = '3';
			break;
		case '$':
			m_minus = true;
			ca[i] = '4';
			break;
		case '%':
			m_minus = true;
			ca[i] = '5';
			break;
		case '&':
			m_minus = true;
			ca[i] = '6';
			break;
		case '\'':
			m_minus = true;
			ca[i] = '7';
			break;
		case '(':
			m_minus = true;
			ca[i] = '8';
			break;
		case ')':
			m_minus = true;
			ca[i] = '9';
			break;
		case 'A':
			ca[i] = '1';  // ASCII 1
			break;
		case 'B':
			ca[i] = '2';  // ASCII 2
			break;
		case 'C':
			ca[i] = '3';  // ASCII 3
			break;
		case 'D':
			ca[i] = '4';  // ASCII 4
			break;
		case 'E':
			ca[i] = '5';  // ASCII 5
			break;
		case 'F':
			ca[i] = '6';  // ASCII 6
			break;
		case 'G':
			ca[i] = '7';  // ASCII 7
			break;
		case 'H':
			ca[i] = '8';  // ASCII 8
			break;
		case 'I':
			ca[i] = '9';  // ASCII 9
			break;
		case 'J':
			m_minus = true;
			ca[i] = '1';  // ASCII -1
			break;
		case 'K':
			m_minus = true;
			ca[i] = '2';  // ASCII -2
			break;
		case 'L':
			m_minus = true;
			ca[i] = '3';  // ASCII -3
			break;
		case 'M':
			m_minus = true;
			ca[i] = '4';  // ASCII -4
			break;
		case 'N':
			m_minus = true;
			ca[i] = '5';  // ASCII -5
			break;
		case 'O':
			m_minus = true;
			ca[i] = '6';  // ASCII -6
			break;
		case 'P':
			m_minus = true;
			ca[i] = '7';  // ASCII -7
			break;
		case 'Q':
			m_minus = true;
			ca[i] = '8';  // ASCII -8
			break;
		case 'R':
			m_minus = true;
			ca[i] = '9';  // ASCII -9
			break;
		case '}':
			m_minus = true;
			ca[i] = '0'; // ASCII -0
			break;
		case (char)0x80:
			m_minus = true;
			ca[i] = '0';  // ASCII 0 with sign
			break;
		case (char) 0x81:
			m_minus = true;
			ca[i] = '1';
			break;
		case (char)0x82:
			m_minus = true;
			ca[i] = '2';
			break;
		case (char)0x83:
			m_minus = true;
			ca[i] = '3';
			break;
		case (char)0x84:
			m_minus = true;
			ca[i] = '4';
			break;
		case (char)0x85:
			m_minus = true;
			ca[i] = '5';
			break;
		case (char)0x86:
			m_minus = true;
			ca[i] = '6';
			break;
		case (char)0x87:
			m_minus = true;
			ca[i] = '7';
			break;
		case (char)0x88:
			m_minus = true;
			ca[i] = '8';
			break;
		case (char)0x89:
			m_minus = true;
			ca[i] = '9';
			break;
			
		case '0':
		case '1':
		case '2':
		case '3':
		case '4':
		case '5':
		case '6':
		case '7':
		case '8':
		case '9':
			break;
		default:
			throw new IOException("Invalid zoned decimal value");
		}
		
		return toBigDecimal(new String(ca));
	}
	
	/**
	 * Each byte holds two digit nibbles, except the last, which holds one digit and the sign. So n
	 * bytes give 2n-1 digits: 3 bytes give 5 digits. Sign nibble D or B means negative.
	 */
	private BigDecimal toBigDecimal(byte[] str) {
		
		char[] ca = new char[str.length*2-1];
		int i = str.length - 1; // Sign byte is last
		int sign = str[i] & 0x0f;
		m_minus = (sign == 0x0d || sign == 0x0b);
		
		ca[ca.length-1] = (char)(((str[i] & 0xf0) >> 4 ) + '0');
		
		for(int j = 0, k = 0; k < i; k++) {
			ca[j++] = (char)(((str[k] & 0xf0) >> 4 ) + '0');
			ca[j++] = (char)(((str[k] & 0x0f) >> 0 ) + '0');
		}
		
		return toBigDecimal(new String(ca));
	}
	
	
	private BigDecimal toBigDecimal(String str) {
		
		// The decimal point goes scale digits from the right: "12345" at scale 2 becomes "123.45".
		// The sign comes from m_minus, which the caller must have set first.
		if(m_Sqldata.getscale() > 0) {
			// Reformat the bigdecimal to scale
			int l_pos = str.length();
			int r_pos = l_pos - m_Sqldata.getscale();
			str =  new StringBuffer(
				str.substring(0,r_pos))
				.append(".")
				.append(str.substring(r_pos,l_pos))
				.toString();
		}
		
		if(m_minus) {
			str = new StringBuffer("-").append(str).toString();
		}
		
		return new BigDecimal(str);
	}
	
	
	
	private byte[] toZonedDecimal(BigDecimal bd, NativeFormat format) throws UnsupportedEncodingException, DBDataTruncation {
		String str = toString(bd);
		char[] ca = str.toCharArray();
		int i = ca.length - 1;  // Sign byte is last
		// The last digit becomes a sign character. For example, -123 is written as "12L" and +120
		// as "12{", before padding.
		if(m_minus) {
			if(ca[i] == '0') {
				ca[i] = 0x7d; //}
			} else {
				ca[i] = (char)(0x4a  + (ca[i] - '1'));
			}
		} else {
			if(ca[i] == '0') {
				ca[i] = 0x7b; //{
			} else {
				ca[i] = (char)(0x41  + (ca[i] - '1'));
			}
		}
		
		str = new String(ca);
		
		return format.getBytes(str);
	}
	
	
	private byte[] toPackedDecimal(BigDecimal bd) throws DBDataTruncation {
		// Nibble to byte
		String str = toString(bd);
		// Must have an odd string length
		if(str.length()%2 == 0) {
			str = new StringBuffer("0").append(str).toString();
		}
		char[] ca = str.toCharArray();
		byte [] ba = new byte[ca.length/2 + 1];
		
		int i = ba.length-1;  // Sign last byte
		
		// Set sign in last byte
		int sign = (m_minus)? 13: 12;  // Nibble
		// Type 486 always gets sign 15, even when the value is negative.
		if ((m_Sqldata.gettype() & ~1) == 486 )  sign = 15; // Unsigned PAC-Decimal
		ba[i] = (byte)( (( ca[ca.length - 1] - '0') << 4) + sign);
		
		
		// Start nibbling
		for(int j = 0, k = 0; k < i; k++ ) {
			ba[k] = (byte)( (( ca[j++] - '0') << 4) + (ca[j++] - '0') );
		}
		
		return ba;
	}
	
	
	private String toString(BigDecimal bd) throws DBDataTruncation {
		bd.toString();
		// Reset the scale
		try {
			// setScale without rounding throws when digits would be lost, for example 1.234 at
			// scale 2. That case is reported as DBDataTruncation.
			bd = bd.setScale(m_Sqldata.getscale());
		} catch(ArithmeticException ae1) {
			throw new DBDataTruncation();
		}
		// Get the plain string
		String str = bd.toPlainString();
		
		// Check for a negative value and strip off sign
		m_minus = (str.charAt(0) == '-');
		if(m_minus) {
			str = str.substring(1);
		}
		
		int l_pos = str.length();
		int r_pos = bd.scale();
		
		// Strip of any decimal point
		if(r_pos > 0) {
			r_pos =  l_pos - r_pos - 1; // Remember the dec place
			str =  new StringBuffer(
				str.substring(0,r_pos))
				.append(str.substring(r_pos + 1,l_pos))
				.toString();
		}
		
		// Pad the left with zeros to the precision
		l_pos = str.length();
		// Left-pads to the precision: "12345" at precision 7 becomes "0012345". The template
		// supplies at most 31 zeros, and a longer value is not shortened.
		if(l_pos < m_Sqldata.getprecision()) {
			r_pos = m_Sqldata.getprecision() - l_pos;
			// Create a string of zeros
			str = new StringBuffer(
				"0000000000000000000000000000000".substring(0,r_pos))
				.append(str).toString(); 
		} else if(l_pos > m_Sqldata.getprecision()) {
			throw new DBDataTruncation();
		}
		return str;
	}
	
	/**
	 * Only positions 10, 13 and 16 change. "1998-12-15-12.13.03.673105" becomes "1998-12-15
	 * 12:13:03.673105", and the fractional part is kept.
	 */
	public static String toJdbcTimestamp(String x) {
		// convert the datacom format(1999-12-24-12.12.33.123000) to java format(1999-12-24 12:12:33.123000)
		char[] cs = x.toCharArray();
		
		// reset the non digit char
		cs[10] = ' '; cs[13] = ':'; cs[16] = ':';
		
		return (new String(cs));
	}
	
	public static String toDatacomTimestamp(String x) {
		// convert the java format(1999-12-24 12:12:33.123) to datacom format(1999-12-24-12.12.33.123000)
		
		// default timestamp template
		char[] cd = "0000-00-00-00.00.00.000000".toCharArray();
		
		// only use the first 26 characters
		int length = x.length();
		
		// Input is cut to 26 characters, and shorter input keeps the template's zeros. "1999-12-24
		// 12:12:33.123" becomes "1999-12-24-12.12.33.123000".
		if(length > 26) {
			length = 26;
		}
		x.getChars(0, length, cd, 0);
		
		// reset the non digit char
		cd[10] = '-'; cd[13] = '.'; cd[16] = '.';
		
		return (new String(cd));
	}
	
	public final java.lang.Object getValue () {
		return m_Value;
	}
	
	public final void setValue (java.lang.Object value) {
		this.m_Value = value;
	}
	public final Sqldata getSqldata () {
		return m_Sqldata;
	}
	
	public boolean isNull() {
		// This is true only when the flag is set and no value is held. writeNative writes a null
		// when either one holds.
		if (m_null && m_Value==null) {
			return true;
		} else {
			return false;
		}
	}
	
	public void setNull(boolean isNull) {
		
		m_null = isNull;
	}
	
	/**
	 * Helper function: throw snapable exception
	 */
	private void throwSqlvarException() throws IOException {
		
		// The descriptor is snapped before the exception so it can be inspected afterwards.
		m_Sqldata.snap();
		throw new IOException("Invalid SQL column descriptor" + "in Sqlvariable(throwSqlvarException)");
	}
}
