/*
 * Wraps a Callable or Computable in one of three barrier base classes, chosen by method: create
 * uses NonReentrantComputingBarrier with a completion listener, createUnsafe uses
 * ReentrantComputingBarrier and createConditional uses ConditionalComputingBarrier. Each anonymous
 * subclass's compute only delegates to the wrapped call, so all this class adds is the choice of
 * base class and its type and listener arguments. The single instance is built eagerly and reached
 * through getInstance.
 */
package com.ibm.workplace.wcm.factory;

import com.ibm.workplace.wcm.concurrent.Computable;
import com.ibm.workplace.wcm.concurrent.ComputationCompleteListener;
import com.ibm.workplace.wcm.concurrent.ConditionalComputingBarrier;
import com.ibm.workplace.wcm.concurrent.NonReentrantComputingBarrier;
import com.ibm.workplace.wcm.concurrent.ReentrantComputingBarrier;
import com.ibm.workplace.wcm.util.Callable;

public class ComputableFactory
{

   private static final ComputableFactory m_instance = new ComputableFactory();

   private ComputableFactory()
   {
      // No factory creation
   }

   /**
    * The listener goes to the barrier constructor; callers without one go through Computables,
    * which passes a NullComputationListener.
    */
   public <V> Computable<V> create(final Callable<V> p_callable, Class<V> type,
         ComputationCompleteListener<V> listener)
   {
      return new NonReentrantComputingBarrier<V>(type, listener)
      {
         @Override
         public V compute() throws Exception
         {
            return p_callable.call();
         }
      };
   }

   public <V> Computable<V> createUnsafe(final Callable<V> p_callable, Class<V> type)
   {
      return new ReentrantComputingBarrier<V>(type)
      {
         @Override
         public V compute() throws Exception
         {
            return p_callable.call();
         }
      };
   }

   /**
    * Takes a Computable but wraps it the same way, delegating compute to its call.
    */
   public <V> Computable<V> createUnsafe(final Computable<V> p_callable, Class<V> type)
   {
      return new ReentrantComputingBarrier<V>(type)
      {
         @Override
         public V compute() throws Exception
         {
            return p_callable.call();
         }
      };
   }

   public <V> Computable<V> createConditional(final Callable<V> p_callable, Class<V> type)
   {
      return new ConditionalComputingBarrier<V>(type)
      {
         @Override
         public V compute() throws Exception
         {
            return p_callable.call();
         }
      };
   }

   public static ComputableFactory getInstance()
   {
      return m_instance;
   }
}
