package com.ibm.workplace.wcm.services.concurrent;

/**
 * An extendable futures that allows listeners to be added to the future
 */
public interface FutureListener<V>
{
   /**
    * AbstractListenableFutureTask keeps only a FutureCompleteListener; any other listener is
    * ignored.
    */
   void addListener(FutureListener<V> listener);
}
