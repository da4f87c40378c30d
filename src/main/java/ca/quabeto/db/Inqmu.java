package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;

import java.lang.reflect.Field;

/**
 * Native structure processing class.<br>
 * 
 * @see ca.quabeto.io.NativeObject
 */
public class Inqmu extends NativeObject
{
	/**
	 * Native length.
	 */
	private static final int LENGTH = 71;
	/**
	 * These widths size the char arrays built in the constructor. Each setter pads or cuts its
	 * input to exactly this many characters, and the substring ranges in the constructor must
	 * agree with them.
	 */
	private static final int LENGTH_LCLNODE = 8;
	private static final int LENGTH_RMTNODE = 8;
	private static final int LENGTH_RMTMUFNM = 8;
	private static final int LENGTH_RMTRUN = 4;
	private static final int LENGTH_MUFCXXNM = 8;
	private static final int LENGTH_MUFJOBNM = 8;
	private static final int LENGTH_RSRVD = 8;

	/**
     * Accessor method to extract object fields.
     * 
     * @exception java.lang.IllegalAccessException
     * @param  f  Field object defining field type.
     * @return  Object for field specified.
     */
    protected Object			get(Field f) throws IllegalAccessException
								{
									// Field.get is called from inside this class, so Java access
									// checks let it read the private fields below.
									return f.get(this);
								}

	/**
	 * Command trace.
	 */
	public void			snap()
						{
							super.snap();
						}

    /**
     * Return length of object when Native format specified.
     * 
     * @param fmt Native format specification.
     * @return  Length value.
     */
	public final int	length(NativeFormat fmt)
						{
							// The length is fixed and does not depend on the native format passed
							// in.
							return LENGTH;
						}

	private short m_dddbid;
	private short m_ddddbid;
	private char m_sqlavail;
	private char[] m_lclnode;
	private char[] m_rmtnode;
	private char[] m_rmtmufnm;
	private char[] m_rmtrun;
	private char m_db2t;
	private char m_sc4rffu;
	private char m_sc5rffu;
	private char m_sc6rffu;
	private char m_dbmlsec;
	private char[] m_mufcxxnm;
	private char[] m_mufjobnm;
	private char m_svcnum;
	private char m_subid;
	private char m_shiftout;
	private char m_shiftin;
	private char m_chardef;
	private char m_language;
	private char[] m_rsrvd;

    // Copyright
    private static final String Copyright = "/* Copyright (c) Example Vendor. All rights reserved. ";

	/**
	 * Inqmu string constructor.
	 * 
	 * @param data Native string form of the structure.
	 */
	public Inqmu(String data)
	{
		super();
		int i = 0;
		int j = 0;
		// The arrays must exist before the setters run, because the setters write into them by
		// index.
		m_lclnode = new char[LENGTH_LCLNODE];
		m_rmtnode = new char[LENGTH_RMTNODE];
		m_rmtmufnm = new char[LENGTH_RMTMUFNM];
		m_rmtrun = new char[LENGTH_RMTRUN];
		m_mufcxxnm = new char[LENGTH_MUFCXXNM];
		m_mufjobnm = new char[LENGTH_MUFJOBNM];
		m_rsrvd = new char[LENGTH_RSRVD];
		// Little-endian short at offset 0
		i = (int) data.charAt(0);
		j = (int) data.charAt(1);
		// Each char is taken as one byte, low byte first. For example, chars 0x34 then 0x12 give
		// 0x1234 = 4660. The short cast keeps only 16 bits, so a high char of 0x80 or more yields
		// a negative value: 0x00, 0x80 gives -32768.
		setdddbid((short) ((j << 8) + (i << 0)));
		// Little-endian short at offset 2
		i = (int) data.charAt(2);
		j = (int) data.charAt(3);
		// This uses the same low-then-high order as the first short, read from chars 2 and 3.
		setddddbid((short) ((j << 8) + (i << 0)));
		// After the two shorts, single-char fields are read straight from their fixed offsets.
		setsqlavail(data.charAt(4));
		// The substring end index is exclusive, so 5..13 gives 8 chars, matching LENGTH_LCLNODE.
		// Input shorter than 68 chars makes charAt or substring throw
		// StringIndexOutOfBoundsException.
		setlclnode(data.substring(5, 13));
		setrmtnode(data.substring(13, 21));
		setrmtmufnm(data.substring(21, 29));
		// This field is 4 chars wide (29..33), unlike the 8-char names around it, and matches
		// LENGTH_RMTRUN.
		setrmtrun(data.substring(29, 33));
		setdb2t(data.charAt(33));
		setsc4rffu(data.charAt(34));
		setsc5rffu(data.charAt(35));
		setsc6rffu(data.charAt(36));
		setdbmlsec(data.charAt(37));
		// The remaining names start at 38, after the five single-char fields at 33..37.
		setmufcxxnm(data.substring(38, 46));
		setmufjobnm(data.substring(46, 54));
		setsvcnum(data.charAt(54));
		setsubid(data.charAt(55));
		setshiftout(data.charAt(56));
		setshiftin(data.charAt(57));
		setchardef(data.charAt(58));
		setlanguage(data.charAt(59));
		// The last field ends at index 67, so characters from 68 on are never read.
		setrsrvd(data.substring(60, 68));
	}


	/**
	 * Set and dddbid value.
	 * 
	 * @param id Value to set dddbid to.
	 */
	protected void			setdddbid(short id)
							{
								m_dddbid = id;
							}

	/**
	 * Return dddbid value (See: <a href="#setdddbid">setdddbid</a>).
	 * 
	 * @see #setdddbid
	 */
	protected final short		getdddbid( )
							{
								return m_dddbid;
							}

	/**
	 * Set and ddddbid value.
	 * 
	 * @param id Value to set ddddbid to.
	 */
	protected void			setddddbid(short id)
							{
								m_ddddbid = id;
							}

	/**
	 * Return ddddbid value (See: <a href="#setddddbid">setddddbid</a>).
	 * 
	 * @see #setddddbid
	 */
	protected final short		getddddbid( )
							{
								return m_ddddbid;
							}

	/**
	 * Set and sqlavail value.
	 * 
	 * @param in Value to set sqlavail to.
	 */
	protected void			setsqlavail(char in)
							{
								m_sqlavail = in;
							}

	/**
	 * Return sqlavail value (See: <a href="#setsqlavail">setsqlavail</a>).
	 * 
	 * @see #setsqlavail
	 */
	protected final char		getsqlavail( )
							{
								return m_sqlavail;
							}
	/**
	 * Set and lclnode value.
	 * 
	 * @param string Value to set lclnode to.
	 */
	protected void setlclnode(String string)
	{
		int i = 0;
		// The loop always fills all 8 positions. Shorter input is padded with '\0' and longer
		// input is cut. For example, "ABC" becomes A, B, C and then five zeros. A null string
		// throws NullPointerException at string.length().
		for (i = 0; i < LENGTH_LCLNODE; i++)
		{
			if (i < string.length())
				m_lclnode[i] = string.charAt(i);
			else
				m_lclnode[i] = '\000';
		}
	}

	/**
	 * Return lclnode value (See: <a href="#setlclnode">setlclnode</a>).
	 * 
	 * @see #setlclnode
	 */
	protected final String getlclnode()
	{
		// The result always has the full array length, including any trailing '\0' padding.
		return String.copyValueOf(m_lclnode);
	}

	/**
	 * Set and rmtnode value.
	 * 
	 * @param string Value to set rmtnode to.
	 */
	protected void setrmtnode(String string)
	{
		int i = 0;
		// This uses the same pad-or-cut rule as setlclnode, to 8 chars.
		for (i = 0; i < LENGTH_RMTNODE; i++)
		{
			if (i < string.length())
				m_rmtnode[i] = string.charAt(i);
			else
				m_rmtnode[i] = '\000';
		}
	}

	/**
	 * Return rmtnode value (See: <a href="#setrmtnode">setrmtnode</a>).
	 * 
	 * @see #setrmtnode
	 */
	protected final String getrmtnode()
	{
		return String.copyValueOf(m_rmtnode);
	}

	/**
	 * Set and rmtmufnm value.
	 * 
	 * @param string Value to set rmtmufnm to.
	 */
	protected void setrmtmufnm(String string)
	{
		int i = 0;
		// This uses the same pad-or-cut rule as setlclnode, to 8 chars.
		for (i = 0; i < LENGTH_RMTMUFNM; i++)
		{
			if (i < string.length())
				m_rmtmufnm[i] = string.charAt(i);
			else
				m_rmtmufnm[i] = '\000';
		}
	}

	/**
	 * Return rmtmufnm value (See: <a href="#setrmtmufnm">setrmtmufnm</a>).
	 * 
	 * @see #setrmtmufnm
	 */
	protected final String getrmtmufnm()
	{
		return String.copyValueOf(m_rmtmufnm);
	}

	/**
	 * Set and rmtrun value.
	 * 
	 * @param string Value to set rmtrun to.
	 */
	protected void setrmtrun(String string)
	{
		int i = 0;
		// This uses the same pad-or-cut rule, but to only 4 chars.
		for (i = 0; i < LENGTH_RMTRUN; i++)
		{
			if (i < string.length())
				m_rmtrun[i] = string.charAt(i);
			else
				m_rmtrun[i] = '\000';
		}
	}

	/**
	 * Return rmtrun value (See: <a href="#setrmtrun">setrmtrun</a>).
	 * 
	 * @see #setrmtrun
	 */
	protected final String getrmtrun()
	{
		return String.copyValueOf(m_rmtrun);
	}

	/**
	 * Set and db2t value.
	 * 
	 * @param in Value to set db2t to.
	 */
	protected void			setdb2t(char in)
							{
								m_db2t = in;
							}

	/**
	 * Return db2t value (See: <a href="#setdb2t">setdb2t</a>).
	 * 
	 * @see #setdb2t
	 */
	protected final char		getdb2t( )
							{
								return m_db2t;
							}

	/**
	 * Set and sc4rffu value.
	 * 
	 * @param in Value to set sc4rffu to.
	 */
	protected void			setsc4rffu(char in)
							{
								m_sc4rffu = in;
							}

	/**
	 * Return sc4rffu value (See: <a href="#setsc4rffu">setsc4rffu</a>).
	 * 
	 * @see #setsc4rffu
	 */
	protected final char		getsc4rffu( )
							{
								return m_sc4rffu;
							}

	/**
	 * Set and sc5rffu value.
	 * 
	 * @param in Value to set sc5rffu to.
	 */
	protected void			setsc5rffu(char in)
							{
								m_sc5rffu = in;
							}

	/**
	 * Return sc5rffu value (See: <a href="#setsc5rffu">setsc5rffu</a>).
	 * 
	 * @see #setsc5rffu
	 */
	protected final char		getsc5rffu( )
							{
								return m_sc5rffu;
							}

	/**
	 * Set and sc6rffu value.
	 * 
	 * @param in Value to set sc6rffu to.
	 */
	protected void			setsc6rffu(char in)
							{
								m_sc6rffu = in;
							}

	/**
	 * Return sc6rffu value (See: <a href="#setsc6rffu">setsc6rffu</a>).
	 * 
	 * @see #setsc6rffu
	 */
	protected final char		getsc6rffu( )
							{
								return m_sc6rffu;
							}

	/**
	 * Set and dbmlsec value.
	 * 
	 * @param in Value to set dbmlsec to.
	 */
	protected void			setdbmlsec(char in)
							{
								m_dbmlsec = in;
							}

	/**
	 * Return dbmlsec value (See: <a href="#setdbmlsec">setdbmlsec</a>).
	 * 
	 * @see #setdbmlsec
	 */
	protected final char		getdbmlsec( )
							{
								return m_dbmlsec;
							}

	/**
	 * Set and mufcxxnm value.
	 * 
	 * @param string Value to set mufcxxnm to.
	 */
	protected void setmufcxxnm(String string)
	{
		int i = 0;
		// This uses the same pad-or-cut rule as setlclnode, to 8 chars.
		for (i = 0; i < LENGTH_MUFCXXNM; i++)
		{
			if (i < string.length())
				m_mufcxxnm[i] = string.charAt(i);
			else
				m_mufcxxnm[i] = '\000';
		}
	}

	/**
	 * Return mufcxxnm value (See: <a href="#setmufcxxnm">setmufcxxnm</a>).
	 * 
	 * @see #setmufcxxnm
	 */
	protected final String getmufcxxnm()
	{
		return String.copyValueOf(m_mufcxxnm);
	}

	/**
	 * Set and mufjobnm value.
	 * 
	 * @param string Value to set mufjobnm to.
	 */
	protected void setmufjobnm(String string)
	{
		int i = 0;
		// This uses the same pad-or-cut rule as setlclnode, to 8 chars.
		for (i = 0; i < LENGTH_MUFJOBNM; i++)
		{
			if (i < string.length())
				m_mufjobnm[i] = string.charAt(i);
			else
				m_mufjobnm[i] = '\000';
		}
	}

	/**
	 * Return mufjobnm value (See: <a href="#setmufjobnm">setmufjobnm</a>).
	 * 
	 * @see #setmufjobnm
	 */
	protected final String getmufjobnm()
	{
		return String.copyValueOf(m_mufjobnm);
	}

	/**
	 * Set and svcnum value.
	 * 
	 * @param in Value to set svcnum to.
	 */
	protected void			setsvcnum(char in)
							{
								m_svcnum = in;
							}

	/**
	 * Return svcnum value (See: <a href="#setsvcnum">setsvcnum</a>).
	 * 
	 * @see #setsvcnum
	 */
	protected final char		getsvcnum( )
							{
								return m_svcnum;
							}

	/**
	 * Set and subid value.
	 * 
	 * @param in Value to set subid to.
	 */
	protected void			setsubid(char in)
							{
								m_subid = in;
							}

	/**
	 * Return subid value (See: <a href="#setsubid">setsubid</a>).
	 * 
	 * @see #setsubid
	 */
	protected final char		getsubid( )
							{
								return m_subid;
							}

	/**
	 * Set and shiftout value.
	 * 
	 * @param in Value to set shiftout to.
	 */
	protected void			setshiftout(char in)
							{
								m_shiftout = in;
							}

	/**
	 * Return shiftout value (See: <a href="#setshiftout">setshiftout</a>).
	 * 
	 * @see #setshiftout
	 */
	protected final char		getshiftout( )
							{
								return m_shiftout;
							}

	/**
	 * Set and shiftin value.
	 * 
	 * @param in Value to set shiftin to.
	 */
	protected void			setshiftin(char in)
							{
								m_shiftin = in;
							}

	/**
	 * Return shiftin value (See: <a href="#setshiftin">setshiftin</a>).
	 * 
	 * @see #setshiftin
	 */
	protected final char		getshiftin( )
							{
								return m_shiftin;
							}

	/**
	 * Set and chardef value.
	 * 
	 * @param in Value to set chardef to.
	 */
	protected void			setchardef(char in)
							{
								m_chardef = in;
							}

	/**
	 * Return chardef value (See: <a href="#setchardef">setchardef</a>).
	 * 
	 * @see #setchardef
	 */
	protected final char		getchardef( )
							{
								return m_chardef;
							}

	/**
	 * Set and language value.
	 * 
	 * @param in Value to set language to.
	 */
	protected void			setlanguage(char in)
							{
								m_language = in;
							}

	/**
	 * Return language value (See: <a href="#setlanguage">setlanguage</a>).
	 * 
	 * @see #setlanguage
	 */
	protected final char		getlanguage( )
							{
								return m_language;
							}

	/**
	 * Set and rsrvd value.
	 * 
	 * @param string Value to set rsrvd to.
	 */
	protected void setrsrvd(String string)
	{
		int i = 0;
		// This uses the same pad-or-cut rule as setlclnode, to 8 chars.
		for (i = 0; i < LENGTH_RSRVD; i++)
		{
			if (i < string.length())
				m_rsrvd[i] = string.charAt(i);
			else
				m_rsrvd[i] = '\000';
		}
	}

	/**
	 * Return rsrvd value (See: <a href="#setrsrvd">setrsrvd</a>).
	 * 
	 * @see #setrsrvd
	 */
	protected final String getrsrvd()
	{
		return String.copyValueOf(m_rsrvd);
	}
}
