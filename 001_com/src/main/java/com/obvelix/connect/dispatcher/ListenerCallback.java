/*
 * Binds a SelmevioListener's eventNotify(EventObject) as the reflected callback, so that
 * EventDispatcher can deliver each event through EventCallback.setEvent.
 */
package com.obvelix.connect.dispatcher;

import java.lang.reflect.Method;
import java.util.EventObject;

public class ListenerCallback extends EventCallback
{
   private static final String CALLBACK_METHOD_NAME = "eventNotify";

   public ListenerCallback(SelmevioListener p_client)
   {
      super(p_client, null);
      // Looked up on the runtime class; every SelmevioListener has a public
      // eventNotify(EventObject), so getMethod finds it.
      super.setMethod(getListenerCallbackMethod(p_client));
   }

   private Method getListenerCallbackMethod(SelmevioListener p_client)
   {
      Class<?>[] params = new Class[] { EventObject.class };
      Method callback = null;

      try
      {
         // getMethod searches the public methods of the runtime class and its supertypes, matching
         // the single EventObject parameter type exactly.
         callback = p_client.getClass().getMethod(CALLBACK_METHOD_NAME, params);
      }
      catch (NoSuchMethodException e)
      {
         callback = null;
      }

      return callback;
   }
}
