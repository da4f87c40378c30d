/*
 * Holds ten native sub-objects and encodes them as one record. length adds up the length of each
 * non-null member, while readNative and writeNative walk the members in the same fixed order, each
 * member consuming or producing its own bytes on the shared stream. The string getters and setters
 * forward to the matching member, so the members, not this object, hold the values. Host and port
 * are kept as plain strings outside the encoded record, and the Native getters hand out the live
 * member objects themselves.
 */
package ca.quabeto.db;

import ca.quabeto.io.Native;
import ca.quabeto.io.NativeFormat;
import ca.quabeto.io.NativeObject;
import ca.quabeto.io.TraceObject;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;

public class Signon extends NativeObject {

/**
 * Both constructors fill all ten members, so the forwarding getters and setters below assume each
 * one is present.
 */
private ServerName            m_Servername;           
private SystemID              m_Systemid;             
private ApplID                m_Applid;               
private Accessor              m_Accessor;             
private Pword                 m_Pword;                
private NewPword              m_Newpword;             
private Cpae                  m_Cpae;                 
private SignonMsg             m_Signonmsg;            
private TraceFlag             m_Traceflag;            
private LogTimeout            m_Logtimeout;           
                                                      
/**
 * Neither length nor readNative nor writeNative touches host or port, so they never travel with
 * the encoded record and start as null until set.
 */
private String                m_host;                 
private String                m_port;                 
                                                      
private static final String ERR_LOCAL  = "illegal call on local connection";
private static final String ERR_SERVER = "invalid dynamic server defintion";

//==========================================================================
// class Signon
//==========================================================================
    public Signon() {
        // Every member starts from its own no-argument constructor, so its value is whatever that
        // class uses as its empty state.
        m_Servername     = new ServerName();
        m_Systemid       = new SystemID();
        m_Applid         = new ApplID();
        m_Accessor       = new Accessor();
        m_Pword          = new Pword();
        m_Newpword       = new NewPword();
        m_Cpae           = new Cpae();
        m_Signonmsg      = new SignonMsg();
        m_Traceflag      = new TraceFlag();
        m_Logtimeout     = new LogTimeout();
    }

//==========================================================================
// class Signon
//==========================================================================
    public Signon(String name, String sysidin, String applidin) {
        // Only the first three members take the arguments; the other seven are built exactly as in
        // the no-argument constructor.
        m_Servername     = new ServerName(name);
        m_Systemid       = new SystemID(sysidin);
        m_Applid         = new ApplID(applidin);
        m_Accessor       = new Accessor();
        m_Pword          = new Pword();
        m_Newpword       = new NewPword();
        m_Cpae           = new Cpae();
        m_Signonmsg      = new SignonMsg();
        m_Traceflag      = new TraceFlag();
        m_Logtimeout     = new LogTimeout();
    }

//==========================================================================
// protected Object get(Field f);
//==========================================================================
    protected Object get(Field f)
        throws IllegalAccessException
    {
        // Reads field f of this instance by reflection; a Field taken from a class this object is
        // not an instance of makes Field.get throw IllegalArgumentException.
        return f.get(this);
    }

//==========================================================================
// public final int length(NativeFormat fmt);
//==========================================================================
    public final int length(NativeFormat fmt) {
        // Totals the members in the same order they are written, and a null member adds zero. The
        // SignonMsg member alone always contributes 256, whatever fmt is.
        int len = 0;

        if(m_Servername != null) 
            { len += m_Servername.length(fmt); }

        if(m_Systemid != null) 
            { len += m_Systemid.length(fmt); }

        if(m_Applid != null) 
            { len += m_Applid.length(fmt); }

        if(m_Accessor != null) 
            { len += m_Accessor.length(fmt); }

        if(m_Pword != null) 
            { len += m_Pword.length(fmt); }

        if(m_Newpword != null) 
            { len += m_Newpword.length(fmt); }

        if(m_Cpae != null) 
            { len += m_Cpae.length(fmt); }

        if(m_Signonmsg != null) 
            { len += m_Signonmsg.length(fmt); }

        if(m_Traceflag != null) 
            { len += m_Traceflag.length(fmt); }

        if(m_Logtimeout != null) 
            { len += m_Logtimeout.length(fmt); }

        return len;
    }

//==========================================================================
// public void readNative(DataInput in, NativeFormat fmt) throws IOException;
//==========================================================================
    public void readNative(DataInput in, NativeFormat fmt)
        throws IOException
    {
        // The test keeps the message string from being built when native tracing is off.
        if(trace(TraceObject.traceNative)) {
            trace("readNative(" + in + ", " + fmt + ")");
        }

        // Members are read in the exact order writeNative writes them; since each one reads its
        // own bytes from the same stream, moving or removing one shifts every later field.
        m_Servername.readNative(in, fmt);

        m_Systemid.readNative(in, fmt);

        m_Applid.readNative(in, fmt);

        m_Accessor.readNative(in, fmt);

        m_Pword.readNative(in, fmt);

        m_Newpword.readNative(in, fmt);

        // Cpae is the only member read behind a null check, so a null Cpae consumes no bytes, just
        // as it adds none to length.
        if(m_Cpae != null) 
            { m_Cpae.readNative(in, fmt); }

        m_Signonmsg.readNative(in, fmt);

        m_Traceflag.readNative(in, fmt);

        m_Logtimeout.readNative(in, fmt);
    }

//==========================================================================
// public void writeNative(DataOutput out, NativeFormat fmt) throws IOException;
//==========================================================================
    public void writeNative(DataOutput out, NativeFormat fmt)
        throws IOException
    {
        if(trace(TraceObject.traceNative)) {
            trace("writeNative(" + out + ", " + fmt + ")");
        }

        // Must stay in step with readNative and length: same members, same order.
        m_Servername.writeNative(out, fmt);

        m_Systemid.writeNative(out, fmt);

        m_Applid.writeNative(out, fmt);

        m_Accessor.writeNative(out, fmt);

        m_Pword.writeNative(out, fmt);

        m_Newpword.writeNative(out, fmt);

        if(m_Cpae != null) 
            { m_Cpae.writeNative(out, fmt); }

        m_Signonmsg.writeNative(out, fmt);

        m_Traceflag.writeNative(out, fmt);

        m_Logtimeout.writeNative(out, fmt);
    }

//==========================================================================
// public void set*(String);
//==========================================================================

    public void setserverName(String name)
    {
        // Nothing is cached here, so a change made through one of the Native getters below shows
        // up in these string getters too, and the reverse.
        m_Servername.setserverName(name);
    }

    public final String getserverName() { 
        return m_Servername.getserverName(); 
    }

    public void setconnectSystemID(String id)
    {
        m_Systemid.setconnectSystemID(id);
    }

    public final String getconnectSystemID() { 
        return m_Systemid.getconnectSystemID(); 
    }

    public void setconnectApplID(String id)
    {
        m_Applid.setconnectApplID(id);
    }

    public final String getconnectApplID() { 
        return m_Applid.getconnectApplID(); 
    }

    public void setaccessor(String id)
    {
        m_Accessor.setaccessor(id);
    }

    public final String getaccessor() { 
        return m_Accessor.getaccessor(); 
    }

    public void setpswd(String password)
    {
        m_Pword.setpswd(password);
    }

    public final String getpswd() { 
        return m_Pword.getpswd(); 
    }

    public void setnewpswd(String password)
    {
        m_Newpword.setnewpswd(password);
    }

    public final String getnewpswd() { 
        return m_Newpword.getnewpswd(); 
    }

    public void setlpcpae(String codepage)
    {
        m_Cpae.setlpcpae(codepage);
    }

    public final String getlpcpae() { 
        return m_Cpae.getlpcpae(); 
    }

    public void setsignmsg(String message)
    {
        m_Signonmsg.setsignmsg(message);
    }

    public final String getsignmsg() { 
        return m_Signonmsg.getsignmsg(); 
    }

    /**
     * settrace and gettrace act on the TraceFlag member that is encoded with the record.
     */
    public void settrace(String flag)
    {
        m_Traceflag.setTraceFlag(flag);
    }

    public final String gettrace() { 
        return m_Traceflag.getTraceFlag(); 
    }

    /**
     * The String and int overloads both forward to LogTimeout, which decides how the value is
     * stored; getlogtimeout reads it back as an int.
     */
    public void setlogtimeout(String seconds)
    {
        m_Logtimeout.setLogTimeout(seconds);
    }

//==========================================================================
// public void set*(int);
//==========================================================================

    public void setlogtimeout(int seconds)
    {
        m_Logtimeout.setLogTimeout(seconds);
    }

//==========================================================================
// public final int get*();
//==========================================================================

    public final int getlogtimeout() { 
        return m_Logtimeout.getLogTimeout(); 
    }

//==========================================================================
// Dynamic Server definition
//==========================================================================
    public void sethost(String name)
    {
        // Stored as given with no check, so null, empty or non-numeric values are all kept.
        m_host = name;
    }

    public final String gethost() {
        return m_host;
    }

    public void setport(String num)
    {
        m_port = num;
    }

    public final String getport() {
        return m_port;
    }

//==========================================================================
// public final Native get*();
//==========================================================================

    public final Native getServerName() { 
        // These return the member objects themselves, not copies, so changing one through its own
        // methods changes what this Signon reads back and encodes.
        return m_Servername; 
    }

    public final Native getSystemID() { 
        return m_Systemid; 
    }

    public final Native getApplID() { 
        return m_Applid; 
    }

    public final Native getAccessor() { 
        return m_Accessor; 
    }

    public final Native getPword() { 
        return m_Pword; 
    }

    public final Native getNewPword() { 
        return m_Newpword; 
    }

    public final Native getCpae() { 
        return m_Cpae; 
    }

    public final Native getSignonMsg() { 
        return m_Signonmsg; 
    }

    public final Native getTraceFlag() { 
        return m_Traceflag; 
    }

    public final Native getLogTimeout() { 
        return m_Logtimeout; 
    }

    private static final String Copyright = "/* Copyright (c) 1999 Example "
                                          + "Vendor Corp "
                                          + "All rights reserved "
                                          + ".Software Superior by Design. ";
} // Signon
