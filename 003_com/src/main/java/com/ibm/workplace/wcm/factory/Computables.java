/*
 * Static shortcuts over the ComputableFactory singleton; each method forwards its arguments
 * unchanged, except that the two-argument create overloads supply a NullComputationListener so the
 * result is still built by the listener-taking create.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.concurrent.ComputationCompleteListener;
import com.ibm.workplace.wcm.concurrent.NullComputationListener;
import com.ibm.workplace.wcm.util.Callable;

public class Computables
{

   public static <V> Computable<V> create(Callable<V> callable, Class<V> type,
         ComputationCompleteListener<V> listener)
   {
      return ComputableFactory.getInstance().create(callable, type, listener);
   }

   /**
    * A new listener object is made per call, so none is shared between computables.
    */
   public static <V> Computable<V> create(Callable<V> callable, Class<V> type)
   {
      return ComputableFactory.getInstance().create(callable, type, new NullComputationListener<V>());
   }

   /**
    * A Computable goes through the same create as a Callable, so it is wrapped in a
    * NonReentrantComputingBarrier like any other.
    */
   public static <V> Computable<V> create(Computable<V> computable, Class<V> type)
   {
      return ComputableFactory.getInstance().create(computable, type, new NullComputationListener<V>());
   }

   public static <V> Computable<V> createUnsafe(Callable<V> p_callable, Class<V> type)
   {
      return ComputableFactory.getInstance().createUnsafe(p_callable, type);
   }

   public static <V> Computable<V> createUnsafe(Computable<V> computable, Class<V> type)
   {
      return ComputableFactory.getInstance().createUnsafe(computable, type);
   }

   public static <V> Computable<V> createConditional(Callable<V> p_callable, Class<V> type)
   {
      return ComputableFactory.getInstance().createConditional(p_callable, type);
   }

}
