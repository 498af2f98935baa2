/*
 * Supplies ManagedThreadFactory with a WorkManager JNDI name taken from its constructor, stored
 * once super() has returned.
 */
package com.ibm.workplace.wcm.factory;

import javax.naming.NamingException;

public class WCMThreadFactory extends ManagedThreadFactory
{
   private String m_workmanagerJNDI = null;

   public WCMThreadFactory(String workmanagerJNDI) throws NamingException
   {
      super();
      m_workmanagerJNDI = workmanagerJNDI;
   }

   @Override
   protected String getWorkManagerJNDI()
   {
      return m_workmanagerJNDI;
   }

}
