/*
 * Base for dispatchers that collects handlers in a set; subclasses supply getHandler and dispatch,
 * choosing among the handlers returned by getHandlers.
 */
package com.ibm.workplace.wcm.dispatcher;

import com.ibm.workplace.wcm.context.Context;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractDispatcher<T extends Context<T>, H extends Handler<T, V>, V> implements
        Dispatcher<T, H, V>
{
   public static final String CLASSNAME = AbstractDispatcher.class.getName();
   private static Logger s_log = WCMLogger.getLogger(AbstractDispatcher.class);

   /**
    * A HashSet, so a handler equal to one already added is kept once, and iteration order is not
    * the order of registration.
    */
   private final Set<H> handlers = new HashSet<H>();

   @Override
   public void addHandler(H handler)
   {
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.entering(CLASSNAME, "addHandler", handler);
      }

      handlers.add(handler);

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.exiting(CLASSNAME, "addHandler");
      }
   }

   public Set<H> getHandlers()
   {
      return handlers;
   }
}
