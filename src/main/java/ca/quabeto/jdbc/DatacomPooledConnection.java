package ca.quabeto.jdbc;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

/**
 * This class represents the physical connection to the
 * Datacom/AD server and implements the PooledConnection
 * interface.
 * <p>
 * A physical connection can then be assigned to a logical connection
 * for performing SQL commands. The real work is done in
 * DatacomLogicalConnection.
 */
public class DatacomPooledConnection extends DatacomJdbcObject 
  implements PooledConnection
{
   /**
    * At most one logical connection is live for this physical connection.
    */
   private DatacomLogicalConnection lconnect;

   /**
    * Create a PooledConnection from the given connection object and
    * register this object and its listeners with it.
    */
   DatacomPooledConnection (DatacomJdbcObject o)
   {
      super(o);

      if (traceEntry())
         trace("DatacomPooledConnection");

      listeners = new Hashtable();

      // The wrapped object gets a back reference to this pooled connection and shares the same
      // listener table.
      o.pconnect = this;
      o.listeners = listeners;
      session = null;
   }

   /**
    * The SQLException is swallowed so that super.finalize still runs.
    */
   protected void finalize () throws Throwable
   {

      try
      {
         close();
      }
      catch (SQLException ex)
      {
         // Do nothing
      }

      super.finalize();
   }

   protected Object get (Field f) throws IllegalAccessException
   {
      return f.get(this);
   }



   /**
    * Close any current logical connection and return a new logical
    * connection for this physical connection.
    *
    * @return a <code>Connection</code> object representing the
    * connection with the Datacom/AD server.
    */
   public synchronized Connection getConnection ()
      throws SQLException
   {
      if (traceEntry())
      {
        trace("getConnection()");
      }
      checkState();
      // Any earlier logical handle is released before a new one is made, so only the newest handle
      // stays live.
      closeLogicalConnection();
      return(lconnect = new DatacomLogicalConnection((DatacomJdbcObject)connect));
   }

   /**
    * Closes this pooled connection and releases any database
    * resources associated with the connection.
    */
   public synchronized void close () throws SQLException
   {
      if (traceEntry())
      {
        trace("close()");
      }
      if (connect == null)
      {
        return;
      }

      // The logical handle is released before the physical connection is closed.
      closeLogicalConnection();
      connect.close();
      release();
   }

   /**
    * Register other components to listen to the events produced by this
    * object.
    */
   public synchronized void addConnectionEventListener(ConnectionEventListener l)
   {
      if (traceEntry())
      {
        trace(new StringBuffer("addConnectionEventListener(")
              .append(l).append(")").toString());
      }

      // Listener changes are ignored once connect is null.
      if(connect == null)
         return;

      // Hashtable rejects null keys, hence this check. Because each listener is its own key,
      // adding it twice registers it once.
      if(l != null)
         listeners.put(l,l);
   }

   /**
    * Remove other components that has been registered as beingable
    * to lisent to the event produced by this connection.
    */
   public synchronized void removeConnectionEventListener(ConnectionEventListener l)
   {
      if (traceEntry())
      {
        trace(new StringBuffer("removeConnectionEventListener(")
              .append(l).append(")").toString());
      }

      if(connect == null)
         return;

      if(l != null)
         listeners.remove(l);
   }

   public void addStatementEventListener(StatementEventListener listener)
   {
   }

   public void removeStatementEventListener(StatementEventListener listener)
   {
   }

   private void closeLogicalConnection()
   {

      if (lconnect == null)
         return;

      // Callers already hold this object's lock, so locks are always taken pooled connection
      // first, then logical connection.
      synchronized (lconnect)
      {

         lconnect.release();
         lconnect = null;
      }
   }
}
