package com.ibm.workplace.wcm.services.concurrent;

/**
 * A listener for attached to futures that complete
 */
public interface FutureCompleteListener<V> extends FutureListener<V>
{

   /**
    * Called once from AbstractListenableFutureTask.run(), with null if get() failed.
    */
   void onComplete(V result);
}
