package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.data.sql.ConnectResultSet;

import java.util.logging.Level;
import java.util.logging.Logger;

/** Specialises an HTMLResultSet as an embedded ResultSet
 */
public class HTMLEmbeddedResultSet extends HTMLResultSet
{
  private static Logger s_log = WCMLogger.getLogger(HTMLEmbeddedResultSet.class, "com.obvelix.connect.connector.connector");

  // ---------------------------------------------------------------------------------------------
  /** Get the result set named by this tag from the parent result set.
   *  Ensures that our Object is a Connect result set.
   *  @return The ConnectResultSet or null if none found.
   */
  @Override
  public ConnectResultSet getResultSet()
  {
   // Find the parent result set
   ConnectResultSet resultset = super.getResultSet();

   // If could not find - do not go looking for others
   if (resultset == null)
   {
     if (s_log.isLoggable(Level.FINEST))
       s_log.log(Level.FINEST, "HTMLEmbeddedResultSet.T0003: Parent result set NOT found." );
     return null;
   }

   // Find embedded result set
   Object obj = resultset.getObject( getName() );
   
   // Must be a result set
   if (!(obj instanceof ConnectResultSet))
   {
     if (s_log.isLoggable(Level.FINEST))
       s_log.log(Level.FINEST, "HTMLEmbeddedResultSet.T0001: Embedded result set "+getName()+" NOT found." );
     return null;
   }
    
   if (s_log.isLoggable(Level.FINEST))
     s_log.log(Level.FINEST, "HTMLEmbeddedResultSet.T0002: Embedded result set "+getName()+" found." );

   return (ConnectResultSet) obj;
  }


}
