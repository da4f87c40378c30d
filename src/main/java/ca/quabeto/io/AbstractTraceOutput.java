package ca.quabeto.io;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;

//---------------------------------------------------------------------------
//	NAME:
//		AbstractTraceOutput
//
//	ABSTRACT:
//      Class representing a trace output destination.
//
//	LANGUAGE:
//		Java
//---------------------------------------------------------------------------
public abstract
class AbstractTraceOutput implements TraceOutput
{

	//-------------------------------------------------------------------------
	// Attributes
	//-------------------------------------------------------------------------
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	private static final FieldPosition dateField = new FieldPosition(3);
	/**
	 * Static, so one product prefix is shared by every trace output.
	 */
	protected static String product = "";
	protected boolean identify = false;
	protected StringBuffer line = new StringBuffer(192);

	//---------------------------------------------------------------------------
	// Method:
	//		println(o)
	// Description:
	//		trace with standard formatting.
	// Input Parameters:
	//		>		o			The Object to print.
	// Output Parameters:
	//		>		none
	// Return Value:
	//		none
	//---------------------------------------------------------------------------
	public void println(Object o)
	{
		// String.valueOf turns a null object into the text "null" instead of throwing.
		println(String.valueOf(o));
	}

	//---------------------------------------------------------------------------
	// Method:
	//		format(s)
	// Description:
	//	Add standard product, date, time and thread formatting to a
	//	line of trace.
	// Input Parameters:
	//		> s			String to trace.
	// Output Parameters:
	//		>		none
	// Return Value:
	//		standard formatted string
	//---------------------------------------------------------------------------
	protected String format(String s)
	{
		// When identify is false, the text is returned unchanged. Otherwise it gets the product,
		// time and thread prefix.
		if (identify)
		{
			Date date = new Date();
			// The one line buffer is reused, so it is cleared first on every call.
			line.setLength(0);
			line.append(product);
			synchronized (dateFormat)
			{
				dateFormat.format(date, line, dateField);
			}
			line.append(" T:");
			String tn = Thread.currentThread().getName();
			line.append(tn);
			line.append(' ');
			// Thread names are padded to 16 characters so messages line up. "main" gets 1 + 12
			// spaces, and names of 16 characters or more get a single space.
			int pad = 16 - tn.length();
			for (int i = 0; i < pad; i++)
			{
				line.append(' ');
			}
			line.append(s);
			s = line.toString();
		}
		return s;
	}
}
