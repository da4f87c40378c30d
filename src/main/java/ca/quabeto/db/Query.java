package ca.quabeto.db;

import ca.quabeto.io.TraceObject;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * The Query class runs SQL requests through a Session and keeps the
 * descriptor areas (Sqlca, Sqlda, Sqlwa) used for them.
 */
public class Query extends TraceObject
{
    private Session	        m_Session;
    private Sqlca	        m_Sqlca;
    private Sqlda	        m_Sqlda;
    private Sqlwa	        m_Sqlwa;
    private DBStatement         m_Statement;
    private Querytimeout        m_Querytimeout;
    private Qualifier           m_Qualifier;
    private Authid	        m_Authid;
    private Tablename	        m_Tablename;
    private Columnname	        m_Columnname;
    /**
     * Both flags are needed: close() acts only when open is true and closed is false, and
     * closeparameterized sets only closed.
     */
    private boolean             m_statement_open;
    private boolean             m_statement_closed;
    private Flag                m_Flag;
    private MsgType             m_MsgType;
    /**
     * Holds the code of the last fetch, or 100 or 0 set by the catalog row builders.
     */
    private int                 m_lastSqlCode;
    private short	        m_used;
    private Sqldavar[]          m_Sqldavar;
    private short	        m_used2;
    private Sqldavar[]          m_Sqldavar2;
    /**
     * Entry counts of m_Sqldavar and m_Sqldavar2. The setters compare indexes against them before
     * growing the arrays.
     */
    private int		        m_numsqldas;
    private int		        m_numsqldas2;
    /**
     * Statement ids saved after each prepare or catalog request and placed in the Sqlwa to choose
     * the step.
     */
    private int		        m_StmtNum;
    private int		        m_DeclStmtNum;
    private int	                m_OpenStmtNum;
    private int	                m_FetchStmtNum;
    private int		        m_CloseStmtNum;
    /**
     * Bound input and output counts, raised by the setXxx and setOutputParam calls and reset for
     * inputs by clearParameters.
     */
    public  int                 m_boundParam;
    public  int                 m_boundOutParam;
    /**
     * Per-slot marks built by preparecallable: 'T' input, 'F' output, 'B' both.
     */
    public  char[]              m_bound;
    
    private static final String Copyright = 
    "/* Copyright (c) 1999 Sample Vendor Ltd" 
    + " All rights reserved ."+
    "Software Superior by Design. ";
    
    /** 
      Creates a new Query.
      @param session
        The Session through which all requests of this Query are sent.
    */
    public Query(Session session)
    {
	// Every request made by this Query goes through this Session. Nothing here checks it for null.
	this.m_Session = session;
	this.m_Sqlca = new Sqlca();
	this.m_Sqlda = new Sqlda();
	this.m_Sqlwa = new Sqlwa();
        this.m_Statement = new DBStatement();
        this.m_Querytimeout = new Querytimeout();
        // A new Query counts as closed, so close() before any execute sends nothing.
        this.m_statement_open = false;
        this.m_statement_closed = true;
    }

    /**
     * get
     * Reads the given field of this object by reflection.
     */
    protected Object get(Field f)
    throws IllegalAccessException
    {
        // f must be a field of Query or one of its superclasses; otherwise Field.get throws
        // IllegalArgumentException.
        return f.get(this);
    }

    /**
      Drops all references held by this object and zeroes
      the counters.
    */
    private void
    reset()
    {
        // After this every method that touches the Session, Sqlca, Sqlda or Sqlwa throws
        // NullPointerException.
        m_Session = null;
        m_Sqlca = null;	
	m_Sqlda = null;	
	m_Sqlwa = null;	
        m_Statement = null;
        m_Querytimeout = null;
        m_Qualifier = null;
        m_Authid = null;
        m_Tablename = null;	
        m_Columnname = null;	
        m_Flag = null;
        m_MsgType = null;
        m_Sqldavar2 = null;
        m_Sqldavar = null;
        m_lastSqlCode = 0;
        m_used = 0;
        m_used2 = 0;
	m_numsqldas = 0;
	m_numsqldas2 = 0;
	m_StmtNum = 0;
	m_DeclStmtNum = 0;
	m_OpenStmtNum = 0;
	m_FetchStmtNum = 0;
	m_CloseStmtNum = 0;
    }
    
    /**  
      Prepares a statement and then executes it.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared where
        10 =  Select
        27 =  OpenCursor
    */
    public synchronized void prepare(Attach attach, String sql, 
    int timeout, int sqlcmd)
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");
	try 
        {
            /* 
            Select commands get a 435 byte error message area.
            */
            if (sqlcmd == 10)
            {
                this.m_Sqlca.seterr_len((short)435);
            }
            
            // prepare and prepparameterized send QPRPC, callables QPRPP and prepareparameterizedU
            // QPRPD. Every execute, fetch and close sends QEXEC with a different statement id.
            this.m_Sqlwa.setcommand("QPRPC");

            // First attempt with room for 20 descriptors.
            this.m_numsqldas = 20;
            m_Sqldavar = new Sqldavar[m_numsqldas];
            m_Sqldavar2 = new Sqldavar[m_numsqldas];
            for (int j = 0; j < m_numsqldas; j++) 
            {
                this.m_Sqldavar[j] = new Sqldavar();
                this.m_Sqldavar2[j] = new Sqldavar();
            }
            
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
	    this.m_Sqlda.setsqldavar2(m_Sqldavar2);
	    // isdoublesqlda is true whenever both arrays travel with a prepare. Executes, fetches and
	    // closes send false, except execcallable.
	    this.m_Sqlda.setisdoublesqlda(true);	
	    this.m_Sqlda.setreadData(false);
	    
	    // "T" marks the first array as input and "F" the second as output for the prepare request.
	    this.m_Sqlda.setdir("T");
	    this.m_Sqlda.setdir2("F");
	    
	    this.m_Statement.setStatement(sql);
	    this.m_Querytimeout.setQuerytimeout(timeout);

	    Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
	    this.m_Sqlwa, this.m_Statement, this.m_Sqlda, 
	    this.m_Querytimeout);

            try
            {
                this.m_Session.query(wdbblk);
            }
            catch ( DBIOException e )
            {
	        throw new DBIOException(e.toString()+
	        "in Query(prepare)");
            }

            // A sqlcode of -136 from the first prepare means the 20 descriptors were too few. The
            // reply leaves the counts it needed in the Sqlda's used and used2, and the whole
            // prepare is sent again with arrays of that size. Any other nonzero code skips the
            // retry and is thrown by the check below.
            if (this.m_Sqlca.getsqlcode() == -136)
            {
               this.m_numsqldas = this.m_Sqlda.getused();

               this.m_Sqlwa.setcommand("QPRPC");
               
                /* 
                Too few descriptors: retry with the larger of the
                two counts reported back.
                */
                if (this.m_numsqldas < this.m_Sqlda.getused2())
                {
                    // The larger of the two counts sizes both new arrays. Example: used 12 and
                    // used2 30 give two arrays of 30 entries; used 25 and used2 4 give 25.
                    this.m_numsqldas = this.m_Sqlda.getused2();
                }
                this.m_Sqlda.setused2((short)0);
                m_Sqldavar = new Sqldavar[m_numsqldas];
                m_Sqldavar2 = new Sqldavar[m_numsqldas];
                for (int j = 0; j < m_numsqldas; j++) 
                {
                    this.m_Sqldavar[j] = new Sqldavar();
                    this.m_Sqldavar2[j] = new Sqldavar();
                }

    	        this.m_Sqlda.setsqldavar(m_Sqldavar);
    	        this.m_Sqlda.setsqldavar2(m_Sqldavar2);
    	        this.m_Sqlda.setisdoublesqlda(true);	
    	        this.m_Sqlda.setreadData(false);
    	        
    	        this.m_Sqlda.setdir("T");
    	        this.m_Sqlda.setdir2("F");
    	        
    	        wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
    	        this.m_Sqlwa, this.m_Statement, this.m_Sqlda, 
    	        this.m_Querytimeout);
    
                try
                {
                    this.m_Session.query(wdbblk);
                }
                catch ( DBIOException e )
                {
    	            throw new DBIOException(e.toString()+
    	            "in Query(prepare)");
                }
	    }
            
	    if (this.m_Sqlca.getsqlcode() != 0)
	    {
		Integer i = new Integer(this.m_Sqlca.getsqlcode());
		String s = i.toString();  
	        throw new DBSQLException(this.m_Sqlca.geterr_msg()+
	        "in Query(prepare)", s);
	    }

            // The prepare reply returns the statement id in the Sqlwa and the four cursor ids in
            // the DBStatement. They must be saved here because execute, fetch and close each pick
            // their step only by the id placed in the Sqlwa.
            this.m_StmtNum = this.m_Sqlwa.getstmtid();
            this.m_DeclStmtNum = this.m_Statement.getStatementId1();
            this.m_OpenStmtNum = this.m_Statement.getStatementId2();
            this.m_FetchStmtNum = this.m_Statement.getStatementId3();
            this.m_CloseStmtNum = this.m_Statement.getStatementId4();
	    	    
            // get the saved dir2 info
            this.m_numsqldas = m_Sqlda.getused2();
            // The prepare reply leaves the result columns in the second array (used2 entries).
            // Their names become the Sqlda's column names, and below they are moved into the first
            // array with dir "F", which is the array fetch reads.
            this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
            for (int i = 0; i < this.m_numsqldas; i++)
            {
                this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar2(i).getname()); 
            }
            this.m_Sqlda.setcolumnnum((short)this.m_numsqldas);
            
            // Move the Sqldavar2 content to Sqldavar
            this.m_Sqldavar = new Sqldavar[this.m_numsqldas];
            for (int j = 0; j < this.m_numsqldas; j++) 
            {
                this.m_Sqldavar[j] = this.m_Sqlda.getdavar2( j );
            }
            this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setdir("F");
            this.m_Sqlda.setnum((short)this.m_numsqldas);
            this.m_Sqlda.setused((short)this.m_numsqldas);

            /* 
            Replace the second array with a single empty entry.
            */
            this.m_Sqldavar2 = new Sqldavar[1];
            // After prepare the second array holds one empty entry and num2 and used2 are zero, so
            // the execute request goes out with no output descriptors.
            this.m_Sqldavar2[0] = new Sqldavar();
            this.m_Sqlda.setsqldavar2(m_Sqldavar2);
            this.m_Sqlda.setused2((short)0);
            this.m_Sqlda.setnum2((short)0);
            this.m_Sqlda.setdir2(" ");
		
            /*
            Execute the statement.
            */
            this.m_Sqlwa.setcommand("QEXEC");
            this.m_Sqlda.setisdoublesqlda(false);	
    	    this.m_Sqlda.setreadData(false);
            
            // Send the proper stmt id for the sql command to be ran
            if (sqlcmd == 27)
            {
                // A cursor select (27) is run through its open id. Any other command runs the
                // prepared statement id itself. The matching close id is used later by close() and
                // closeparameterized().
                this.m_Sqlwa.setstmtid(this.m_OpenStmtNum);
            }
            else
            {
                this.m_Sqlwa.setstmtid(this.m_StmtNum);
            }
	    						
            // The DBStatement is passed as null. The execute names the statement only by the
            // stmtid set just above.
            wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
            this.m_Sqlwa, null, this.m_Sqlda, this.m_Querytimeout);

            try
            {
                this.m_Session.query(wdbblk);
            }
            catch ( DBIOException e )
            {
	        throw new DBIOException(e.toString()+
	        "in Query(prepare)");
            }

	    if (this.m_Sqlca.getsqlcode() != 0)
	    {
		Integer i = new Integer(this.m_Sqlca.getsqlcode());
		String s = i.toString();  
	        throw new DBSQLException(this.m_Sqlca.geterr_msg()+
	        "in Query(prepare)", s);
	    }
            // Only a successful execute marks the statement open. close() sends its request only
            // in this state.
            this.m_statement_open = true;
            this.m_statement_closed = false;
        }
        catch (Exception e)
        {
            // Every exception raised in the block reaches the caller as a DBSQLException built
            // from its toString() text alone. This includes the coded DBSQLException and the
            // DBIOException thrown above, so the sqlcode string passed with them is not handed on.
            throw new DBSQLException(e.toString()+"in Query(prepare)");
        }
    }
    
    /**  
      PrepCallable statement.  This sets up the descriptor arrays for
      a callable statement. No data is sent during this step.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared.
      @param params
        The number of parameters.
    */
    public synchronized void prepcallable(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    {
        if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");

        this.m_Sqlwa.setcommand("QPRPP");
        // Both arrays get 40 slots. setXxx grows the first by 2 and setOutputParam grows the
        // second by 4 when an index falls past the end. No request is sent here: preparecallable
        // later compacts both arrays to the bound parameters and sends the prepare.
        this.m_numsqldas = 40;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        this.m_numsqldas2 = 40;
        this.m_Sqldavar2 = new Sqldavar[m_numsqldas];            
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
            this.m_Sqldavar2[j] = new Sqldavar();
        }
        
        this.m_Statement.setStatement(sql);
        this.m_Querytimeout.setQuerytimeout(timeout);
    }
    
    /**  
      Prepares a callable statement with the parameters bound so far.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared.
    @return int
        The error4 of the Sqlca.
    */
    public synchronized int preparecallable(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    throws DBIOException, DBSQLException
    {
        int j = 0;
        int ii = 0;
        
        if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");

        /*
        Keep only the descriptors that were bound (type != 0).
        m_bound marks each slot: 'T' input, 'F' output, 'B' both.
        */
        m_bound = new char[Math.max(m_numsqldas, m_numsqldas2)];

        // m_bound is indexed by the slot number j that the setXxx and setOutputParam calls used,
        // not by the compacted position ii. Its length is the larger of the two slot counts.
        m_Sqlda.seteye_catch("*SQLDA?");
        m_Sqlda.setdir("T");
        m_Sqlda.setused((short)m_boundParam);
        // Compaction runs only when there are more slots than bound inputs. Slots still at type 0
        // were never bound and are dropped, and the rest keep their order. Example: 40 slots with
        // inputs bound at 0 and 2 and m_boundParam 2 give the new array [slot 0, slot 2].
        if(m_numsqldas > m_boundParam) 
        {
            Sqldavar[] m_Sqldavartemp = new Sqldavar[m_boundParam];
            for (j = 0; j < m_boundParam; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

            for (j = 0; j < m_numsqldas; j++ ) 
            {
                // The ii < m_boundParam test stops the copy once the compacted array is full.
                if ((m_Sqldavar[j].gettype()!=0) && (ii < m_boundParam))
                {
                    m_Sqldavartemp[ii] = m_Sqldavar[j];
                    ii++;
                    m_bound[j]='T';
                }
            }
            m_Sqldavar = m_Sqldavartemp;
            m_Sqldavartemp = null;
            m_Sqlda.setsqldavar(m_Sqldavar);

        }
        m_Sqlda.setsqldavar(m_Sqldavar);
        
        m_Sqlda.setdir2("F");
        m_Sqlda.setused2((short)m_boundOutParam);

        // With no output parameters the second array becomes empty (length 0). It is still set on
        // the Sqlda below.
        if (m_boundOutParam == 0) 
        {
            this.m_Sqldavar2 = new Sqldavar[m_boundOutParam];
        }
        else if(m_numsqldas2 > m_boundOutParam) 
        {
            // Output slots are compacted the same way. A slot already marked 'T' as an input
            // becomes 'B', because it is bound on both sides.
            Sqldavar[] m_Sqldavartemp = new Sqldavar[m_boundOutParam];
            for (j = 0; j < m_boundOutParam; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

            ii=0;
            
            for (j = 0; j < m_numsqldas2; j++ ) 
            {
                if ((m_Sqldavar2[j].gettype()!=0) && ii < m_boundOutParam)
                {
                    m_Sqldavartemp[ii] = m_Sqldavar2[j];
                    ii++;
                    if (m_bound[j]=='T') 
                    {
                        m_bound[j]='B';
                    }
                    else 
                    {
                        m_bound[j]='F';
                    }
                }
            }
            m_Sqldavar2 = m_Sqldavartemp;
            m_Sqldavartemp = null;
            m_Sqlda.setsqldavar2(m_Sqldavar2);
        }

	this.m_Sqlda.setsqldavar2(m_Sqldavar2);
        // This runs after both compacted arrays are set on the Sqlda, the same order execcallable
        // uses.
        this.m_Sqlda.setsqldavarProcedure();
	
	this.m_Sqlda.setisdoublesqlda(true);	
	this.m_Sqlda.setreadData(false);
        
        this.m_Sqlwa.setcommand("QPRPP");
	    
	Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
	this.m_Sqlwa, this.m_Statement, this.m_Sqlda, 
	this.m_Querytimeout);

        try
        {
            // Callable statements go through Session.callable, not query. Only a DBSQLException is
            // rewrapped here; a DBIOException passes to the caller unchanged.
            this.m_Session.callable(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(preparecallable)");
        }
        // The Sqlca returned with the request block replaces this object's own, and the sqlcode
        // check below reads that one.
        this.m_Sqlca = wdbblk.getsqlca();

        if (this.m_Sqlca.getsqlcode() != 0)
	{
	    Integer i = new Integer(this.m_Sqlca.getsqlcode());
	    String s = i.toString();  
	    throw new DBSQLException(this.m_Sqlca.geterr_msg()+
	    "in Query(preparecallable)", s);
	}

        this.m_StmtNum = this.m_Sqlwa.getstmtid();
        // A callable statement has no cursor, so the four cursor ids are zeroed. execcallable runs
        // it by m_StmtNum alone.
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        this.m_FetchStmtNum = 0;
        this.m_CloseStmtNum = 0;
	    	    
	if (trace(traceNative))
	        trace("m_StmtNum("+this.m_StmtNum+")");

        for (j = 0; j < m_boundOutParam; j++)
	{
	    // The reply carries the size of each output parameter in the Sqlda's second array, and
	    // for the decimal types its precision and scale. These are copied onto the compacted
	    // m_Sqldavar2 entries that execcallable sends. The loop covers m_boundOutParam entries,
	    // the length of the compacted array.
	    this.m_Sqldavar2[j].setsize(this.m_Sqlda.getdavar2(j).getsize());
	    this.m_Sqldavar2[j].setprecision(this.m_Sqlda.getdavar2(j).getprecision());
	    this.m_Sqldavar2[j].setscale(this.m_Sqlda.getdavar2(j).getscale());
	}

        return this.m_Sqlca.geterror4();
    }
    
    /**  
      Prepparameterized statement.  This sets up the descriptor arrays
      for a statement with placeholders. No data is sent during this step.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared where
        10 =  Select
      @param params
        The number of parameters; at least 20 entries are allocated.
    */
    public synchronized void prepparameterized(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    {
        if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");

        // Select (10) gets the same 435-byte error area that prepare gives it.
        if (sqlcmd == 10)
        {
            this.m_Sqlca.seterr_len((short)435);
        }

        this.m_Sqlwa.setcommand("QPRPC");
        this.m_numsqldas = 20;
        // At least 20 slots are allocated. Example: params 5 gives 20 and params 25 gives 25.
        if (this.m_numsqldas < params)
        {
            this.m_numsqldas = params;
        }
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        this.m_Sqldavar2 = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
            this.m_Sqldavar2[j] = new Sqldavar();
        }
        
        this.m_Statement.setStatement(sql);
        this.m_Querytimeout.setQuerytimeout(timeout);
    }
    
    /**  
      Prepare statement.  This prepares a statement with placeholders
      and loads the descriptors of its result columns.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared.
    @return int
        The error4 of the Sqlca.
    */
    public synchronized int prepareparameterized(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");
	    	    
	// This method relies on the arrays, counts and QPRPC command left by prepparameterized and the
	// setXxx calls. The Sqlwa command is not set again before the first send.
	this.m_Sqlda.setdir("T");
        this.m_Sqlda.setused(params);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
        this.m_Sqlda.setdir2("F");
	this.m_Sqlda.setsqldavar2(m_Sqldavar2);
	this.m_Sqlda.setisdoublesqlda(true);	
	this.m_Sqlda.setreadData(false);

	Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
	this.m_Sqlwa, this.m_Statement, this.m_Sqlda, 
	this.m_Querytimeout);
        try
        {
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(prepareparameterized)");
        }
        this.m_Sqlca = wdbblk.getsqlca();

	// On -136 the arrays are resized as in prepare, but descriptors already bound by setXxx are
	// carried into the new first array.
	if (this.m_Sqlca.getsqlcode() == -136)
	{
                    this.m_Sqlwa.setcommand("QPRPC");
                    
                    this.m_numsqldas = m_Sqlda.getused();

                   /* 
                    Too few descriptors: retry with the larger of the
                    two counts, keeping the parameters already bound.
                    */
                    if (this.m_numsqldas < m_Sqlda.getused2())
                    {
                        m_numsqldas = m_Sqlda.getused2();
                    }
                    m_Sqlda.setused2((short)0);	    
		    m_numsqldas2 = m_Sqlda.getused2();
		    
		    // holdnum is the Sqlda's num before the retry. The first holdnum entries of the old
		    // first array move into the new one, so their values go out again. Example: num 3 and
		    // a reply with used 24 give slots 0-2 carried over and slots 3-23 new. The second
		    // array is always rebuilt empty.
		    int holdnum = m_Sqlda.getnum();
		    
		    Sqldavar[] holdem = m_Sqldavar;
		    m_Sqldavar = new Sqldavar[m_numsqldas];
		    m_Sqldavar2 = new Sqldavar[m_numsqldas];
		    for (int j = 0; j < m_numsqldas; j++) 
		    {
		        if (j < holdnum)
		        {
                            m_Sqldavar[j] = holdem[j];
                        }
                        else
                        {
                            m_Sqldavar[j] = new Sqldavar();
                        }
                        m_Sqldavar2[j] = new Sqldavar();
                    }

		    m_Sqlda.setdir("T");
                    m_Sqlda.setsqldavar(m_Sqldavar);
	            m_Sqlda.setdir2("F");
		    m_Sqlda.setsqldavar2(m_Sqldavar2);	      
		    m_Sqlda.setreadData(false);
		    m_Sqlda.setisdoublesqlda(true);	
		
		    wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
		    this.m_Sqlwa, this.m_Statement, this.m_Sqlda, 
		    this.m_Querytimeout);
		    try
                    {
                        this.m_Session.query(wdbblk);
                    }
                    catch ( DBSQLException e )
                    {
            		throw new DBSQLException(e.toString()+
            		"in Query(prepareparameterized)");
                    }
        }
        if (this.m_Sqlca.getsqlcode() != 0)
	{
	    Integer i = new Integer(this.m_Sqlca.getsqlcode());
	    String s = i.toString();  
	    throw new DBSQLException(this.m_Sqlca.geterr_msg(), s);
	}

        this.m_StmtNum = this.m_Sqlwa.getstmtid();

        this.m_DeclStmtNum = this.m_Statement.getStatementId1();
        this.m_OpenStmtNum = this.m_Statement.getStatementId2();
        this.m_FetchStmtNum = this.m_Statement.getStatementId3();
        this.m_CloseStmtNum = this.m_Statement.getStatementId4();
	    	    
	if (trace(traceNative))
	        trace("m_StmtNum("+this.m_StmtNum+")");
	if (trace(traceNative))
	        trace("m_DeclStmtNum("+this.m_DeclStmtNum+")");
	if (trace(traceNative))
	        trace("m_OpenStmtNum("+this.m_OpenStmtNum+")");
	if (trace(traceNative))
	        trace("m_FetchStmtNum("+this.m_FetchStmtNum+")");
	if (trace(traceNative))
	        trace("m_CloseStmtNum("+this.m_CloseStmtNum+")");

        // The counts from the reply are kept here. execparameterized sends them back as used and
        // used2.
        this.m_numsqldas = m_Sqlda.getused();
        this.m_numsqldas2 = m_Sqlda.getused2();

	// get the saved dir2 info
        this.m_Sqlda.setupcolumns((short)this.m_numsqldas2);
        for (int i = 0; i < this.m_numsqldas2; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar2(i).getname()); 
        }
        this.m_Sqlda.setcolumnnum((short)this.m_numsqldas2);
        
        // num is the larger of the two counts. Example: 3 parameters and 5 result columns give num
        // 5, used 3, num2 5 and used2 5.
        int max=0;
        if (this.m_numsqldas > this.m_numsqldas2)
        {
            max = this.m_numsqldas;
        }
        else 
        {
            max = this.m_numsqldas2;
        }
	this.m_Sqlda.setnum((short)max);
	this.m_Sqlda.setused((short)this.m_numsqldas);
        // Reload the Sqldavar2 array from the returned dir2 content
        this.m_Sqldavar2 = new Sqldavar[max];

        // Only the first m_numsqldas2 entries are loaded from the reply. With more inputs than
        // result columns, the rest of the max-sized array stays null.
        for (int j = 0; j < this.m_numsqldas2; j++) 
        {
            this.m_Sqldavar2[j] = this.m_Sqlda.getdavar2( j );
        }
        
        this.m_Sqlda.setsqldavar2(this.m_Sqldavar2);

	this.m_Sqlda.setdir2("F");
        this.m_Sqlda.setnum2((short)max);
        this.m_Sqlda.setused2((short)this.m_numsqldas2);
	
        return this.m_Sqlca.geterror4();
    }
    
    /**  
      Prepare statement.  This prepares a statement with placeholders
      that returns no result columns.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared.
    @return int
        The error4 of the Sqlca.
    */
    public synchronized int prepareparameterizedU(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    throws DBIOException, DBSQLException
    {
	if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");
	    	    
        // QPRPD is sent with isdoublesqlda false, which is the difference from
        // prepareparameterized. The retry below also keeps false.
        this.m_Sqlwa.setcommand("QPRPD");
	this.m_Sqlda.setdir("T");
        this.m_Sqlda.setused(params);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setdir2("F");
	this.m_Sqlda.setsqldavar2(m_Sqldavar2);
	this.m_Sqlda.setisdoublesqlda(false);	
	this.m_Sqlda.setreadData(false);

	Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
	this.m_Sqlwa, this.m_Statement, this.m_Sqlda, 
	this.m_Querytimeout);
        try
        {
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(prepareparameterizedU)");
        }
        this.m_Sqlca = wdbblk.getsqlca();	
	
	// On -136 the arrays are resized from used alone; used2 is not read. Descriptors already bound
	// are carried over as in prepareparameterized, and the command stays QPRPD for the second
	// send.
	if (this.m_Sqlca.getsqlcode() == -136)
	{
	            this.m_numsqldas = m_Sqlda.getused();

	    int holdnum = m_Sqlda.getnum();
	    /*save the sqldavars*/
	    Sqldavar[] holdem = m_Sqldavar;
	    /*and use the same sqldavars*/
	    m_Sqldavar = new Sqldavar[m_numsqldas];
	    m_Sqldavar2 = new Sqldavar[m_numsqldas];
	    for (int j = 0; j < m_numsqldas; j++) 
	    {
	        if (j < holdnum)
	        {
                    m_Sqldavar[j] = holdem[j];
                }
                else 
                {
                    m_Sqldavar[j] = new Sqldavar();
                }
                m_Sqldavar2[j] = new Sqldavar();
            }

	    m_Sqlda.setdir("T");
            m_Sqlda.setsqldavar(m_Sqldavar);
            m_Sqlda.setdir2("F");
	    m_Sqlda.setsqldavar2(m_Sqldavar2);	      
	    m_Sqlda.setreadData(false);
	    m_Sqlda.setisdoublesqlda(false);	
            
	    wdbblk = new Wdbsqle(attach, this.m_Sqlca, this.m_Sqlwa, 
	    this.m_Statement, this.m_Sqlda, this.m_Querytimeout);
            try
            {
                this.m_Session.query(wdbblk);
            }
            catch ( DBSQLException e )
            {
		throw new DBSQLException(e.toString()+
                "in Query(prepareparameterizedU)");
            }
        }

        if (this.m_Sqlca.getsqlcode() != 0)
	{
	    Integer i = new Integer(this.m_Sqlca.getsqlcode());
	    String s = i.toString();  
	    throw new DBSQLException(this.m_Sqlca.geterr_msg()+
	    "in Query(prepareparameterizedU)", s);
	}

        this.m_StmtNum = this.m_Sqlwa.getstmtid();

        this.m_DeclStmtNum = this.m_Statement.getStatementId1();
        this.m_OpenStmtNum = this.m_Statement.getStatementId2();
        this.m_FetchStmtNum = this.m_Statement.getStatementId3();
        this.m_CloseStmtNum = this.m_Statement.getStatementId4();
	    	    
	if (trace(traceNative))
	    trace("m_StmtNum("+this.m_StmtNum+")");
	if (trace(traceNative))
	    trace("m_DeclStmtNum("+this.m_DeclStmtNum+")");
	if (trace(traceNative))
	    trace("m_OpenStmtNum("+this.m_OpenStmtNum+")");
	if (trace(traceNative))
	    trace("m_FetchStmtNum("+this.m_FetchStmtNum+")");
	if (trace(traceNative))
	    trace("m_CloseStmtNum("+this.m_CloseStmtNum+")");

        // These counts are what execparameterized sends as used and used2.
        this.m_numsqldas = m_Sqlda.getused();
        this.m_numsqldas2 = m_Sqlda.getused2();

        return this.m_Sqlca.geterror4();
    }
    
    /**
        Executes a prepared statement with placeholders.

      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared where
        27 =  OpenCursor
     @return int
        The error4 of the Sqlca.
    */
    public synchronized int execparameterized(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    throws DBIOException, DBSQLException
    {
	if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");

        // The arrays and counts are taken from this object's fields, not from the Sqlda. This
        // undoes the swap left on the Sqlda by a previous call.
        this.m_Sqlda.setdir("T");
        this.m_Sqlda.setsqldavar(m_Sqldavar);
        this.m_Sqlda.setused((short)m_numsqldas);
        this.m_Sqlda.setdir2("F");
        this.m_Sqlda.setsqldavar2(m_Sqldavar2);
        this.m_Sqlda.setused2((short)m_numsqldas2);
        
        this.m_Sqlwa.setcommand("QEXEC");
        this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
       	
        // Same id choice as in prepare: 27 runs the cursor open id, anything else the statement
        // id.
        if (sqlcmd == 27)
        {
            this.m_Sqlwa.setstmtid(this.m_OpenStmtNum);
        }
        else
        {
	    this.m_Sqlwa.setstmtid(this.m_StmtNum);
	}
		    
	if (trace(traceNative))
	    trace("ExecStatement("+this.m_Sqlwa.getstmtid()+")");				
	
	Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
	this.m_Sqlwa, null, this.m_Sqlda, this.m_Querytimeout);
        try
        {
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(execparameterized)");
        }

        /* 
        Check for any errors.
        */
	if (this.m_Sqlca.getsqlcode() != 0)
	{
	    Integer i = new Integer(this.m_Sqlca.getsqlcode());
	    String s = i.toString();  
	    throw new DBSQLException(this.m_Sqlca.geterr_msg()+
	    "in Query(execparameterized)", s);
	}
	// An execute that returns a nonzero sqlcode throws above, so the open flags change only on
	// success.
	this.m_statement_open = true;
        this.m_statement_closed = false;	    

        /*
        Swap the two descriptor arrays so the result columns
        are read from the first one.
        */
	this.m_Sqlda.setsqldavar(m_Sqldavar2);
        // Only the Sqlda's references are swapped. This object's m_Sqldavar still holds the inputs
        // and m_Sqldavar2 the results. num and used now count the result columns, and num2 and
        // used2 count the inputs. Example: 2 inputs and 4 result columns give num 4, used 4, num2
        // 2 and used2 2.
        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas2);
        this.m_Sqlda.setused((short)this.m_numsqldas2);
	this.m_Sqlda.setsqldavar2(m_Sqldavar);
        this.m_Sqlda.setdir2("F");
	this.m_Sqlda.setnum2((short)this.m_numsqldas);
        this.m_Sqlda.setused2((short)this.m_numsqldas);
	this.m_Sqlda.setisdoublesqlda(false);
    
        return this.m_Sqlca.geterror4();
    }

    /**
        Executes a prepared callable statement; both descriptor
        arrays are used to pass the input and output parameters.

      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sql
	 This is the statement to prepare.
      @param timeout
	 This is how many seconds to let a query run before timing it out.
      @param sqlcmd
	This is an int that indicates the type of query going to
        be prepared.
     @return int
        The error4 of the Sqlca.
    */
    public synchronized int execcallable(Attach attach, String sql, 
    int timeout, int sqlcmd, short params)
    throws DBIOException, DBSQLException
    {
	if (trace(traceNative))
	    trace("Attach("+attach+") sql("+sql+") timeout("+timeout+")"+
	    " sqlcmd("+sqlcmd+")");

        this.m_Sqlda.setdir("T");
        this.m_Sqlda.setsqldavar(m_Sqldavar);
        // The used counts come from the bound counters, which match the compacted arrays left by
        // preparecallable.
        this.m_Sqlda.setused((short)this.m_boundParam);
        this.m_Sqlda.setdir2("F");	    

	m_Sqlda.setsqldavar2(m_Sqldavar2);
	m_Sqlda.setused2((short)m_boundOutParam);
	
	this.m_Sqlda.setsqldavarProcedure();
	
        this.m_Sqlwa.setcommand("QEXEC");
        // readData is true only here and in fetch; every prepare, execute and close sends false.
        // The getXxx methods then read output values from m_Sqldavar2.
        this.m_Sqlda.setreadData(true);
	this.m_Sqlda.setisdoublesqlda(true);
	// Callables have no cursor ids, so the statement id saved by preparecallable is always sent.
	this.m_Sqlwa.setstmtid(this.m_StmtNum);
	
		    
	if (trace(traceNative))
	    trace("ExecStatement("+this.m_Sqlwa.getstmtid()+")");				
	
	Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
	this.m_Sqlwa, null, this.m_Sqlda, this.m_Querytimeout);
        try
        {
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(execcallable)");
        }

        /* 
        Check for any errors.
        */
	if (this.m_Sqlca.getsqlcode() != 0)
	{
	    Integer i = new Integer(this.m_Sqlca.getsqlcode());
	    String s = i.toString();  
	    throw new DBSQLException(this.m_Sqlca.geterr_msg()+
	    "in Query(execcallable)", s);
	}
	this.m_statement_open = true;
        this.m_statement_closed = false;

        return this.m_Sqlca.geterror4();
    }

    /**  
      This method will close the parameterized statement
      that has been prepared. Only an open cursor (27) is closed;
      otherwise 0 is returned.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param sqlcmd
	This is an int that indicates the type of query that was
        prepared where
        27 =  OpenCursor
    */
    public synchronized int closeparameterized(Attach attach, int sqlcmd)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");

        this.m_Sqlwa.setcommand("QEXEC");
        this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
       	
        // Only a cursor (27) gets a close request, sent with the close id saved at prepare.
        if (sqlcmd == 27)
        {
            this.m_Sqlwa.setstmtid(this.m_CloseStmtNum);
            
            Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
            this.m_Sqlwa, null, this.m_Sqlda, this.m_Querytimeout);
            try
            {
                this.m_Session.query(wdbblk);
            }
            catch ( DBSQLException e )
            {
    	        throw new DBSQLException(e.toString()+
    	        "in Query(closeparameterized)");
            }
    
            /* 
            Check for any errors.
            */
            if (this.m_Sqlca.getsqlcode() != 0)
            {
                Integer i = new Integer(this.m_Sqlca.getsqlcode());
                String s = i.toString();  
                throw new DBSQLException(this.m_Sqlca.geterr_msg()+
                "in Query(closeparameterized)", s);
            }
            // Only m_statement_closed is set; m_statement_open stays true. A later close() sends
            // nothing, because it needs closed to be false.
            this.m_statement_closed = true;
            return this.m_Sqlca.geterror4();
        }
        
        // For any other command nothing is sent and the Sqlca is not read.
        return 0;
    }

    /**  
      Server list request. No request is sent; only the current
      error4 is returned and all arguments are ignored.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
        not used.
      @param schema
        not used.
      @param table
        not used.
      @param scope
        not used.
      @param nullable
        not used.
    */
    public synchronized int wServerList(Attach attach, String catalog, 
    String schema, String table, int scope, boolean nullable)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");

        // No request is sent; this returns the error4 left by the previous request.
        return m_Sqlca.geterror4();
    }

    /**  
      This method will be called by getColumns() with the Wcatalog interface.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
	The catalog of the table desired.
      @param schemaPattern
        The pattern to use for the schema
      @param tableNamePattern
        The pattern to use for the tables
      @param columnNamePattern
        The pattern to use for the columns
      @returns int
        This method returns the error4.
    */
    public synchronized int wGetColumns(Attach attach, String catalog, 
    String schemaPattern, String tableNamePattern, String columnNamePattern)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");
	
	// The request goes out with 18 empty descriptors. The reply's used count tells how many the
	// server filled.
	this.m_numsqldas = 18;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
        }
        this.m_Sqlda.setnum((short)this.m_numsqldas);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
	this.m_Sqlda.setdir("F");
	this.m_Sqlda.setdir2(" ");
	
	this.m_Qualifier = new Qualifier("");
        this.m_Authid = new Authid(schemaPattern);
        this.m_Tablename = new Tablename(tableNamePattern);
        this.m_Columnname = new Columnname(columnNamePattern);
        this.m_Flag = new Flag("1");
        // MsgType 2 is what separates this Wcatalog request from the other catalog methods, which
        // send 3, 4, 5, 10 and 11. Flag "1" and an empty Qualifier are fixed; catalog is not sent.
        this.m_MsgType = new MsgType((short) Wcatalog.MSGGETCOLS);        
	
	Wcatalog wdbblk = new Wcatalog(attach, this.m_Sqlca, 
        this.m_Sqlwa, this.m_Sqlda, this.m_Qualifier, this.m_Authid, 
        this.m_Tablename, this.m_Columnname, this.m_Flag, this.m_MsgType);
	try
	{
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(wGetColumns)");
        }

        /* 
        Store off the stmt numbers.
        */
        this.m_StmtNum = 0;
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        // A catalog request has no prepare. fetch and close use the ids the server returned,
        // stmtid for fetch and the filler2 id for close, and the other three ids are zeroed. The
        // cursor counts as open, so close() sends its close id.
        this.m_FetchStmtNum = this.m_Sqlwa.getstmtid();
        this.m_CloseStmtNum = this.m_Sqlwa.getfiller2stmtid();
        this.m_statement_open = true;
        this.m_statement_closed = false;
        // filler2 is cleared once its id has been read.
        this.m_Sqlwa.setfiller2("");
        	    
        this.m_numsqldas = m_Sqlda.getused();
        // Copy the returned descriptors and add the missing JDBC columns
        this.m_Sqldavar = new Sqldavar[18];
        // Entries 0 to 11 are renamed below, so the reply must fill at least 12 descriptors.
        // Entries 12 to 17 are replaced below whatever the reply held.
        for (int j = 0; j < this.m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getsqldavar( j );
        }
        this.m_Sqldavar[0].setname("TABLE_CAT");
        this.m_Sqldavar[1].setname("TABLE_SCHEM");
        this.m_Sqldavar[6].setname("COLUMN_SIZE");
        this.m_Sqldavar[7].setname("BUFFER_LENGTH");
	this.m_Sqldavar[8].setname("DECIMAL_DIGITS");
        this.m_Sqldavar[9].setname("NUM_PREC_RADIX");
        this.m_Sqldavar[10].setname("NULLABLE");
        this.m_Sqldavar[11].setname("REMARKS");

        // Columns(num) fills the six added columns for each row, except ORDINAL_POSITION, which
        // keeps the server's value.
        this.m_Sqldavar[12] = new Sqldavar ("COLUMN_DEF", (short) 453, (short)1, (short) 0, (short) 0, true);
        this.m_Sqldavar[13] = new Sqldavar ("SQL_DATA_TYPE", (short) 453, (short)1, (short) 0, (short) 0, true);
        this.m_Sqldavar[14] = new Sqldavar ("SQL_DATETIME_SUB", (short) 497, (short)1, (short) 0, (short) 0, true);
        this.m_Sqldavar[15] = new Sqldavar ("CHAR_OCTET_LENGTH", (short) 497, (short)1, (short) 0, (short) 0, true);
        this.m_Sqldavar[16] = new Sqldavar ("ORDINAL_POSITION", (short) 497, (short)1, (short) 0, (short) 0, true);
        this.m_Sqldavar[17] = new Sqldavar ("IS_NULLABLE", (short) 453, (short)3, (short) 0, (short) 0, true); 

        this.m_Sqlda.setsqldavar(this.m_Sqldavar);

        this.m_numsqldas = 18;

        // Column names are read after the renaming, so callers see the JDBC names rather than the
        // server's.
        this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
        for (int i = 0; i < this.m_numsqldas; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
        }
        this.m_Sqlda.setcolumnnum((short)this.m_numsqldas);

        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas);
        this.m_Sqlda.setused((short)this.m_numsqldas);
        
        return m_Sqlca.geterror4();
    }

    /**  
      This method will be called by getSpecialColumns() with the Wcatalog interface.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
	The catalog of the table desired.
      @param schema
        The schema of the table
      @param table
        The table name
      @param scope
        not used.
      @param nullable
        not used.
      @returns int
        This method returns the error4.
    */
    public synchronized int wGetSpecialColumns(Attach attach, String catalog, 
    String schema, String table, int scope, boolean nullable)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");

	// Eight slots: seven come from the reply and PSEUDO_COLUMN is added at index 7.
	this.m_numsqldas = 8;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
        }
        this.m_Sqlda.setnum((short)this.m_numsqldas);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
	this.m_Sqlda.setdir("F");
	this.m_Sqlda.setdir2(" ");
	
	this.m_Qualifier = new Qualifier("");
        this.m_Authid = new Authid(schema);
        this.m_Tablename = new Tablename(table);
        this.m_Columnname = new Columnname("");
        this.m_Flag = new Flag("1");
        // MsgType 3 with an empty column name. The scope and nullable arguments are not sent.
        this.m_MsgType = new MsgType((short) Wcatalog.MSGGETSPEC);
	        	
	Wcatalog wdbblk = new Wcatalog(attach, this.m_Sqlca, 
        this.m_Sqlwa, this.m_Sqlda, this.m_Qualifier, this.m_Authid, 
        this.m_Tablename, this.m_Columnname, this.m_Flag, this.m_MsgType);
	try
	{
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(wGetSpecialColumns)");
        }

        /* 
        Store off the stmt numbers.
        */
        this.m_StmtNum = 0;
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        this.m_FetchStmtNum = this.m_Sqlwa.getstmtid();
        this.m_CloseStmtNum = this.m_Sqlwa.getfiller2stmtid();
        this.m_statement_open = true;
        this.m_statement_closed = false;
        this.m_Sqlwa.setfiller2("");
        	    
        // Entries 4 to 6 are renamed below, so the reply must fill at least 7 descriptors.
        this.m_numsqldas = m_Sqlda.getused();
        
        // Copy the returned descriptors and add the missing JDBC column
        this.m_Sqldavar = new Sqldavar[8];
        for (int j = 0; j < this.m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getsqldavar( j );
        }
        this.m_Sqldavar[4].setname("COLUMN_SIZE");
        this.m_Sqldavar[5].setname("BUFFER_LENGTH");
	this.m_Sqldavar[6].setname("DECIMAL_DIGITS");

        this.m_Sqldavar[7] = new Sqldavar ("PSEUDO_COLUMN", (short) 453, (short)1, (short) 0, (short) 0, false);

        this.m_Sqlda.setsqldavar(this.m_Sqldavar);

        this.m_numsqldas = 8;

        this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
        for (int i = 0; i < this.m_numsqldas; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
        }
        this.m_Sqlda.setcolumnnum((short)this.m_numsqldas);

        // The final array is read back through getdavar after setsqldavar, so it holds what the
        // Sqlda now returns for each slot.
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getdavar( j );
        }
        this.m_Sqlda.setsqldavar(this.m_Sqldavar);

        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas);
        this.m_Sqlda.setused((short)this.m_numsqldas);
        
        return m_Sqlca.geterror4();
    }

    /**  
      This method will be called by getStatistics() with the Wcatalog interface.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
	The catalog of the table desired.
      @param schema
        The schema of the table
      @param table
        The table name
      @param unique
        Whether only unique indexes are requested.
      @param approximate
        not used.
      @returns int
        This method returns the error4.
    */
    public synchronized int wGetStatistics(Attach attach, String catalog, 
    String schema, String table, boolean unique, boolean approximate)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");

	this.m_numsqldas = 12;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
        }
        this.m_Sqlda.setnum((short)this.m_numsqldas);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
	this.m_Sqlda.setdir("F");
	this.m_Sqlda.setdir2(" ");
	
	this.m_Qualifier = new Qualifier("");
        this.m_Authid = new Authid(schema);
        this.m_Tablename = new Tablename(table);
        this.m_Columnname = new Columnname("");
	// unique is sent as flag "1" and false as "0". approximate is not sent.
	if (unique)
	{
            this.m_Flag = new Flag("1");
        }
        else
        {
            this.m_Flag = new Flag("0");
        }
        // MsgType 4 selects this request among the Wcatalog calls.
        this.m_MsgType = new MsgType((short) Wcatalog.MSGGETSTATS);
		
	Wcatalog wdbblk = new Wcatalog(attach, this.m_Sqlca, 
        this.m_Sqlwa, this.m_Sqlda, this.m_Qualifier, this.m_Authid, 
        this.m_Tablename, this.m_Columnname, this.m_Flag, this.m_MsgType);
	try
	{
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(wGetStatistics)");
        }

        /* 
        Store off the stmt numbers.
        */
        this.m_StmtNum = 0;
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        this.m_FetchStmtNum = this.m_Sqlwa.getstmtid();
        this.m_CloseStmtNum = this.m_Sqlwa.getfiller2stmtid();
        this.m_statement_open = true;
        this.m_statement_closed = false;
        this.m_Sqlwa.setfiller2("");
        	    
        this.m_numsqldas = m_Sqlda.getused();
	// Copy the returned descriptors and add the missing JDBC column
        this.m_Sqldavar = new Sqldavar[13];
        // The reply must fill at least 12 descriptors, because 0 to 11 are renamed below.
        // FILTER_CONDITION is added at 12, and Index() nulls its value for each row.
        for (int j = 0; j < this.m_numsqldas; j++)
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getsqldavar( j );
        }
        this.m_Sqldavar[0].setname("TABLE_CAT");
        this.m_Sqldavar[1].setname("TABLE_SCHEM");
	this.m_Sqldavar[2].setname("TABLE_NAME");
        this.m_Sqldavar[3].setname("NON_UNIQUE");
        this.m_Sqldavar[4].setname("INDEX_QUALIFIER");
        this.m_Sqldavar[5].setname("INDEX_NAME");
	this.m_Sqldavar[6].setname("TYPE");
        this.m_Sqldavar[7].setname("ORDINAL_POSITION");
	this.m_Sqldavar[8].setname("COLUMN_NAME");
        this.m_Sqldavar[9].setname("ASC_OR_DESC");
        this.m_Sqldavar[10].setname("CARDINALITY");
        this.m_Sqldavar[11].setname("PAGES");

        this.m_Sqldavar[12] = new Sqldavar ("FILTER_CONDITION", (short) 453, (short)1, (short) 0, (short) 0, false);

        this.m_Sqlda.setsqldavar(this.m_Sqldavar);

        this.m_numsqldas = 13;

        this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
        for (int i = 0; i < this.m_numsqldas; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
        }
        this.m_Sqlda.setcolumnnum((short)this.m_numsqldas);

        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas);
        this.m_Sqlda.setused((short)this.m_numsqldas);
	
        return m_Sqlca.geterror4();
    }

    /**  
      This method will be called by getTables() with the Wcatalog interface.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
	The catalog of the table desired.
      @param schemaPattern
        The pattern to use for the schema
      @param tableNamePattern
        The pattern to use for the tables
      @param types 
        table types to be brought back; null means all
      @returns int
        This method returns the error4.
    */
    public synchronized int wGetTables(Attach attach, String catalog, 
    String schemaPattern, String tableNamePattern, String types[])
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");
	
	this.m_numsqldas = 5;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
        }
        this.m_Sqlda.setnum((short)this.m_numsqldas);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
	this.m_Sqlda.setdir("F");
	this.m_Sqlda.setdir2(" ");
	
	this.m_Qualifier = new Qualifier("");
        this.m_Authid = new Authid(schemaPattern);
        this.m_Tablename = new Tablename(tableNamePattern);
        this.m_Columnname = new Columnname("");
	// Table types are sent as a bit set: TABLE 1, VIEW 2, SYNONYM 4. It is built in a char, and
	// the int constants fit through the compound assignment.
	char itypes = 0;
	if (types != null)
	{
	    for (int j=0;j<types.length;j++)
    	    {
    	        // Matching uses String.equals, so it is case-sensitive, and names other than the
    	        // four listed add no bit. An empty array sends 0.
    	        if (types[j].equals("TABLE"))
        	{
            		itypes |= TABLE;
        	}
        	if (types[j].equals("VIEW"))
        	{
        	        itypes |= VIEW;
        	}
        	if (types[j].equals("SYNONYM"))
        	{
        	        itypes |= SYNONYM;
        	}
        	// "%" asks for all three types, the same as a null array.
        	if (types[j].equals("%"))
        	{
        	        itypes |= TABLE | VIEW | SYNONYM;
        	}
            }
        }
        else
	{
	    itypes |= TABLE | VIEW | SYNONYM;
	}
	// The char widens to int, so the flag is the decimal number as text. Example: TABLE and VIEW
	// give "3", all types give "7", and no match gives "0".
	Integer Itypes = new Integer(itypes);
	this.m_Flag = new Flag(Itypes.toString());
        // MsgType 5 selects this request among the Wcatalog calls.
        this.m_MsgType = new MsgType((short) Wcatalog.MSGGETTABS);	
        
	Wcatalog wdbblk = new Wcatalog(attach, this.m_Sqlca, 
        this.m_Sqlwa, this.m_Sqlda, this.m_Qualifier, this.m_Authid, 
        this.m_Tablename, this.m_Columnname, this.m_Flag, this.m_MsgType);
	try
	{
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(wGetTables)");
        }

        /* 
        Store off the stmt numbers.
        */
        this.m_StmtNum = 0;
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        this.m_FetchStmtNum = this.m_Sqlwa.getstmtid();
        this.m_CloseStmtNum = this.m_Sqlwa.getfiller2stmtid();
        this.m_statement_open = true;
        this.m_statement_closed = false;
        this.m_Sqlwa.setfiller2("");
        	    
        // The reply count is used as is. Entries 0 and 1 are renamed, so it must be at least 2.
        this.m_numsqldas = m_Sqlda.getused();
        
        // Copy the returned descriptors
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getdavar( j );
        }
        this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
        this.m_Sqldavar[0].setname("TABLE_CAT");
        this.m_Sqldavar[1].setname("TABLE_SCHEM");
        for (int i = 0; i < m_numsqldas; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
        }
        this.m_Sqlda.setcolumnnum((short)this.m_numsqldas);
        this.m_Sqlda.setsqldavar(this.m_Sqldavar);
        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas);
        this.m_Sqlda.setused((short)this.m_numsqldas);
        
        return m_Sqlca.geterror4();
    }
    
    /**  
      This method will be called by  
      getProcedures() with the Wcatalog interface.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
	The catalog of the procedure desired.
      @param schemaPattern
        The pattern to use for the schema
      @param procedureNamePattern
        The pattern to use for the procedures
      @returns int
        This method returns the error4.
    */
    public synchronized int wGetProcedures(Attach attach, String catalog, 
    String schemaPattern, String procedureNamePattern)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");
	
	this.m_numsqldas = 8;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
        }
        this.m_Sqlda.setnum((short)this.m_numsqldas);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
	this.m_Sqlda.setdir("F");
	this.m_Sqlda.setdir2(" ");
	
	this.m_Qualifier = new Qualifier("");
        this.m_Authid = new Authid(schemaPattern);
        this.m_Tablename = new Tablename(procedureNamePattern);
        this.m_Columnname = new Columnname("");
	
	this.m_Flag = new Flag("1");
        // MsgType 10 selects this request among the Wcatalog calls.
        this.m_MsgType = new MsgType((short) 10);	
       	
	Wcatalog wdbblk = new Wcatalog(attach, this.m_Sqlca, 
        this.m_Sqlwa, this.m_Sqlda, this.m_Qualifier, this.m_Authid, 
        this.m_Tablename, this.m_Columnname, this.m_Flag, this.m_MsgType);
	try
	{
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(wGetProcedures)");
        }

        /* 
        Store off the stmt numbers.
        */
        this.m_StmtNum = 0;
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        this.m_FetchStmtNum = this.m_Sqlwa.getstmtid();
        this.m_CloseStmtNum = this.m_Sqlwa.getfiller2stmtid();
        this.m_statement_open = true;
        this.m_statement_closed = false;
        this.m_Sqlwa.setfiller2("");
        	    
        this.m_numsqldas = m_Sqlda.getused();
        
        // Copy the returned descriptors
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getdavar( j );
        }
        this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
        // Entries 3 to 5 are renamed, so the reply must fill at least 6 descriptors.
        this.m_Sqldavar[3].setname("RESERVED");
        this.m_Sqldavar[4].setname("RESERVED");
        this.m_Sqldavar[5].setname("RESERVED");
        for (int i = 0; i < m_numsqldas; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
        }
        this.m_Sqlda.setcolumnnum((short)this.m_numsqldas);
        this.m_Sqlda.setsqldavar(this.m_Sqldavar);
        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas);
        this.m_Sqlda.setused((short)this.m_numsqldas);
        
        return m_Sqlca.geterror4();
    }
    
    /**  
      This method will be called by
      getProcedureColumns() with the Wcatalog interface.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
	The catalog of the procedure desired.
      @param schemaPattern
        The pattern to use for the schema
      @param tableNamePattern
        The pattern to use for the procedures
      @param columnNamePattern
        The pattern to use for the columns
      @returns int
        This method returns the error4.
    */
    public synchronized int wGetProcedureColumns(Attach attach, String catalog, 
    String schemaPattern, String tableNamePattern, String columnNamePattern)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");

	this.m_numsqldas = 19;
        this.m_Sqldavar = new Sqldavar[m_numsqldas];
        for (int j = 0; j < m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = new Sqldavar();
        }
        this.m_Sqlda.setnum((short)this.m_numsqldas);
	this.m_Sqlda.setsqldavar(m_Sqldavar);
	this.m_Sqlda.setreadData(false);
	this.m_Sqlda.setisdoublesqlda(false);
	this.m_Sqlda.setdir("F");
	this.m_Sqlda.setdir2(" ");
	
	this.m_Qualifier = new Qualifier("");
        this.m_Authid = new Authid(schemaPattern);
        this.m_Tablename = new Tablename(tableNamePattern);
        this.m_Columnname = new Columnname(columnNamePattern);
        this.m_Flag = new Flag("1");
        // MsgType 11 selects this request among the Wcatalog calls.
        this.m_MsgType = new MsgType((short) 11);
	        	
	Wcatalog wdbblk = new Wcatalog(attach, this.m_Sqlca, 
        this.m_Sqlwa, this.m_Sqlda, this.m_Qualifier, this.m_Authid, 
        this.m_Tablename, this.m_Columnname, this.m_Flag, this.m_MsgType);
	try
	{
            this.m_Session.query(wdbblk);
        }
        catch ( DBSQLException e )
        {
	    throw new DBSQLException(e.toString()+
	    "in Query(wGetProcedureColumns)");
        }

        /* 
        Store off the stmt numbers.
        */
        this.m_StmtNum = 0;
        this.m_DeclStmtNum = 0;
        this.m_OpenStmtNum = 0;
        this.m_FetchStmtNum = this.m_Sqlwa.getstmtid();
        this.m_CloseStmtNum = this.m_Sqlwa.getfiller2stmtid();
        this.m_statement_open = true;
        this.m_statement_closed = false;
        this.m_Sqlwa.setfiller2("");
        	    
        this.m_numsqldas = m_Sqlda.getused();
        
        // Copy the returned descriptors
        this.m_Sqldavar = new Sqldavar[19];
        for (int j = 0; j < this.m_numsqldas; j++) 
        {
            this.m_Sqldavar[j] = this.m_Sqlda.getsqldavar( j );
        }
        // Entries 7 to 10 are renamed, so the reply must fill at least 11 descriptors.
        this.m_Sqldavar[7].setname("PRECISION");
        this.m_Sqldavar[8].setname("LENGTH");
        this.m_Sqldavar[9].setname("SCALE");
        this.m_Sqldavar[10].setname("RADIX");
        this.m_Sqlda.setsqldavar(this.m_Sqldavar);

        this.m_numsqldas = 19;

        this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
        for (int i = 0; i < this.m_numsqldas; i++)
        {
            this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
        }
        // The column count is set to 13, while num and used stay at 19.
        this.m_Sqlda.setcolumnnum((short)13);
        this.m_Sqlda.setdir("F");
        this.m_Sqlda.setnum((short)this.m_numsqldas);
        this.m_Sqlda.setused((short)this.m_numsqldas);
        
        return m_Sqlca.geterror4();
    }

    /**  
      Generic catalog request. No request is sent; only the current
      error4 is returned and all arguments are ignored.
      
      @param attach
	 This is a database to use, it comes from the Session
         through the Attachlist.
      @param catalog
        not used.
      @param schema
        not used.
      @param table
        not used.
      @param scope
        not used.
      @param nullable
        not used.
    */
    public synchronized int catalogFunc(Attach attach, String catalog, 
    String schema, String table, int scope, boolean nullable)
    throws DBIOException, DBSQLException
    {
       	if (trace(traceNative))
	    trace("Attach("+attach+")");

        // No request is sent; this returns the error4 left by the previous request.
        return m_Sqlca.geterror4();
    }

    /**
     * fetch() fetches the next row from the database and places 
     * the data in the Sqlda. The Sqlca is used to hold error data.
     * @return An integer that is the error saved in SQLCA.
     * @throws DBSQLException
     */
    public synchronized int fetch(Attach attach)
    throws DBIOException, DBSQLException
    {
	if (trace(traceNative))
	    trace("Attach("+attach+")");
        	
        try
        {	   
            // m_FetchStmtNum comes from the last prepare (the cursor fetch id) or catalog request
            // (the Sqlwa stmtid). preparecallable sets it to 0.
            this.m_Sqlwa.setstmtid(this.m_FetchStmtNum);
            this.m_Sqlda.setreadData(true);
            this.m_Sqlwa.setcommand("QEXEC");
    
            Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
            this.m_Sqlwa, null, this.m_Sqlda, this.m_Querytimeout);

            try
            {
                this.m_Session.query(wdbblk);
            }
            catch ( DBSQLException e )
            {
        	throw new DBSQLException(e.toString()+
        	"in Query(fetch)");
            }

		// The code is recorded before any check, so getlastSqlCode() reports 100 at the end of
		// rows as well as error codes.
		this.m_lastSqlCode = this.m_Sqlca.getsqlcode();

                /* 
                Check for any errors.
                */
		if (this.m_Sqlca.getsqlcode() == 100)
		{
		    /*
		    No more rows; not an error.
		    */
		
                    return this.m_Sqlca.geterror4();
		}
		if (this.m_Sqlca.getsqlcode() != 0)
		{
		    Integer i = new Integer(this.m_Sqlca.getsqlcode());
		    String s = i.toString();  
		    throw new DBSQLException(this.m_Sqlca.geterr_msg()+
		    "in Query(fetch)", s);
		}	
		return this.m_Sqlca.geterror4();
	}
        catch ( Exception e )
	{
	    // The coded DBSQLException thrown just above also lands here and is rethrown without its
	    // code string. An exception that leaves sqlcode at 100 is dropped, and the method
	    // returns error4 normally.
	    this.m_lastSqlCode = this.m_Sqlca.getsqlcode();

            if (this.m_Sqlca.getsqlcode() != 100)
		throw new DBSQLException(e.toString()+"in Query(fetch)");
	}
        return this.m_Sqlca.geterror4();
    }

    /**
     * close() closes the open statement cursor.  
     */
    public synchronized void close(Attach attach)
    throws DBIOException, DBSQLException
    {
	if (trace(traceNative))
	    trace("Attach("+attach+")");

        // Nothing is sent unless an execute has succeeded and no close has been recorded since. A
        // new Query starts closed, so close() on it sends nothing.
        if (this.m_statement_open && !this.m_statement_closed)
	{
            try
	    {	    
                this.m_Sqlwa.setcommand("QEXEC");
		this.m_Sqlda.setisdoublesqlda(false);	
    		this.m_Sqlda.setreadData(false);
	       
		this.m_Sqlwa.setstmtid(this.m_CloseStmtNum);

		Wdbsqle wdbblk = new Wdbsqle(attach, this.m_Sqlca, 
		this.m_Sqlwa, null, this.m_Sqlda, this.m_Querytimeout);
		try
                {
                    this.m_Session.query(wdbblk);
                }
                catch ( DBIOException e )
                {
	    	    throw new DBIOException(e.toString()+
	    	    "in Query(close)");
                }

		    /* 
		    Check for any errors.
		    */
		    if (this.m_Sqlca.getsqlcode() != 0)
		    {
			Integer i = new Integer(this.m_Sqlca.getsqlcode());
			String s = i.toString();  
			throw new DBSQLException(this.m_Sqlca.geterr_msg()+
			"in Query(close)", s);
		    }	

                    this.m_statement_closed = true;
                    return;
	    }
            catch (Exception e)
	    {
		// The DBIOException and coded DBSQLException thrown above are both rewrapped here as a
		// plain DBSQLException.
		throw new DBSQLException(e.toString()+"in Query(close)");
	    }
        }
    }

    // Table type bits sent as the flag of a getTables request.
    private static final int   TABLE=1;
    private static final int   VIEW=2;
    private static final int   SYNONYM=4;

    /**
     * Tinfo() will set all the calls parameters for the TypInfo calls.
      @param num
	This is a number that indicates the type of TypInfo
	that will be called where
        0 = Integer; also sets up the descriptors.
        1 =  LongVarChar
        2 =  Char
        3 =  Numeric
        4 =  Decimal
        5 =  Smallint
        6 =  Float
        7 =  Date
        8 =  Time
        9 =  TimeStamp
        10 =  Varchar
        11 =  Graphics
        12 =  VarGraphics
        13 =  Double
        14 =  Real
        Any other number sets the last sqlcode to 100.
     * @throws DBSQLException
     */
    public synchronized void Tinfo(int num)
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Tinfo("+num+")");

        try
	{       
            this.m_lastSqlCode = 0;
	    
            switch(num) 
            {
                // Case 0 must run first. It allocates the 18 descriptors that cases 1 to 14 only
                // refill, each call loading one row. Any num past 14 sets 100, the same
                // end-of-rows code fetch records.
                case 0:
		/*
		0 = Integer, and set up of the descriptors.
		*/
                this.m_numsqldas = 18;
                this.m_Sqldavar = new Sqldavar[m_numsqldas];
                this.m_Sqldavar[0] = new Sqldavar("TYPE_NAME",(short) 452, (short)26, (short) 0, (short) 0, false);
		this.m_Sqldavar[1] = new Sqldavar("DATA_TYPE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[2] = new Sqldavar("PRECISION",(short) 497, (short)10, (short) 0, (short) 0, false);
		this.m_Sqldavar[3] = new Sqldavar("LITERAL_PREFIX",(short) 453, (short)2, (short) 0, (short) 0, false);
		this.m_Sqldavar[4] = new Sqldavar("LITERAL_SUFFIX",(short) 453, (short)2, (short) 0, (short) 0, false);
		this.m_Sqldavar[5] = new Sqldavar("CREATE_PARAMS",(short) 453, (short)15, (short) 0, (short) 0, false);
		this.m_Sqldavar[6] = new Sqldavar("NULLABLE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[7] = new Sqldavar("CASE_SENSITIVE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[8] = new Sqldavar("SEARCHABLE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[9] = new Sqldavar("UNSIGNED_ATTRIBUTE",(short) 501, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[10] = new Sqldavar("FIXED_PREC_SCALE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[11] = new Sqldavar("AUTO_INCREMENT",(short) 501, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[12] = new Sqldavar("LOCAL_TYPE_NAME",(short) 453, (short)10, (short) 0, (short) 0, false);
		this.m_Sqldavar[13] = new Sqldavar("MINIMUM_SCALE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[14] = new Sqldavar("MAXIMUM_SCALE",(short) 500, (short)5, (short) 0, (short) 0, false);
		this.m_Sqldavar[15] = new Sqldavar("SQL_DATA_TYPE",(short) 497, (short)10, (short) 0, (short) 0, false);
		this.m_Sqldavar[16] = new Sqldavar("SQL_DATETIME_SUB",(short) 497, (short)10, (short) 0, (short) 0, false);
		this.m_Sqldavar[17] = new Sqldavar("NUM_PREC_RADIX",(short) 497, (short)10, (short) 0, (short) 0, false);

                this.m_Sqldavar[0].setObject(new String("INTEGER"));       /*	CHAR         TYPE_NAME*/
                // DATA_TYPE values are java.sql.Types constants: INTEGER 4 here, then LONGVARCHAR
                // -1, CHAR 1, NUMERIC 2, DECIMAL 3, SMALLINT 5, FLOAT 6, DATE 91, TIME 92,
                // TIMESTAMP 93, VARCHAR 12, and OTHER 1111 for both graphic types.
                this.m_Sqldavar[1].setObject(new Integer(4));              /*	INT          DATA_TYPE*/
                this.m_Sqldavar[2].setObject(new Integer(10));             /*	INT          NULL PRECISION*/
                this.m_Sqldavar[3].setObject(new String(""));              /*	CHAR         NULL LITERAL_PREFIX*/
                this.m_Sqldavar[4].setObject(new String(""));              /*	CHAR         NULL LITERAL_SUFFIX*/
                this.m_Sqldavar[5].setObject(new String(""));              /*	CHAR         NULL CREATE_PARAMS*/
                // NULLABLE 1 and SEARCHABLE 3 match DatabaseMetaData.typeNullable and
                // typeSearchable; every row uses these two values.
                this.m_Sqldavar[6].setObject(new Integer(1));              /*	INT          NULLABLE;*/
                this.m_Sqldavar[7].setObject(new Integer(0));              /*	INT          CASE_SENSITIVE*/
                this.m_Sqldavar[8].setObject(new Integer(3));              /*	INT          SEARCHABLE*/
                this.m_Sqldavar[9].setObject(new Integer(1));              /*	INT          UNSIGNED_ATTRIBUTE*/
                this.m_Sqldavar[10].setObject(new Integer(0));             /*	INT          FIXED_PREC_SCALE*/
                this.m_Sqldavar[11].setObject(new Integer(0));             /*	INT          AUTO_INCREMENT*/
                this.m_Sqldavar[12].setObject(new String(""));             /*	CHAR         LOCAL_TYPE_NAME*/
                this.m_Sqldavar[13].setObject(new Integer(0));             /*	INT          MINIMUM_SCALE*/
                this.m_Sqldavar[14].setObject(new Integer(0));             /*	INT          MAXIMUM_SCALE*/
                this.m_Sqldavar[15].setObject(new Integer(0));             /*	INT          SQL_DATA_TYPE*/
                this.m_Sqldavar[16].setObject(new Integer(0));             /*	INT      NULL SQL_DATETIME_SUB*/
                this.m_Sqldavar[17].setObject(new Integer(10));            /*	INT      NULL NUM_PREC_RADIX*/

                this.m_Sqlda.setsqldavar(this.m_Sqldavar);
                                
                this.m_Sqlda.setsqldavar(this.m_Sqldavar);
                this.m_Sqlda.setupcolumns((short)this.m_numsqldas);
		this.m_Sqlda.setcolumnname(0, "TYPE_NAME"); 
		this.m_Sqlda.setcolumnname(1, "DATA_TYPE"); 
		this.m_Sqlda.setcolumnname(2, "PRECISION"); 
		this.m_Sqlda.setcolumnname(3, "LITERAL_PREFIX"); 
		this.m_Sqlda.setcolumnname(4, "LITERAL_SUFFIX"); 
		this.m_Sqlda.setcolumnname(5, "CREATE_PARAMS"); 
		this.m_Sqlda.setcolumnname(6, "NULLABLE"); 
		this.m_Sqlda.setcolumnname(7, "CASE_SENSITIVE"); 
		this.m_Sqlda.setcolumnname(8, "SEARCHABLE"); 
		this.m_Sqlda.setcolumnname(9, "UNSIGNED_ATTRIBUTE"); 
		this.m_Sqlda.setcolumnname(10, "FIXED_PREC_SCALE"); 
		this.m_Sqlda.setcolumnname(11, "AUTO_INCREMENT"); 
		this.m_Sqlda.setcolumnname(12, "LOCAL_TYPE_NAME"); 
		this.m_Sqlda.setcolumnname(13, "MINIMUM_SCALE"); 
		this.m_Sqlda.setcolumnname(14, "MAXIMUM_SCALE"); 
		this.m_Sqlda.setcolumnname(15, "SQL_DATA_TYPE"); 
		this.m_Sqlda.setcolumnname(16, "SQL_DATETIME_SUB"); 
		this.m_Sqlda.setcolumnname(17, "NUM_PREC_RADIX"); 
		this.m_Sqlda.setcolumnnum((short)m_numsqldas);
		this.m_Sqlda.setdir("F");
		// num and used are set only in case 0; the later cases keep the 18 set here.
		this.m_Sqlda.setnum((short)18);
		this.m_Sqlda.setused((short)18);
		break;
		
		case 1:
		/*
		1 =  LongVarChar
		*/
		this.m_Sqldavar[0].setObject(new String("LONG VARCHAR"));  /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(-1));             /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(32000));          /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("' "));            /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));            /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));              /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));              /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));              /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));              /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));              /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));             /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));             /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));             /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));             /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));             /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));             /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));             /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));            /* INT      NULL NUM_PREC_RADIX*/

        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 2:
		/*
		2 =  Char
		*/
		this.m_Sqldavar[0].setObject(new String("CHAR"));         /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(1));             /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(255));           /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("' "));           /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));           /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String("max length"));   /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));             /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));             /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));             /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));             /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));            /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));            /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));            /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));            /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));            /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));            /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));            /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));           /* INT      NULL NUM_PREC_RADIX*/
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 3:
		/*
		3 =  Numeric
		*/
		this.m_Sqldavar[0].setObject(new String("NUMERIC"));         /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(2));                /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(31));               /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String(""));                /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String(""));                /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String("precision,scale")); /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));                /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));                /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));                /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(0));                /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));               /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));               /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));               /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));               /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(31));              /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));               /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));               /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));              /* INT      NULL NUM_PREC_RADIX*/
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 4:
		/*
		4 =  Decimal
		*/
		this.m_Sqldavar[0].setObject(new String("DECIMAL"));         /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(3));                /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(31));               /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String(""));                /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String(""));                /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String("precision,scale")); /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));                /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));                /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));                /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(0));                /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));               /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));               /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));               /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));               /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(31));              /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));               /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));               /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));              /* INT      NULL NUM_PREC_RADIX*/
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		case 5:
		/*
		5 =  Smallint
		*/
		this.m_Sqldavar[0].setObject(new String("SMALLINT")); /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(5));        /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(5));        /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String(""));        /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String(""));        /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));        /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));        /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));        /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));        /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));        /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));       /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));       /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));       /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));       /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));       /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));       /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));       /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));      /* INT      NULL NUM_PREC_RADIX*/
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 6:
		/*
		6 =  Float
		*/
		this.m_Sqldavar[0].setObject(new String("FLOAT")); /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(6));      /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(15));     /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String(""));      /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String(""));      /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));      /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));      /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));      /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));      /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(0));      /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));     /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));     /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));     /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));     /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));     /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));     /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));     /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));    /* INT      NULL NUM_PREC_RADIX*/
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 7:
		/*
		7 =  Date
		*/
		this.m_Sqldavar[0].setObject(new String("DATE")); /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(91));    /* INT          DATA_TYPE*/
		// PRECISION 10 is the width setNull gives a DATE. TIME uses 8 and TIMESTAMP 26 in both
		// places.
		this.m_Sqldavar[2].setObject(new Integer(10));    /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("' "));   /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));   /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));     /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));     /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));     /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));     /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));     /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));    /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));    /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));    /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));    /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));    /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));    /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));    /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));   /* INT      NULL NUM_PREC_RADIX*/
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 8:
		/*
		8 =  Time
		*/
		this.m_Sqldavar[0].setObject(new String("TIME"));  /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(92));     /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(8));      /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("' "));    /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));    /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));      /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));      /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));      /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));      /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));      /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));     /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));     /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));     /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));     /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));     /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));     /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));     /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));    /* INT      NULL NUM_PREC_RADIX*/
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 9:
		/*
		9 =  TimeStamp
		*/
		this.m_Sqldavar[0].setObject(new String("TIMESTAMP")); /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(93));         /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(26));         /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("' "));        /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));        /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));          /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));          /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));          /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));          /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));          /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));         /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));         /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));         /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));         /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));         /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));         /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));         /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));        /* INT      NULL NUM_PREC_RADIX*/
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 10:
		/*
		10 =  Varchar
		*/
		this.m_Sqldavar[0].setObject(new String("VARCHAR")); /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(12));       /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(255));      /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("' "));      /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));      /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String("max length"));      /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));        /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));        /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));        /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));        /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));       /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));       /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));       /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));       /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));       /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));       /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));       /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));      /* INT      NULL NUM_PREC_RADIX*/
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 11:
		/*
		11 =  Graphics
		*/
		this.m_Sqldavar[0].setObject(new String("GRAPHIC"));		/* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(1111));		/* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(255));			/* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("G' "));		/* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));			/* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String("max length"));		/* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));			/* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));			/* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));			/* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));			/* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));			/* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));			/* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));			/* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));			/* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));			/* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));			/* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));			/* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));			/* INT      NULL NUM_PREC_RADIX*/
		
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		case 12:
		/*
		12 =  VarGraphics
		*/
		this.m_Sqldavar[0].setObject(new String("VARGRAPHIC"));		/* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(1111));		/* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(255));			/* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String("G' "));		/* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String("' "));			/* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String("max length"));		/* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));			/* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));			/* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));			/* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(1));			/* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));			/* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));			/* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));			/* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));			/* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));			/* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));			/* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));			/* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));			/* INT      NULL NUM_PREC_RADIX*/
		
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 13:
		/*
		13 =  Double
		*/
		this.m_Sqldavar[0].setObject(new String("DOUBLE"));   /* CHAR         TYPE_NAME*/
		// DOUBLE, and REAL below, report 6, the java.sql.Types value for FLOAT, with the same
		// precision of 15.
		this.m_Sqldavar[1].setObject(new Integer(6));         /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(15));        /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String(""));         /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String(""));         /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));         /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));         /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));         /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));         /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(0));         /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));        /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));        /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));        /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));        /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));        /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));        /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));        /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));       /* INT      NULL NUM_PREC_RADIX*/
		
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
		case 14:
		/*
		14 =  Real
		*/
		this.m_Sqldavar[0].setObject(new String("REAL")); /* CHAR         TYPE_NAME*/
		this.m_Sqldavar[1].setObject(new Integer(6));     /* INT          DATA_TYPE*/
		this.m_Sqldavar[2].setObject(new Integer(15));    /* INT          NULL PRECISION*/
		this.m_Sqldavar[3].setObject(new String(""));     /* CHAR         NULL LITERAL_PREFIX*/
		this.m_Sqldavar[4].setObject(new String(""));     /* CHAR         NULL LITERAL_SUFFIX*/
		this.m_Sqldavar[5].setObject(new String(""));     /* CHAR         NULL CREATE_PARAMS*/
		this.m_Sqldavar[6].setObject(new Integer(1));     /* INT          NULLABLE;*/
		this.m_Sqldavar[7].setObject(new Integer(0));     /* INT          CASE_SENSITIVE*/
		this.m_Sqldavar[8].setObject(new Integer(3));     /* INT          SEARCHABLE*/
		this.m_Sqldavar[9].setObject(new Integer(0));     /* INT          UNSIGNED_ATTRIBUTE*/
		this.m_Sqldavar[10].setObject(new Integer(0));    /* INT          FIXED_PREC_SCALE*/
		this.m_Sqldavar[11].setObject(new Integer(0));    /* INT          AUTO_INCREMENT*/
		this.m_Sqldavar[12].setObject(new String(""));    /* CHAR         LOCAL_TYPE_NAME*/
		this.m_Sqldavar[13].setObject(new Integer(0));    /* INT          MINIMUM_SCALE*/
		this.m_Sqldavar[14].setObject(new Integer(0));    /* INT          MAXIMUM_SCALE*/
		this.m_Sqldavar[15].setObject(new Integer(0));    /* INT          SQL_DATA_TYPE*/
		this.m_Sqldavar[16].setObject(new Integer(0));    /* INT      NULL SQL_DATETIME_SUB*/
		this.m_Sqldavar[17].setObject(new Integer(10));   /* INT      NULL NUM_PREC_RADIX*/
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
                default:
		    // The descriptors are left as the last valid case loaded them.
		    this.m_lastSqlCode = 100;
		break;
	    }
        }
	catch (Exception e)
	{
	    throw new DBSQLException(e.toString()+"in Query(Tinfo)");
	}   
    }

    /**
     * Ttypes fills the single TABLE_TYPE row for the given number:
     * 0 = TABLE (also sets up the descriptor), 1 = SYNONYM, 2 = VIEW.
     * Any other number sets the last sqlcode to 100.
     * @param num
     * @throws DBSQLException
     */
    public synchronized void Ttypes(int num)
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Tinfo("+num+")");

        try
	{       
            this.m_lastSqlCode = 0;
	    
            switch(num) 
            {
                // Case 0 must run first. It creates the single TABLE_TYPE descriptor that cases 1
                // and 2 refill, and num past 2 sets the end-of-rows code 100.
                case 0:
		/*
		0 =  Table
		*/
		this.m_numsqldas = 1;
		this.m_Sqldavar = new Sqldavar[m_numsqldas];
		for (int j = 0; j < m_numsqldas; j++) 
            	{
            		this.m_Sqldavar[j] = new Sqldavar();
            	}
        	// The size is the length of the value: TABLE 5, SYNONYM 7, VIEW 4. A new type name
        	// needs its own length.
        	this.m_Sqldavar[0].setsize((short)5);
        	this.m_Sqldavar[0].setname("TABLE_TYPE");
        	this.m_Sqldavar[0].settype((short)452);
        	String str = new String("TABLE");
    		this.m_Sqldavar[0].setObject(str);
    		this.m_Sqlda.setsqldavar(this.m_Sqldavar);
        	this.m_Sqlda.setupcolumns((short)m_numsqldas);
		this.m_Sqlda.setcolumnname(0, "TABLE_TYPE"); 
		this.m_Sqlda.setcolumnnum((short)m_numsqldas);
                this.m_Sqlda.setdir("F");
		this.m_Sqlda.setnum((short)1);
		this.m_Sqlda.setused((short)1);
		break;
		// Cases 1 and 2 change only the size, type and value of the descriptor made in case 0.
		case 1:
		/*
		1 =  Synonym
		*/
                this.m_Sqldavar[0].setsize((short)7);
        	this.m_Sqldavar[0].settype((short)452);
        	str = new String("SYNONYM");
    		this.m_Sqldavar[0].setObject(str);
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		case 2:
		/*
		2 =  View
		*/
		this.m_Sqldavar[0].setsize((short)4);
        	this.m_Sqldavar[0].settype((short)452);
        	str = new String("VIEW");
    		this.m_Sqldavar[0].setObject(str);
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
		break;
		
                default:
		    this.m_lastSqlCode = 100;
		break;
	    }
        }
	catch (Exception e)
	{
	    throw new DBSQLException(e.toString()+"in Query(Ttypes)");
	}  	
    }

    /**
        CrossR sets up the empty result descriptors for the
        cross reference keys; no rows are returned.
    */
    public synchronized void CrossR()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("CrossR()");

        try
	{       
            // The code is 100 from the start, so this call yields column descriptors and never a
            // row.
            this.m_lastSqlCode = 100;

            /*reset the array*/
	    this.m_numsqldas = 14;
            this.m_Sqldavar = new Sqldavar[m_numsqldas];
            for (int j = 0; j < m_numsqldas; j++) 
            {
                this.m_Sqldavar[j] = new Sqldavar();
            }

	    this.m_Sqldavar[0].setsize((short)8);
	    this.m_Sqldavar[0].setname("PKTABLE_CAT");
	    this.m_Sqldavar[0].settype((short)452);
	    this.m_Sqldavar[0].setObject(null);

            // This replaces the slot 0 descriptor set up just above; only the constructor values
            // remain.
            this.m_Sqldavar[0] = new Sqldavar("PKTABLE_CAT", (short) 453, (short) 8, (short) 0, (short) 0, false);
            this.m_Sqldavar[1] = new Sqldavar("PKTABLE_SCHEM", (short) 453, (short) 8, (short) 0, (short) 0, false);
            this.m_Sqldavar[2] = new Sqldavar("PKTABLE_NAME", (short) 452, (short) 32, (short) 0, (short) 0, false);
            this.m_Sqldavar[3] = new Sqldavar("PKCOLUMN_NAME", (short) 452, (short) 32, (short) 0, (short) 0, false);
            this.m_Sqldavar[4] = new Sqldavar("FKTABLE_CAT", (short) 453, (short) 8, (short) 0, (short) 0, false);
            this.m_Sqldavar[5] = new Sqldavar("FKTABLE_SCHEM", (short) 453, (short) 8, (short) 0, (short) 0, false);
            this.m_Sqldavar[6] = new Sqldavar("FKTABLE_NAME", (short) 452, (short) 32, (short) 0, (short) 0, false);
            this.m_Sqldavar[7] = new Sqldavar("FKCOLUMN_NAME", (short) 452, (short) 32, (short) 0, (short) 0, false);
            this.m_Sqldavar[8] = new Sqldavar("KEY_SEQ", (short) 500, (short)5, (short) 0, (short) 0, false);
            this.m_Sqldavar[9] = new Sqldavar("UPDATE_RULE", (short) 500, (short)5, (short) 0, (short) 0, false);
            this.m_Sqldavar[10] = new Sqldavar("DELETE_RULE", (short) 500, (short)5, (short) 0, (short) 0, false);
            this.m_Sqldavar[11] = new Sqldavar("FK_NAME", (short) 453, (short) 32, (short) 0, (short) 0, false);
            this.m_Sqldavar[12] = new Sqldavar("PK_NAME", (short) 453, (short) 32, (short) 0, (short) 0, false);
            this.m_Sqldavar[13] = new Sqldavar("DEFERRABILITY", (short) 500, (short)5, (short) 0, (short) 0, false);

    	    this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setupcolumns((short)m_numsqldas);
	    // Only column 0 is given a name through setcolumnname.
	    this.m_Sqlda.setcolumnname(0, "PKTABLE_CAT");
	    this.m_Sqlda.setcolumnnum((short)m_numsqldas);
            this.m_Sqlda.setdir("F");
	    this.m_Sqlda.setnum((short)14);
	    this.m_Sqlda.setused((short)14);
	}
	catch (Exception e)
	{
	    throw new DBSQLException(e.toString()+"in Query(CrossR)");
	}  	
    }

    /**
        Columns() fills the extra JDBC columns of a getColumns row.
    */
    public synchronized void Columns(int num)
    {
        if (trace(traceNative))
	trace("Columns("+num+")");

        // This follows the layout built by wGetColumns: slots 12 to 17 are the added columns and
        // slot 6 is COLUMN_SIZE. Slots 12 to 14 are always null, CHAR_OCTET_LENGTH copies the
        // COLUMN_SIZE object, ORDINAL_POSITION keeps the fetched value, and IS_NULLABLE is "YES" for
        // every row.
        this.m_Sqlda.getsqldavar(12).setObject(null);
        this.m_Sqlda.getsqldavar(12).setnull(true);
        this.m_Sqlda.getsqldavar(13).setObject(null);
        this.m_Sqlda.getsqldavar(13).setnull(true);
        this.m_Sqlda.getsqldavar(14).setObject(null);
        this.m_Sqlda.getsqldavar(14).setnull(true);
        /*
        CHAR_OCTET_LENGTH = COLUMN_SIZE
        */
        this.m_Sqlda.getsqldavar(15).setObject(this.m_Sqlda.getsqldavar(6).getObject());
        /*
        IS_NULLABLE = "YES"
        */
        this.m_Sqlda.getsqldavar(17).setObject(new String("YES"));
    }

    /**
        Index() sets FILTER_CONDITION of a getIndexInfo row to null.
    */
    public synchronized void Index(int num)
    {
        if (trace(traceNative))
	    trace("Columns("+num+")");

        // Slot 12 is the FILTER_CONDITION column added by wGetStatistics.
        this.m_Sqlda.getsqldavar(12).setObject(null);
        this.m_Sqlda.getsqldavar(12).setnull(true);
    }
    
    /**
        Catalog() sets up a single empty TABLE_CAT row; catalogs are
        not supported.
    */
    public synchronized void Catalog()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Catalog()");

        try
	{       
            // Code 100 at once: the single empty TABLE_CAT descriptor is described but no row is
            // returned.
            this.m_lastSqlCode = 100;
	    this.m_numsqldas = 1;
	    this.m_Sqldavar = new Sqldavar[m_numsqldas];
	    for (int j = 0; j < m_numsqldas; j++) 
            {
                this.m_Sqldavar[j] = new Sqldavar();
            }
            this.m_Sqldavar[0].setsize((short)5);
            this.m_Sqldavar[0].setname("TABLE_CAT");
            this.m_Sqldavar[0].settype((short)452);
            String str = new String("");
            this.m_Sqldavar[0].setObject(str);
    	    this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setupcolumns((short)m_numsqldas);
	    this.m_Sqlda.setcolumnname(0, "TABLE_CAT"); 
	    this.m_Sqlda.setcolumnnum((short)m_numsqldas);
            this.m_Sqlda.setdir("F");
	    this.m_Sqlda.setnum((short)1);
	    this.m_Sqlda.setused((short)1);
	}
	catch (Exception e)
	{
	    throw new DBSQLException(e.toString()+"in Query(Catalog)");
	}  	
    }

    /**
        Primary() will do the mapping for the calls.
    */
    public synchronized void Primary()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Primary()");

        try
	{       
            // Code 100 at once: only the six column descriptors are set up, with no rows.
            this.m_lastSqlCode = 100;
	    this.m_numsqldas = 6;
            this.m_Sqldavar = new Sqldavar[m_numsqldas];

            this.m_Sqldavar[0] = new Sqldavar("TABLE_CAT",(short) 453, (short)8, (short) 0, (short) 0, false);
            this.m_Sqldavar[1] = new Sqldavar("TABLE_SCHEM",(short) 453, (short)8, (short) 0, (short) 0, false);
            this.m_Sqldavar[2] = new Sqldavar("TABLE_NAME",(short) 452, (short)32, (short) 0, (short) 0, false);
            this.m_Sqldavar[3] = new Sqldavar("COLUMN_NAME",(short) 452, (short)32, (short) 0, (short) 0, false);
            this.m_Sqldavar[4] = new Sqldavar("KEY_SEQ",(short) 500, (short)5, (short) 0, (short) 0, false);
            this.m_Sqldavar[5] = new Sqldavar("PK_NAME",(short) 453, (short)32, (short) 0, (short) 0, false);

    	    this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setupcolumns((short)m_numsqldas);
	    this.m_Sqlda.setcolumnnum((short)m_numsqldas);
            this.m_Sqlda.setdir("F");
	    this.m_Sqlda.setnum((short)6);
	    this.m_Sqlda.setused((short)6);
	}
	catch (Exception e)
	{
	    throw new DBSQLException(e.toString()+"in Query(Primary)");
	}  	
    }

    /**
        ProCols() will do the mapping for the calls.
    */
    public synchronized void ProCols()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("ProCols()");
        
        String fixProcName = "PROCEDURE_NAME";
    	// The rename runs before the version check. m_Sqldavar must already hold at least 3
    	// entries, as wGetProcedureColumns leaves it.
    	this.m_Sqldavar[2].setname(fixProcName);
    
        // Session version 10 and above keeps the descriptors from the catalog request. Older
        // versions get this fixed 13-column layout with code 100 and no rows.
        if (this.m_Session.getVersion() < 10)
        {        
            try
    	    {       
                this.m_lastSqlCode = 100;
    
                /*reset the array*/
                this.m_numsqldas = 13;
                this.m_Sqldavar = new Sqldavar[m_numsqldas];
    
        	this.m_Sqldavar[0] = new Sqldavar("PROCEDURE_CAT",(short)453, (short)8, (short) 0, (short) 0, false);
        	this.m_Sqldavar[1] = new Sqldavar("PROCEDURE_SCHEM",(short)453, (short)8, (short) 0, (short) 0, false);
        	this.m_Sqldavar[2] = new Sqldavar("PROCEDURE_NAME",(short)452, (short)32, (short) 0, (short) 0, false);
        	this.m_Sqldavar[3] = new Sqldavar("COLUMN_NAME",(short)452, (short)32, (short) 0, (short) 0, false);
        	this.m_Sqldavar[4] = new Sqldavar("COLUMN_TYPE",(short)500, (short)5, (short) 0, (short) 0, false);
        	this.m_Sqldavar[5] = new Sqldavar("DATA_TYPE",(short)500, (short)5, (short) 0, (short) 0, false);
        	this.m_Sqldavar[6] = new Sqldavar("TYPE_NAME",(short)452, (short)32, (short) 0, (short) 0, false);
        	this.m_Sqldavar[7] = new Sqldavar("PRECISION",(short)496, (short)8, (short) 0, (short) 0, false);
        	this.m_Sqldavar[8] = new Sqldavar("LENGTH",(short)496, (short)8, (short) 0, (short) 0, false);
        	this.m_Sqldavar[9] = new Sqldavar("SCALE",(short)500, (short)5, (short) 0, (short) 0, false);
        	this.m_Sqldavar[10] = new Sqldavar("RADIX",(short)500, (short)5, (short) 0, (short) 0, false);
        	this.m_Sqldavar[11] = new Sqldavar("NULLABLE",(short)500, (short)5, (short) 0, (short) 0, false);
        	this.m_Sqldavar[12] = new Sqldavar("REMARKS",(short)453, (short)32, (short) 0, (short) 0, false);
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
                this.m_Sqlda.setupcolumns((short)m_numsqldas);
    	        this.m_Sqlda.setcolumnnum((short)m_numsqldas);
                this.m_Sqlda.setdir("F");
    	        this.m_Sqlda.setnum((short)13);
    	        this.m_Sqlda.setused((short)13);
    	        
    	    }
    	    catch (Exception e)
    	    {
    	        throw new DBSQLException(e.toString()+"in Query(ProCols)");
    	    }
        }
    }

    /**
        Procedures() will do the mapping for the calls.
    */
    
    public synchronized void Procedures()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("Procedures()");

        // Same split as ProCols: version 10 and above keeps the catalog request's descriptors, and
        // older versions get an 8-column layout with no rows.
        if (this.m_Session.getVersion() < 10)
        {
            try
    		{       
                this.m_lastSqlCode = 100;
        
                /*reset the array*/
                this.m_numsqldas = 8;
                this.m_Sqldavar = new Sqldavar[m_numsqldas];
    
        	this.m_Sqldavar[0] = new Sqldavar("PROCEDURE_CAT",(short)453, (short)8, (short) 0, (short) 0, false);
        	this.m_Sqldavar[1] = new Sqldavar("PROCEDURE_SCHEM",(short)453, (short)8, (short) 0, (short) 0, false);
        	this.m_Sqldavar[2] = new Sqldavar("PROCEDURE_NAME",(short)452, (short)32, (short) 0, (short) 0, false);
        	this.m_Sqldavar[3] = new Sqldavar("RESERVED",(short)453, (short)1, (short) 0, (short) 0, false);
        	this.m_Sqldavar[4] = new Sqldavar("RESERVED",(short)453, (short)1, (short) 0, (short) 0, false);
        	this.m_Sqldavar[5] = new Sqldavar("RESERVED",(short)453, (short)1, (short) 0, (short) 0, false);
        	this.m_Sqldavar[6] = new Sqldavar("REMARKS",(short)453, (short)32, (short) 0, (short) 0, false);
        	this.m_Sqldavar[7] = new Sqldavar("PROCEDURE_TYPE",(short)500, (short)5, (short) 0, (short) 0, false);
        
        	this.m_Sqlda.setsqldavar(this.m_Sqldavar);
                this.m_Sqlda.setupcolumns((short)m_numsqldas);
    	        this.m_Sqlda.setcolumnnum((short)m_numsqldas);
                this.m_Sqlda.setdir("F");
    	        this.m_Sqlda.setnum((short)8);
    	        this.m_Sqlda.setused((short)8);
    	        
    	    }
    	    catch (Exception e)
    	    {
    	        throw new DBSQLException(e.toString()+"in Query(Procedures)");
    	    }
        }
    }

    /**
        VersionColumns() will do the mapping for the calls.
    */
    public synchronized void VersionColumns()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("VersionColumns()");

        try
	{       
            // Code 100 at once: only the column layout is set up.
            this.m_lastSqlCode = 100;

            /*reset the array*/
            this.m_numsqldas = 8;
            this.m_Sqldavar = new Sqldavar[m_numsqldas];

	    this.m_Sqldavar[0] = new Sqldavar("SCOPE",(short)500, (short)5, (short) 0, (short) 0, false);
	    this.m_Sqldavar[1] = new Sqldavar("COLUMN_NAME",(short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[2] = new Sqldavar("DATA_TYPE",(short)500, (short)5, (short) 0, (short) 0, false);
	    this.m_Sqldavar[3] = new Sqldavar("TYPE_NAME",(short)452, (short)18, (short) 0, (short) 0, false);
	    this.m_Sqldavar[4] = new Sqldavar("COLUMN_SIZE",(short)496, (short)8, (short) 0, (short) 0, false);
	    this.m_Sqldavar[5] = new Sqldavar("BUFFER_LENGTH",(short)452, (short)1, (short) 0, (short) 0, false);
	    this.m_Sqldavar[6] = new Sqldavar("DECIMAL_DIGITS",(short)500, (short)5, (short) 0, (short) 0, false);
	    this.m_Sqldavar[7] = new Sqldavar("PSUEDO_COLUMN",(short)500, (short)5, (short) 0, (short) 0, false);

    	    this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setupcolumns((short)m_numsqldas);
    	    this.m_Sqlda.setcolumnnum((short)m_numsqldas);
            this.m_Sqlda.setdir("F");
    	    this.m_Sqlda.setnum((short)8);
    	    this.m_Sqlda.setused((short)8);
    	    
    	}
    	catch (Exception e)
    	{
    	    throw new DBSQLException(e.toString()+"in Query(VersionColumns)");
    	}
    }

    /**
        TablePrivileges() will do the mapping for the calls.
    */
    public synchronized void TablePrivileges()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("TablePriv()");

        try
	{       
            // Code 100 at once: only the column layout is set up.
            this.m_lastSqlCode = 100;

            /*reset the array*/
            this.m_numsqldas = 7;
            this.m_Sqldavar = new Sqldavar[m_numsqldas];
			
	    this.m_Sqldavar[0] = new Sqldavar("TABLE_CAT", (short)453, (short)8, (short) 0, (short) 0, false);
	    this.m_Sqldavar[1] = new Sqldavar("TABLE_SCHEM", (short)453, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[2] = new Sqldavar("TABLE_NAME", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[3] = new Sqldavar("GRANTOR", (short)453, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[4] = new Sqldavar("GRANTEE", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[5] = new Sqldavar("PRIVILEGE", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[6] = new Sqldavar("IS_GRANTABLE", (short)453, (short)3, (short) 0, (short) 0, false);

    	    this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setupcolumns((short)m_numsqldas);
    	    this.m_Sqlda.setcolumnnum((short)m_numsqldas);
            this.m_Sqlda.setdir("F");
    	    this.m_Sqlda.setnum((short)7);
    	    this.m_Sqlda.setused((short)7);
    	    
    	}
    	catch (Exception e)
    	{
    	    throw new DBSQLException(e.toString()+"in Query(TablePrivileges)");
    	}
    }

    /**
        ColumnPrivileges() will do the mapping for the calls.
    */
    public synchronized void ColumnPrivileges()
    throws DBIOException, DBSQLException
    {
        if (trace(traceNative))
	    trace("ColumnPrivileges()");

        try
	{       
            this.m_lastSqlCode = 100;

            /*reset the array*/
            this.m_numsqldas = 8;
            this.m_Sqldavar = new Sqldavar[m_numsqldas];
			
	    this.m_Sqldavar[0] = new Sqldavar("TABLE_CAT", (short)453, (short)8, (short) 0, (short) 0, false);
	    this.m_Sqldavar[1] = new Sqldavar("TABLE_SCHEM", (short)453, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[2] = new Sqldavar("TABLE_NAME", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[3] = new Sqldavar("COLUMN_NAME", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[4] = new Sqldavar("GRANTOR", (short)453, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[5] = new Sqldavar("GRANTEE", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[6] = new Sqldavar("PRIVILEGE", (short)452, (short)32, (short) 0, (short) 0, false);
	    this.m_Sqldavar[7] = new Sqldavar("IS_GRANTABLE", (short)453, (short)3, (short) 0, (short) 0, false);
    		
	    // All eight columns share one empty String. The code is still 100, so no row is returned.
	    String str = new String("");
	    this.m_Sqldavar[0].setObject(str);
	    this.m_Sqldavar[1].setObject(str);
	    this.m_Sqldavar[2].setObject(str);
	    this.m_Sqldavar[3].setObject(str);
	    this.m_Sqldavar[4].setObject(str);
	    this.m_Sqldavar[5].setObject(str);
	    this.m_Sqldavar[6].setObject(str);
	    this.m_Sqldavar[7].setObject(str);
    	    this.m_Sqlda.setsqldavar(this.m_Sqldavar);
            this.m_Sqlda.setupcolumns((short)m_numsqldas);
    	    for (int i = 0; i < this.m_numsqldas; i++)
            {
                this.m_Sqlda.setcolumnname(i, m_Sqlda.getsqldavar(i).getname()); 
            }
    	    this.m_Sqlda.setcolumnnum((short)m_numsqldas);

            this.m_Sqlda.setdir("F");
    	    this.m_Sqlda.setnum((short)8);
    	    this.m_Sqlda.setused((short)8);
    	}
    	catch (Exception e)
    	{
    	    throw new DBSQLException(e.toString()+"in Query(ColumnPrivileges)");
    	}
    }

    /**
     * Returns the last Sqlca sqlcode.
     * @return integer of the last SqlCode.
     */
    public synchronized int getlastSqlCode()
    {
	if (trace(traceNative))
	    trace("getlastSqlCode("+this.m_lastSqlCode+")");

        // Reports 100 after the last row of fetch and after every row builder that has no rows.
        return this.m_lastSqlCode;
    }

    /**
        getsqlda will return the sqlda of this Query.

      @return Sqlda - 
	      The sqlda object.
    */
    public Sqlda getsqlda()
    {
        if (trace(traceNative))
	trace("getsqlda("+this.m_Sqlda+")");
		
	// Returns this Query's own Sqlda. Its arrays change with every prepare, execute and catalog
	// call.
	return this.m_Sqlda;
    }

    /**
     * getFromMDdavar() returns one sqldavar from either array,
     * chosen by the dir variable of the Sqlda.
     * @param direct
     *		  boolean - this is whether the arrow is 
     *            pointing in the forward or reverse direction.
     * @param index
     *            int   - This is the array index of the sqldavar.
     * @return
     *	  Sqldavar from the first array when dir matches, else from
     *    the second one.
     */
    public Sqldavar getFromMDdavar(boolean direct, int index)
    {
        // trim() drops padding, so a dir of " " matches neither "F" nor "T" and selects the second
        // array.
        String direction = this.m_Sqlda.getdir().trim();

        /*
        if direct is true then we are looking for a columnname
        */
        if (direct)
        { 
	    // A direct lookup reads the first array when dir is "F", as left after prepare,
	    // execparameterized and the catalog calls.
	    if (direction.equals("F"))
	    {
	        return this.m_Sqlda.getsqldavar(index);
            }
            else
            {
                return this.m_Sqldavar2[index];
            }
        }
        else
        { 
	    // A reverse lookup reads the first array when dir is "T", as set for input parameters.
	    if (direction.equals("T"))
	    {
	        return this.m_Sqldavar[index];
            }
            else
            {
                return this.m_Sqldavar2[index];
            }
        }
    }
    
    /**
     * Returns the catalog name held by the Session.
     * @return
     */
    public String getcatalog()
    {
        if (trace(traceNative))
	    trace("getcatalog");

	return this.m_Session.getcatalog();
    }
       
       /**
        * returns if a database is readOnly
         @return boolean 
            the readOnly setting of the Session.
        **/
    public boolean isReadOnly()
    {
        if (trace(traceNative))
	    trace("isReadOnly");

	return this.m_Session.getreadOnly();
    }
    
    /**************************************************************************
     * The following are the PreparedStatement Interface Methods.
     * clearParameters()
     * setBigDecimal()
     * setDouble()
     * setInteger()
     * setNull()
     * setBytes()
     * setString()
     * setTimestamp()
     *************************************************************************
     */
     
    /**
     * Clear Parameters
     * Resets the value, size and type of every input descriptor.
     */
    public synchronized void clearParameters()
    throws DBIOException, DBSQLException
    {
	if (trace(traceNative))
	    trace("clearParameters");

	// Resetting the count and every type to 0 makes the next setXxx on each slot count it as bound
	// again.
	this.m_boundParam = 0;
	
	// The loop covers every entry of m_Sqldavar; m_numsqldas keeps the count that execparameterized sends.
	int count = this.m_Sqldavar.length;
	
	for (int j = 0; j < count; j++)
        {
	    this.m_Sqldavar[j].setObject(null);
	    this.m_Sqldavar[j].setsize((short)0);
    	    this.m_Sqldavar[j].settype((short)0);
	}
    }

    /**
     * setOutputParam
     * Registers an output parameter in the second descriptor array.
     * @param sqlType
     * @param scale
     * @throws DBException
     */
    public synchronized void setOutputParam(int parameterIndex, int sqlType, int scale)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setOutputParam("+parameterIndex+" "+sqlType+
            " "+scale+")");

	// Indexes are zero-based here; only negatives are rejected before the growth check.
	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setOutputParam)");

	// The second array grows by four slots when the index is past its end. Example: with 40 slots,
	// index 41 grows it to 44, and the old descriptors keep their positions.
	if (parameterIndex > m_numsqldas2-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas2+4];
	    for (int j = 0; j < m_numsqldas2+4; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas2; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar2[j];		
	    }
    	    this.m_Sqldavar2 = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar2(m_Sqldavar2);
    	    this.m_numsqldas2 = this.m_numsqldas2 + 4;
	}
        		
	/*
	The sqldavar size is taken from the scale for the
	variable length types. A parameter that is registered
	for the first time (type 0) gets an initial value and
	is counted as bound.
	*/
	switch (sqlType)
	{
	    /* CHAR */ 
	    case java.sql.Types.CHAR:
	       	// Type 0 marks a slot not yet registered. The first registration sets an initial value
	       	// and counts the slot in m_boundOutParam. Registering it again only updates precision,
	       	// scale, size and type.
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));		   	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		// For variable-length types the size is the scale argument. Example: CHAR with scale 20
		// gets size 20.
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)453);
	    break;
	    /* TINYINT */
	    case java.sql.Types.TINYINT:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Integer(0));
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		// TINYINT and SMALLINT have fixed size 2, INTEGER 4, and FLOAT, REAL and DOUBLE 8; there
		// the scale is stored but does not set the size.
		this.m_Sqldavar2[parameterIndex].setsize((short)2);
	    	this.m_Sqldavar2[parameterIndex].settype((short)501);
	    break;
	    /* BIGINT */
	    case java.sql.Types.BIGINT:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)497);
	    break;
	    /* SMALLINT */
	    case java.sql.Types.SMALLINT:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Integer(0));
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)2);
	    	this.m_Sqldavar2[parameterIndex].settype((short)501);
	    break;
	    /* INTEGER */
	    case java.sql.Types.INTEGER:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Integer(0));		   	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)4);
	    	this.m_Sqldavar2[parameterIndex].settype((short)497);	 
	    break;
	    /* FLOAT */
	    case java.sql.Types.FLOAT:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Double(0.0d));
                    this.m_boundOutParam++;
                }
		this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)8);
	    	this.m_Sqldavar2[parameterIndex].settype((short)481);	
	    break;
	    /* REAL */
	    case java.sql.Types.REAL:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Double(0.0d));
                    this.m_boundOutParam++;
                }
		this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)8);
	    	this.m_Sqldavar2[parameterIndex].settype((short)481);
	    break;
	    /* DOUBLE */
	    case java.sql.Types.DOUBLE:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Double(0.0d));
                    this.m_boundOutParam++;
                }
		this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)8);
	    	this.m_Sqldavar2[parameterIndex].settype((short)481);	 
	    break;
	    /* DECIMAL */
	    case java.sql.Types.DECIMAL:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new BigDecimal(0));		   	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)485);	  
	    break;
	    /* NUMERIC */
	    case java.sql.Types.NUMERIC:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new BigDecimal(0));	   	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)437);	 
	    break;
	    /* VARCHAR */
	    case java.sql.Types.VARCHAR:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));	   	    
                    this.m_boundOutParam++;
                }
	        this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)449);
	    break;
	    /* LONG VARCHAR */
	    case java.sql.Types.LONGVARCHAR:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));	 	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)457);	
	    break;
	    /*BINARY */
	    case java.sql.Types.BINARY:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)453);
	    break;
	    /* VARBINARY */
	    case java.sql.Types.VARBINARY:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));		   	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)449);	
	    break;
	    
	    /* LONGVARBINARY */
	    case java.sql.Types.LONGVARBINARY:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)457);		
	    break;	    
	    /* DATE */
	    case java.sql.Types.DATE:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)385);	
	    break;
	    /* TIME */
	    case java.sql.Types.TIME:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));  
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)389);
	    break;
	    /* TIMESTAMP */
	    case java.sql.Types.TIMESTAMP:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));   
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)393);	
	    break;
	    /* OTHER */
	    case java.sql.Types.OTHER:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new Object());		   	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)453);	 
	    break;
	    
	    // Any sqlType not listed is registered like CHAR: String value, size equal to scale, type
	    // 453.
	    default:
	       	if (this.m_Sqldavar2[parameterIndex].gettype() == 0)
	       	{
	       	    this.m_Sqldavar2[parameterIndex].setObject(new String(""));	    	    
                    this.m_boundOutParam++;
                }
                this.m_Sqldavar2[parameterIndex].setprecision((short)0);
		this.m_Sqldavar2[parameterIndex].setscale((short)scale);
		this.m_Sqldavar2[parameterIndex].setsize((short)scale);
	    	this.m_Sqldavar2[parameterIndex].settype((short)453);
	    
	}    
    }
    
    /**
     * getBigDecimal
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized BigDecimal getBigDecimal(int parameterIndex)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("getBigDecimal("+parameterIndex+")");

	// The index must fall inside the second array, where output parameters live. The cast throws
	// ClassCastException when the stored object is of another class.
	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((BigDecimal)this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getBigDecimal)");
    }
        
    /**
     * getBoolean
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Boolean getBoolean(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getBoolean("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((Boolean )this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getBoolean)");
    }

    /**
     * getDouble
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Double getDouble(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getDouble("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((Double)this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getDouble)");
    }


    /**
     * getInteger
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Integer getInteger(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getInteger("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((Integer)this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getInteger)");
    }

    /**
     * getShort
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Short getShort(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getShort("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((Short)this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getShort)");
    }
    
    /**
     * getString
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized String getString(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getString("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((String)this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getString)");
    }

    /**
     * getObject
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Object getObject(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getString("+parameterIndex+")");
	    
	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
 	   // The stored object is returned as is, whatever its class.
 	   return this.m_Sqldavar2[parameterIndex].getObject();
        }
	
	throw new DBException("Invalid parameter index"+
        "in Query(getObject)");
    }

    /**
     * getTime
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Time getTime(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getTime("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((Time)this.m_Sqldavar2[parameterIndex].getObject());
        }
        
        throw new DBException("Invalid parameter index"+
        "in Query(getTime)");
    }

    /**
     * getTimestamp
     *
     * @param parameterIndex
     * @return Object
     * @throws DBException
     */
    public synchronized Timestamp getTimestamp(int parameterIndex)
    throws DBException
    {
	if (trace(traceNative))
	    trace("getTimestamp("+parameterIndex+")");

	if ((parameterIndex >= 0) && (parameterIndex <= (m_numsqldas2 - 1)))
	{
	    return ((Timestamp)this.m_Sqldavar2[parameterIndex].getObject());
        }
	
	throw new DBException("Invalid parameter index"+
        "in Query(getTimestamp)");
    }

    /**
     * setBigDecimal
     * Binds an input parameter.
     * @param var
     * @throws DBException
     */
    public synchronized void setBigDecimal(int parameterIndex, BigDecimal var)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setBigDecimal("+parameterIndex+" "+var+")");

	// Input indexes are zero-based; only negatives are rejected.
	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setBigDecimal)");

	// The first array grows by two slots when the index is past its end. Example: 20 slots and
	// index 20 give 22 slots, with the old descriptors in place.
	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	
	
	// A slot still at type 0 is counted once as bound. Setting the same slot again keeps
	// m_boundParam unchanged.
	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}
	
	this.m_Sqldavar[parameterIndex].setObject(var);
	// Precision 31 and scale 15 are fixed whatever the value. The size follows the precision.
	this.m_Sqldavar[parameterIndex].setprecision((short)31);
	this.m_Sqldavar[parameterIndex].setsize((short)31);
		this.m_Sqldavar[parameterIndex].setscale((short)15);
	this.m_Sqldavar[parameterIndex].settype((short)437);
    }    
    
    /**
     * setDouble
     * Binds an input parameter.
     * @param var
     * @throws DBException
     */
    public synchronized void setDouble(int parameterIndex, Double var)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setDouble("+parameterIndex+" "+var+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setDouble)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	
	
	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}

	this.m_Sqldavar[parameterIndex].setObject(var);
	// Size 8 with type 481, the same pair setOutputParam and setNull use for DOUBLE.
	this.m_Sqldavar[parameterIndex].setsize((short)8);
	this.m_Sqldavar[parameterIndex].settype((short)481);
    }    

    /**
     * setInteger
     * Binds an input parameter.
     * @param var
     * @throws DBException
     */
    public synchronized void setInteger(int parameterIndex, Integer var)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setInteger("+parameterIndex+" "+var+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setInteger)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	

	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}

	this.m_Sqldavar[parameterIndex].setObject(var);
	// Size 4 with type 497, the same pair setOutputParam and setNull use for INTEGER.
	this.m_Sqldavar[parameterIndex].setsize((short)4);
	this.m_Sqldavar[parameterIndex].settype((short)497);
	
    }
    
    /**
     * setShort
     * Binds an input parameter.
     * @param var
     * @throws DBException
     */
    public synchronized void setShort(int parameterIndex, Short var)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setShort("+parameterIndex+" "+var+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setShort)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	

	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}
	
	this.m_Sqldavar[parameterIndex].setObject(var);
	this.m_Sqldavar[parameterIndex].setsize((short)2);
	this.m_Sqldavar[parameterIndex].settype((short)501);
    }

    /**
     * setBytes
     * Binds an input parameter.
     * @param var
     * @throws DBException
     */
    public synchronized void setBytes (int parameterIndex, byte var[])
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setBytes("+parameterIndex+" "+String.valueOf(var)+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    " in Query(setBytes)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	
	
	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}
	
	/** An empty value is sent as a one byte field */	 
	if (var.length > 0)
	{
	    // The (short) cast keeps the low 16 bits. Example: 40000 bytes gives size -25536.
	    this.m_Sqldavar[parameterIndex].setObject(var);
	    this.m_Sqldavar[parameterIndex].setsize((short)var.length);
        }
        else
        {
            this.m_Sqldavar[parameterIndex].setObject("");
	    this.m_Sqldavar[parameterIndex].setsize((short)1);
        }
	this.m_Sqldavar[parameterIndex].settype((short)463);	
    }
    
    /**
     * setString
     * Binds an input parameter.
     * @param var
     * @throws DBException
     */
    public synchronized void setString (int parameterIndex, String var)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setString("+parameterIndex+" "+var+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    " in Query(setString)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	
	
	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}
	
	/** An empty value is sent as a one byte field */	 
	if (var.length() > 0)
	{
	    this.m_Sqldavar[parameterIndex].setObject(var);
	    // The (short) cast keeps the low 16 bits. Example: a 40000-character string gives size
	    // -25536.
	    this.m_Sqldavar[parameterIndex].setsize((short)var.length());
        }
        else
        {
            this.m_Sqldavar[parameterIndex].setObject("");
	    this.m_Sqldavar[parameterIndex].setsize((short)1);
        }
	this.m_Sqldavar[parameterIndex].settype((short)453);	
    }
    
    /**
     * setTimestamp
     * Binds an input parameter as its string form.
     * @param var
     * @throws DBException
     */
    public synchronized void setTimestamp (int parameterIndex, Timestamp var)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setTimestamp("+parameterIndex+" "+var+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setTimestamp)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	
	
	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}
	
	// The value goes out as the Timestamp's toString() text, with size fixed at 26, the TIMESTAMP
	// width Tinfo reports.
	String str = new String(var.toString());
	this.m_Sqldavar[parameterIndex].setObject(str);
	this.m_Sqldavar[parameterIndex].setsize((short)26);
	this.m_Sqldavar[parameterIndex].settype((short)393);	
    }   

    /**
     * setNull
     *
     * @param parameterIndex
     * @param sqlType
     * @throws DBException
     */
    public synchronized void setNull(int parameterIndex, int sqlType)
    throws DBException
    {       
	if (trace(traceNative))
	    trace("setNull("+parameterIndex+" "+sqlType+")");

	if (parameterIndex < 0)
	    throw new DBException("Invalid parameter index"+
	    "in Query(setNull)");

	if (parameterIndex > m_numsqldas-1)
	{
	    // We don't have the room to load a parameter
	    // Resize the array for the Sqldavar[] to accomodate.
	    Sqldavar[] m_Sqldavartemp = new Sqldavar[m_numsqldas+2];
	    for (int j = 0; j < m_numsqldas+2; j++) 
            {
                m_Sqldavartemp[j] = new Sqldavar();
            }

	    for (int j = 0; j < m_numsqldas; j++)
	    {
		m_Sqldavartemp[j] = this.m_Sqldavar[j];		
	    }
    	    this.m_Sqldavar = m_Sqldavartemp;
	    m_Sqldavartemp = null;
	    this.m_Sqlda.setsqldavar(m_Sqldavar);
    	    this.m_numsqldas = this.m_numsqldas + 2;
	}	
	
	if (this.m_Sqldavar[parameterIndex].gettype() == 0)
	{
	    this.m_boundParam++;
	}
		
	// The slot is counted as bound and flagged null before the switch, whatever sqlType is.
	this.m_Sqldavar[parameterIndex].setObject(null);
	this.m_Sqldavar[parameterIndex].setnull(true);
	
	/*
	Set a size and type that match the JDBC type of the null
	value; unknown types keep their current descriptor.
        */
	switch (sqlType)
	{
	    /* BIT */
	    case java.sql.Types.BIT:
	    this.m_Sqldavar[parameterIndex].setsize((short)1);
	    this.m_Sqldavar[parameterIndex].settype((short)453);
	    break;
	    /* SMALLINT */
	    case java.sql.Types.SMALLINT:
	    // TINYINT shares the SMALLINT size and type, and BIGINT below shares INTEGER's.
	    case java.sql.Types.TINYINT:
	    this.m_Sqldavar[parameterIndex].setsize((short)2);
	    this.m_Sqldavar[parameterIndex].settype((short)501);
	    break;
	    /* INTEGER */
	    case java.sql.Types.INTEGER:
	    case java.sql.Types.BIGINT:
            this.m_Sqldavar[parameterIndex].setsize((short)4);
            this.m_Sqldavar[parameterIndex].settype((short)497);
	    break;
	    /* FLOAT */
	    case java.sql.Types.FLOAT:
	    case java.sql.Types.REAL:
	    case java.sql.Types.DOUBLE:
            this.m_Sqldavar[parameterIndex].setsize((short)8);
            this.m_Sqldavar[parameterIndex].settype((short)481);
	    break;
	    /* NUMERIC */
	    case java.sql.Types.NUMERIC:
            this.m_Sqldavar[parameterIndex].setsize((short)5);
            this.m_Sqldavar[parameterIndex].settype((short)437);
	    break;
	    /* DECIMAL */
	    case java.sql.Types.DECIMAL:
            this.m_Sqldavar[parameterIndex].setsize((short)5);
            this.m_Sqldavar[parameterIndex].settype((short)485);
	    break;
	    /* CHAR */
	    case java.sql.Types.CHAR:
	    case java.sql.Types.VARCHAR:	    
	    case java.sql.Types.LONGVARCHAR:
	    /*BINARY */
	    case java.sql.Types.BINARY:
	    /* VARBINARY */
	    case java.sql.Types.VARBINARY:
	    /* LONGVARBINARY */
	    case java.sql.Types.LONGVARBINARY:
	    /* NULL */
	    case java.sql.Types.NULL:
	    // Every character, binary and NULL type is sent as a 3-byte field of type 453.
	    this.m_Sqldavar[parameterIndex].setsize((short)3);
	    this.m_Sqldavar[parameterIndex].settype((short)453);
	    break;
	    /* DATE */
	    case java.sql.Types.DATE:
	    this.m_Sqldavar[parameterIndex].setsize((short)10);
	    this.m_Sqldavar[parameterIndex].settype((short)385);
	    break;
	    /* TIME */
	    case java.sql.Types.TIME:
	    this.m_Sqldavar[parameterIndex].setsize((short)8);
	    this.m_Sqldavar[parameterIndex].settype((short)389);
	    break;
	    /* TIMESTAMP */
	    case java.sql.Types.TIMESTAMP:
	    this.m_Sqldavar[parameterIndex].setsize((short)26);
	    this.m_Sqldavar[parameterIndex].settype((short)393);
	    break;
	    /* OTHER */
	    case java.sql.Types.OTHER:
	    this.m_Sqldavar[parameterIndex].setsize((short)3);
	    this.m_Sqldavar[parameterIndex].settype((short)453);
	    break;
	}

    }
}
