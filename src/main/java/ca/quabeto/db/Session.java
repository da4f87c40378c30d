/*
 * Drives one server connection through a Node: each operation builds or fills a request block
 * holding an attach, an Sqlca and an Sqlwa, sets the Sqlwa (and any Sqlda) offsets from the
 * NativeFormat lengths of the blocks ahead of them, sends it with DBCall, and turns a rejected
 * sqlcode into an exception. connect must run first, since it stores the authid, plan, version,
 * release and Inqmu data that later requests copy into their Sqlca or read back. disconnect ends
 * the sequence, and the synchronized server calls keep one request at a time on a session.
 */
package ca.quabeto.db;

import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.TraceObject;

import java.lang.reflect.Field;
import java.util.Hashtable;

/**
 * The Session class represents a connection to a DataCom server.
 */
public class Session extends TraceObject
{
	/* Size of the AUTHID returned by OPENP */
	private static final short MAX_AUTHID             = 18;
	/* Size of the PLAN returned by OPENP */
	private static final short MAX_PLAN               = 18;
	/* Size of the value returned by INQMU */
	private static final short MAX_INQMU              = 71;
	/**
	 * Sqlcode that disconnect accepts from QDELP as well as zero, so deleting a plan that is not
	 * found does not stop the CLOSE and disconnect steps.
	 */
	private static final short SQL_124_PLAN_NOT_FOUND = -124;

    /**
     * Type codes handed to Sqlwavar.settype; of these, only HOSTQC is used in this class, for the
     * fixed-size text fields that OPENP and INQMU fill.
     */
    public static final short HOSTSI = 500;
    public static final short HOSTLI = 496;
    public static final short HOSTFL = 480;
    public static final short HOSTQC = 452;
    public static final short HOSTNU = 436;
	public static final short HOSTGR = 468;
	public static final short HOSTDE = 484;
	public static final short HOSTDT = 384;
	public static final short HOSTTM = 388;
	public static final short HOSTTS = 392;
	public static final short HOSTVC = 448;
	public static final short HOSTVCL = 456;
	public static final short HOSTNUU = 438;
	public static final short HOSTVGR = 464;
	public static final short HOSTLVGR = 472;
	public static final short HOSTDEU = 486;
	public static final short HOSTFB = 466;
	public static final short HOSTVFB = 462;
	public static final short HOSTLVFB = 470;
    
	/**
	 * Every request goes through this node, so all server traffic for the session shares one
	 * channel.
	 */
	private Node   m_Node;
	/**
	 * Filled only by connect from the INQMU reply; getcatalog and getreadOnly read it, so calling
	 * them before a successful connect throws NullPointerException.
	 */
	private Inqmu  m_Inqmu;
	/**
	 * Version and release start null and are set by connect from the OPENP reply; the requests
	 * that build or fill an Sqlca copy them into it.
	 */
	public String  m_release;
	public String  m_version;
	/**
	 * Authid and plan name come back from OPENP and are stamped into the Sqlca of each later
	 * request, so they stay null until connect succeeds.
	 */
	private String m_authid;
	private String m_planname;
	private int    m_autocommit;
	private int    m_numsqldas;
	private int    m_StmtNum;
	@SuppressWarnings("unused")
	private int    m_DeclStmtNum;
	@SuppressWarnings("unused")
	private int    m_OpenStmtNum;
	@SuppressWarnings("unused")
	private int    m_FetchStmtNum;
	@SuppressWarnings("unused")
	private int    m_CloseStmtNum;
	/**
	 * Reset to false at the start of connect and set true only once the caller's first block
	 * returns sqlcode zero.
	 */
	private boolean m_passwordChanged;
	
	/**
	 * Timeout for the commands this class builds itself; it defaults to 0, and executeImmediate
	 * takes its own value instead.
	 */
	private int m_timeout;
	
	public Session(Node n)
	{
		m_Node = n;
	}
	
	/**
	 * Reflective read of a field on this instance; since the call is made from inside Session,
	 * Java access checks let it read Session's own private fields.
	 */
	protected Object get(Field f) throws IllegalAccessException {
		return f.get(this);
	}
	
	/**
	 * This method commits the current unit of work on DataCom. 
	 * @param attach
	 * @throws DBIOException
	 * @throws DBSQLException
	 */
	public synchronized void commit(Attach attach)
	throws DBIOException,DBSQLException
	{
		// Evaluated before building the string, so the concatenation cost is paid only while
		// tracing is on.
		if (trace(trace))
		{
			trace("commit()");
		}
		
		Sqlca	         sqlca = null ;
		Sqlwa	         sqlwa = null;
		DBStatement	     stmt = null;
		Querytimeout	 querytimeout = null;
		Wdbsqle	         wdbblk = null;
		
		try
		{
			sqlca = new Sqlca();
			sqlca.setversion(m_version);
			sqlca.setrelease(m_release);
			sqlca.setauthid(m_authid);
			sqlca.setplan(m_planname);

			sqlwa = new Sqlwa();
			sqlwa.setcommand("QEXEI");
 
			stmt = new DBStatement("COMMIT WORK");
			
			// The session-wide timeout, not a per-call value, governs the commit request.
			querytimeout = new Querytimeout(m_timeout);
					
			wdbblk = new Wdbsqle(attach, sqlca, sqlwa, stmt, null, querytimeout);
			
			NativeFormat fmt = new NativeFormat();
			// The Sqlwa offset base is the summed NativeFormat length of the block header, attach,
			// Sqlca and Sqlwa; the objects must already be in the block, so this runs after the
			// Wdbsqle is built and before DBCall.
			sqlwa.setupoffsets( wdbblk.length(fmt) +
					  wdbblk.getattach().length(fmt) +
					  sqlca.length(fmt) +
					  sqlwa.sqlwalength(fmt)
						);
			
			// Any I/O failure and any nonzero sqlcode below is caught by the outer handler, so
			// callers see every commit failure as a DBSQLException carrying the original text.
			try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBSQLException (e.toString()+"in Session(commit)");}
			
			sqlca = wdbblk.getsqlca();
			
			
			if ( (sqlca.getsqlcode() != 0))
			{
			    Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(commit)", s));
			}			
		}
		catch(Exception e)
		{
			throw( new DBSQLException( e.toString()+"in Session(commit)"));
		}
		sqlca = null ;
		sqlwa = null;
		stmt = null ;
		querytimeout = null;
		wdbblk = null ;
		
		return;
	}
	/**
	 * This method connects to DataCom, opens the plan and inquires the MUF. 
	 * @param wdbblk
	 * @throws DBIOException
	 * @throws DBSQLException
	 */
	public synchronized void connect(WDBblks wdbblk)
	throws DBIOException,DBSQLException 
	{
		if (trace(trace))
		{
			trace("connect("+wdbblk+")");
		}
		
		m_passwordChanged = false;
		
		// This first call sits outside the try, so a transport failure or nonzero sqlcode here
		// reaches the caller as a DBIOException rather than being wrapped.
		try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException(e.toString()+ "in Session(connect)");}
		
		Sqlca sqlca = wdbblk.getsqlca();
		
		if ( (sqlca.getsqlcode() != 0))
		{
			Integer i = new Integer(sqlca.getsqlcode());
			String s = i.toString();
			throw( new DBIOException( sqlca.geterr_msg()+"in Session(connect)",s));
		}			
		
		try
		{
			Sqlwavar[] sqlwavar = null;

			m_passwordChanged = true;
			
			// The same Sqlca is reused for OPENP, so it is cleared first to drop the status left
			// by the first call.
			sqlca.reset();

			// OPENP returns two fixed-length text fields, authid then plan, each MAX_AUTHID or
			// MAX_PLAN wide; the array order decides which value lands in which field below.
			sqlwavar = new Sqlwavar[2];
			sqlwavar[0] = new Sqlwavar();
			sqlwavar[1] = new Sqlwavar();

			sqlwavar[0].settype(HOSTQC);
			sqlwavar[0].setsize(MAX_AUTHID);
			sqlwavar[0].setdir("F");
			sqlwavar[1].settype(HOSTQC);
			sqlwavar[1].setsize(MAX_PLAN);
			sqlwavar[1].setdir("F");
			Sqlwa sqlwa = new Sqlwa(sqlwavar);
			
			sqlwa.setcommand("OPENP");
			Querytimeout querytimeout = new Querytimeout(m_timeout);
			Wdbsqle wdbblkW = new Wdbsqle(wdbblk.getattach(), sqlca, sqlwa, null, null, querytimeout);
			
			NativeFormat fmt = new NativeFormat();
			sqlwa.setupoffsets( wdbblkW.length(fmt) +
					  wdbblk.getattach().length(fmt) +
					  sqlca.length(fmt) +
					  sqlwa.sqlwalength(fmt)
						);
			try{m_Node.DBCall(wdbblkW);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(connect)");}
			
			sqlca = wdbblkW.getsqlca();			
			
			if ( (sqlca.getsqlcode() != 0))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(connect)",s));
			}
   			sqlca.reset();

			// Version and release must be stored before any other request, since every later Sqlca
			// is stamped with them.
			setVersion(sqlca.getversion());
			setRelease(sqlca.getrelease());
		
			sqlwavar = sqlwa.getsqlwavar();
			m_authid = sqlwavar[0].getstringValue();
			sqlca.setauthid( m_authid );
			m_planname = sqlwavar[1].getstringValue();
			sqlca.setplan( m_planname );
			
			
			// A fresh one-slot area of MAX_INQMU characters receives the INQMU reply, reusing the
			// same timeout and NativeFormat.
			sqlwavar = new Sqlwavar[1];
			sqlwavar[0] = new Sqlwavar();

			sqlwavar[0].settype(HOSTQC);
			sqlwavar[0].setsize(MAX_INQMU);
			sqlwavar[0].setdir("F");
			
			sqlwa = new Sqlwa(sqlwavar);
			sqlwa.setcommand("INQMU");
			
			wdbblkW = new Wdbsqle(wdbblk.getattach(), sqlca, sqlwa, null, null, querytimeout);
			sqlwa.setupoffsets( wdbblkW.length(fmt) +
					  wdbblk.getattach().length(fmt) +
					  sqlca.length(fmt) +
					  sqlwa.sqlwalength(fmt)
						);
			
			try{m_Node.DBCall(wdbblkW);}catch(DBIOException e){throw new DBIOException(e.toString()+ "in Session(connect)");}
			
			sqlca = wdbblkW.getsqlca();
			
			sqlwavar = sqlwa.getsqlwavar();
			
			// Built before the sqlcode test, so m_Inqmu is replaced even when INQMU then fails.
			m_Inqmu = new Inqmu(sqlwavar[0].getstringValue());
			
			if ( (sqlca.getsqlcode() != 0))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(connect)",s));
			}
			sqlca = null ;
			sqlwa = null;
			sqlwavar = null;
			querytimeout = null;
			wdbblk = null ;
			wdbblkW = null;
			
			return;
 		}		
		catch(Exception e)
		{
			throw( new DBSQLException( e.toString()+"in Session(connect)"));
		}
	}
	
	/**
	 * Sends the given SQL text with QEXEI using the timeout argument rather than m_timeout; on
	 * sqlcode zero it returns geterror4 from the reply Sqlca, and any failure ends as a
	 * DBSQLException.
	 */
	public synchronized int executeImmediate(Attach attach, String sql, int timeout)
	throws DBIOException,DBSQLException
	{
		if (trace(trace))
		{
			trace("Attach("+ attach +") sql("+ sql +")");
		}
		
		int returnValue =  0;
		
		try
		{
			Sqlca sqlca = new Sqlca();
			sqlca.setversion(m_version);
			sqlca.setrelease(m_release);
			sqlca.setauthid(m_authid);
			sqlca.setplan(m_planname);
			
			Sqlwa sqlwa = new Sqlwa();
			sqlwa.setcommand("QEXEI");

			DBStatement	stmt = new DBStatement(sql);
			Querytimeout querytimeout = new Querytimeout(timeout);
			Wdbsqle wdbblk = new Wdbsqle(attach, sqlca, sqlwa, stmt, null, querytimeout);

			NativeFormat fmt = new NativeFormat();
			sqlwa.setupoffsets( wdbblk.length(fmt) +
							wdbblk.getattach().length(fmt) +
							sqlca.length(fmt) +
							sqlwa.sqlwalength(fmt)
								);
			
			try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(executeImmediate)");}
			
			sqlca = wdbblk.getsqlca();
			
			
			if ( (sqlca.getsqlcode() != 0))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(executeImmediate)", s));
			}			
			
			returnValue = sqlca.geterror4();
			
			sqlwa = null;
			stmt = null;
			querytimeout = null;
			wdbblk = null;
			
		}
		catch(Exception e)
		{
			throw( new DBSQLException( e.toString()+"in Session(executeImmediate)"));
		}
 		
		return returnValue;
	}
	
	/**
	 * Sends a caller-built block with an Sqlda; the caller supplies the command and statement, and
	 * this method only stamps session identity, sets offsets and checks the result.
	 */
	public synchronized int query(WDBblks wdbblk)
	throws DBIOException,DBSQLException
	{
		if (trace(trace))
		{
			trace("Wdbsqle("+ wdbblk +")");
		}
		
		int returnValue = 0;
		
		wdbblk.getsqlca().setversion(m_version);
		wdbblk.getsqlca().setrelease(m_release);
		wdbblk.getsqlca().setauthid(m_authid);
		wdbblk.getsqlca().setplan(m_planname);
			
		NativeFormat fmt = new NativeFormat();
		wdbblk.getsqlwa().setupoffsets( wdbblk.length(fmt) +
							wdbblk.getattach().length(fmt) +
							wdbblk.getsqlca().length(fmt) +
							wdbblk.getsqlwa().sqlwalength(fmt)
								);
		// The Sqlda offset base counts the full Sqlwa length, not just sqlwalength, because the
		// Sqlda follows the whole Sqlwa area.
		wdbblk.getsqlda().setupoffsets( wdbblk.length(fmt) +
							wdbblk.getattach().length(fmt) +
							wdbblk.getsqlca().length(fmt) +
							wdbblk.getsqlwa().length(fmt) +
							wdbblk.getsqlda().sqldalength(fmt)
								);
			
		try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(executeImmediate)");}
	
		// Unlike update and callable, -136 is also let through here; 100 is the SQL not-found
		// code, so an empty result is not an error.
		if (( wdbblk.getsqlca().getsqlcode() != 0) && ( wdbblk.getsqlca().getsqlcode() != 100) && ( wdbblk.getsqlca().getsqlcode() != -136))
		{
			Integer i = new Integer(wdbblk.getsqlca().getsqlcode());
			String s = i.toString();
			throw( new DBSQLException( wdbblk.getsqlca().geterr_msg()+ "in Session(executeImmediate)", s));
		}
		
		returnValue = wdbblk.getsqlca().geterror4();
		
		return returnValue;
	}
	
	/**
	 * Same flow as query, but -136 is not accepted and the Sqlda base also includes the statement
	 * length, so getstmt must be non-null.
	 */
	public synchronized int callable(WDBblks wdbblk)
	throws DBIOException,DBSQLException
	{
		if (trace(trace))
		{
			trace("Wdbsqle("+ wdbblk +")");
		}
		
		int returnValue = 0;
		
		wdbblk.getsqlca().setversion(m_version);
		wdbblk.getsqlca().setrelease(m_release);
		wdbblk.getsqlca().setauthid(m_authid);
		wdbblk.getsqlca().setplan(m_planname);
		
		NativeFormat fmt = new NativeFormat();
		wdbblk.getsqlwa().setupoffsets( wdbblk.length(fmt) +
							wdbblk.getattach().length(fmt) +
							wdbblk.getsqlca().length(fmt) +
							wdbblk.getsqlwa().sqlwalength(fmt)
								);
		// Here the statement sits between the Sqlwa and the Sqlda, so its length is added; leaving
		// it out would place the Sqlda over the statement text.
		wdbblk.getsqlda().setupoffsets( wdbblk.length(fmt) +
							wdbblk.getattach().length(fmt) +
							wdbblk.getsqlca().length(fmt) +
							wdbblk.getsqlwa().length(fmt) +
							wdbblk.getstmt().length(fmt) +
							wdbblk.getsqlda().sqldalength(fmt)
								);
			
		try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(callable)");}
	
		if (( wdbblk.getsqlca().getsqlcode() != 0) && ( wdbblk.getsqlca().getsqlcode() != 100))
		{
			Integer i = new Integer( wdbblk.getsqlca().getsqlcode());
			String s = i.toString();
			throw( new DBSQLException(  wdbblk.getsqlca().geterr_msg()+ "in Session(callable)",s));
		}
		
		returnValue = wdbblk.getsqlca().geterror4();
		
		return returnValue;
	}
	
	/**
	 * Like callable but with no Sqlda, so only the Sqlwa offsets are set; sqlcode 0 or 100 yields
	 * geterror4, any other throws.
	 */
	public synchronized int update(WDBblks wdbblk)
	throws DBIOException,DBSQLException
	{
		if (trace(trace))
		{
			trace("Wdbsqle("+ wdbblk +")");
		}
		
		int returnValue = 0;
		
		wdbblk.getsqlca().setversion(m_version);
		wdbblk.getsqlca().setrelease(m_release);
		wdbblk.getsqlca().setauthid(m_authid);
		wdbblk.getsqlca().setplan(m_planname);
		
		NativeFormat fmt = new NativeFormat();
		wdbblk.getsqlwa().setupoffsets( wdbblk.length(fmt) +
							wdbblk.getattach().length(fmt) +
							wdbblk.getsqlca().length(fmt) +
							wdbblk.getsqlwa().sqlwalength(fmt)
								);

		try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(update)");}
	
		if (( wdbblk.getsqlca().getsqlcode() != 0) && ( wdbblk.getsqlca().getsqlcode() != 100))
		{
			Integer i = new Integer( wdbblk.getsqlca().getsqlcode());
			String s = i.toString();
			throw( new DBSQLException(  wdbblk.getsqlca().geterr_msg()+ "in Session(update)",s));
		}
		
		returnValue = wdbblk.getsqlca().geterror4();
		
		return returnValue;
	}
	
	/**
	 * This method sends QDELP and CLOSE, then disconnects from DataCom. 
	 * @param wdbblk
	 * @throws DBIOException
	 * @throws DBSQLException
	 */
	public synchronized void disconnect(WDBblks wdbblk)
	throws DBIOException,DBSQLException
	{
		if (trace(trace))
		{
			trace("disconnect("+ wdbblk +")");
		}
		
		Sqlca sqlca;
		Sqlwa sqlwa;
		Wdbsqle	wdbblkW;
		Querytimeout querytimeout;
	
		try
		{
			// The caller's Sqlca is stamped and shared by the QDELP and CLOSE requests, so their
			// status is read back through wdbblk.getsqlca().
			sqlca = wdbblk.getsqlca();
			sqlca.setversion(m_version);
			sqlca.setrelease(m_release);
			sqlca.setauthid(m_authid);
			sqlca.setplan(m_planname);
			sqlwa = new Sqlwa();
			sqlwa.setcommand("QDELP");
			querytimeout = new Querytimeout(m_timeout);
			wdbblkW = new Wdbsqle(wdbblk.getattach(), sqlca, sqlwa, null, null, querytimeout);
			NativeFormat fmt = new NativeFormat();
			sqlwa.setupoffsets( wdbblkW.length(fmt) +
					  wdbblk.getattach().length(fmt) +
					  sqlca.length(fmt) +
					  sqlwa.sqlwalength(fmt)
						);
			try{m_Node.DBCall(wdbblkW);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(disconnect)");}
			sqlca = wdbblk.getsqlca();
			if ( (sqlca.getsqlcode() != 0) && (sqlca.getsqlcode() !=SQL_124_PLAN_NOT_FOUND))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(disconnect)",s));
			}			
			/* CLOSE CURRENTLY OPEN CURSORS */
			sqlca.reset();
			sqlwa = new Sqlwa();
			wdbblkW = new Wdbsqle(wdbblk.getattach(), sqlca, sqlwa, null, null, querytimeout);
			sqlwa.setcommand("CLOSE");	
			sqlwa.setupoffsets( wdbblkW.length(fmt) +
					  wdbblk.getattach().length(fmt) +
					  sqlca.length(fmt) +
					  sqlwa.sqlwalength(fmt)
						);
			try{m_Node.DBCall(wdbblkW);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(disconnect)");}
			sqlca = wdbblk.getsqlca();
			if ( (sqlca.getsqlcode() != 0) && (sqlca.getsqlcode() !=0))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(disconnect)",s));
			}
			/* DISCONNECT */
			try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(disconnect)");}
			sqlca = wdbblk.getsqlca();
			if ( (sqlca.getsqlcode() != 0))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(disconnect)",s));
			}
		}
		catch(Exception e)
		{
			throw( new DBSQLException( e.toString()+"in Session(disconnect)"));
		}
		sqlca = null ;
		sqlwa = null;
		querytimeout = null;
		wdbblk = null ;
		wdbblkW = null;
		
		return;
	}
	
	/**
	 * Mirrors commit with ROLLBACK text under QEXEI and the session timeout; any failure ends as a
	 * DBSQLException.
	 */
	public synchronized void rollback(Attach attach)
	throws DBIOException,DBSQLException
	{
		if (trace(trace))
		{
			trace("rollback()");
		}
		
		Sqlca	         sqlca = null ;
		Sqlwa	         sqlwa = null;
		DBStatement	     stmt = null;
		Querytimeout	 querytimeout = null;
		Wdbsqle	         wdbblk = null;
		
		try
		{
			sqlca = new Sqlca();
			sqlca.setversion(m_version);
			sqlca.setrelease(m_release);
			sqlca.setauthid(m_authid);
			sqlca.setplan(m_planname);

			sqlwa = new Sqlwa();
			sqlwa.setcommand("QEXEI");

			stmt = new DBStatement("ROLLBACK");
			
			querytimeout = new Querytimeout(m_timeout);
			
			wdbblk = new Wdbsqle(attach, sqlca, sqlwa, stmt, null, querytimeout);
			
			NativeFormat fmt = new NativeFormat();
			sqlwa.setupoffsets( wdbblk.length(fmt) +
					  wdbblk.getattach().length(fmt) +
					  sqlca.length(fmt) +
					  sqlwa.sqlwalength(fmt)
						);
	
			try{m_Node.DBCall(wdbblk);}catch(DBIOException e){throw new DBIOException (e.toString()+ "in Session(rollback)");}

			sqlca = wdbblk.getsqlca();
			
			
			if ( (sqlca.getsqlcode() != 0))
			{
				Integer i = new Integer(sqlca.getsqlcode());
				String s = i.toString();
				throw( new DBSQLException( sqlca.geterr_msg()+"in Session(rollback)",s));
			}			
		}
		catch(Exception e)
		{
			throw( new DBSQLException( e.toString()+"in Session(rollback)"));
		}
		sqlca = null ;
		sqlwa = null;
		stmt = null ;
		querytimeout = null;
		wdbblk = null ;
		
		return;
	}

	/**
	 * Any nonzero m_autocommit reads as true; the field is 0 until assigned.
	 */
	public boolean getAutocommit() 
	{
		boolean returnValue = false;
		
		if (m_autocommit != 0)
		{
			returnValue = true;
		}
		
		return returnValue;
	}
	
	public String getcatalog()
	{
		// Returns the name parsed from the INQMU reply.
		return m_Inqmu.getmufcxxnm();
	}
	
	public boolean getpasswordchanged()
	{
		return m_passwordChanged;
	}
	
	public boolean getreadOnly()
	{
		boolean returnValue = false;
		
		// Only 'R' gives true; 'W' and every other value give false, so the else branch does not
		// change the result.
		if (m_Inqmu.getsvcnum() == 'R')
		{
			returnValue = true;
		}
		else
		{
			if (m_Inqmu.getsvcnum() == 'W')
			{
				returnValue = false;
			}
		}
		
		return returnValue;
	}
	
	public int  getTimeout()
	{
		return m_timeout;
	}
	
	public void setTimeout(int t)
	{
		m_timeout = t;
	}
	
	public String getRelease()
	{
		return m_release;
	}
	
	public void setRelease(String release)
	{
		m_release = release;
	}
	
	public int getVersion()
	{
		// m_version is null until connect, and Integer.parseInt throws NumberFormatException on
		// null or non-numeric text.
		return Integer.parseInt(m_version);
	}
	
	public void setVersion(String version)
	{
		m_version = version;
	}
	
	private int m_secn = 0;
	private Hashtable m_secno;
	
	private static final String Copyright = "/* Copyright (c) 1999 Sample Vendor Group, " +
	"All rights reserved .Software Superior by Design. ";
}
