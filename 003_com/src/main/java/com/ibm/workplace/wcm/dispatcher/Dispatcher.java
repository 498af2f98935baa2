package com.ibm.workplace.wcm.dispatcher;

import com.selmevio.util.SelmevioException;

import java.io.IOException;

/**
 * A Dispatcher dispatches context across a series of handlers.
 * 
 */
public interface Dispatcher<T, H extends Handler<T, V>, V>
{
   /**
    * Registers a handler that getHandler and dispatch can later choose for a context.
    */
   void addHandler(H handler);

   /**
    * @param ctx the context
    * @return the handler that can handle the specified context.
    */
   H getHandler(T ctx);

   /**
    * The handler that can handle the request
    * @param ctx the context that is presented
    * @return the value
    * @throws SelmevioException
    * @throws IOException
    */
   V dispatch(T ctx) throws SelmevioException, IOException;
}
