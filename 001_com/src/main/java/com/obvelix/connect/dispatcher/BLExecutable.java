/*
 * Wraps a SimpleRequestContext so the module manager's launchBusiness can run it later, either as
 * an Executable that returns the business result or as a Runnable that discards it.
 */
package com.obvelix.connect.dispatcher;

import com.obvelix.connect.Connect;
import com.obvelix.connect.business.SimpleRequestContext;
import com.obvelix.connect.utils.ConnectRequest;

public class BLExecutable implements Executable, Runnable
{
   private SimpleRequestContext m_context;

   public BLExecutable(SimpleRequestContext p_request)
   {
      m_context = p_request;
   }

   public BLExecutable(ConnectRequest p_connectRequest)
   {
      // A new context is built from the request each time this constructor is used.
      m_context = new SimpleRequestContext(p_connectRequest);
   }

   public Object execute() throws Exception
   {
      return Connect.getModuleManager().launchBusiness(m_context);
   }

   public void run()
   {
      Connect.getModuleManager().launchBusiness(m_context);
   }

   public SimpleRequestContext getSimpleRequestContext()
   {
      return m_context;
   }
}
