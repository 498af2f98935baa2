package com.ibm.workplace.wcm.dispatcher;

import com.ibm.workplace.wcm.function.Function;

/**
 * Interface for a handler.
 * <ul>
 * <li>canHandle: Can this handler handle the specified request context?
 * </ul>
 * 
 */
public interface Handler<A, B> extends Function<A, B>
{
   /**
    * Tells whether this handler accepts the given context.
    */
   public boolean canHandle(A ctx);
}
