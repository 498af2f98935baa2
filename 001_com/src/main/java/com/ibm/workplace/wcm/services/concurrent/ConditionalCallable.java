package com.ibm.workplace.wcm.services.concurrent;

import com.ibm.workplace.wcm.util.Callable;

/**
 * A conditional callable class used to both poll and wait on a resource
 */
public abstract class ConditionalCallable<V> implements Callable<V>
{

   /**
    * Return true if there is more work to be done, false otherwise
    * @return boolean
    */
   public abstract boolean condition();
}
