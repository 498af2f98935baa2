/*
 * Wraps a list of content components as a ContentComponentIterator whose public calls pass through
 * the workspace aspect's around advice. Each public method builds a join point from a static part
 * prepared at class load. Unless a cflow counter is already valid, it hands the advice a closure
 * holding this and the join point, and the advice may resume the matching static body. The bodies
 * read the wrapped list or its single iterator, so hasNext and next share one cursor while
 * getCount reports the full list size. remove never removes anything; it throws.
 */
package com.ibm.workplace.wcm.api;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * An implementation class for <code>ContentComponentIterator</code> specifically used for returning
 * Iterators over Content Components.
 */
class WCM_ContentComponentIterator implements ContentComponentIterator
{
   //----------------------------------------------------------------------------------
   // Package Methods
   //----------------------------------------------------------------------------------

   /**
    * Constructor.
    * 
    * @param cmpntList
    *           the underlying list that this object wraps.
    */
   WCM_ContentComponentIterator(List<ContentComponent> cmpntList)
   {
      // The list is kept for getCount, and its iterator is taken once here, so every hasNext and
      // next call moves this one cursor; a null list fails here with a NullPointerException.
      m_cmpnts = cmpntList;
      m_cmpntIterator = m_cmpnts.iterator();
   }

   //----------------------------------------------------------------------------------
   // Public Methods
   //----------------------------------------------------------------------------------

   /**
    * Returns <code>true</code> if there is another Content Component available. Optional.
    * 
    * @return <code>true</code> if there is another Content Component available, <code>false</code>
    *         otherwise.
    */
   public boolean hasNext()
   {
      // The join point uses this as both the executing object and the target, has no arguments,
      // and reuses the static part built in ajc$preClinit.
      JoinPoint point = Factory.makeJP(hasNextJoinPoint, this, this);
      // Advice runs only when neither cflow counter is valid; a call nested inside a body that
      // raised counter 0, or inside code that raised counter 1, goes straight to the body below.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // Slot 0 is this and slot 1 the join point; the closure's run method reads them in that
         // order.
         Object[] state = new Object[] { this, point };
         // The advice returns an Object, so the Boolean produced by the closure is unboxed here.
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_ContentComponentIterator$AjcClosure1(state), point));
      }
      // Direct path for nested calls, with no advice and no closure.
      return hasNext_aroundBody0(this, point);
   }

   /**
    * Returns the next Content Component. Optional.
    * 
    * @return the next Content Component.
    */
   public ContentComponent next()
   {
      JoinPoint point = Factory.makeJP(nextJoinPoint, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[] { this, point };
         // The advice's result is cast back, so anything other than a ContentComponent or null
         // throws ClassCastException here.
         return (ContentComponent) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_ContentComponentIterator$AjcClosure3(state), point);
      }
      return next_aroundBody2(this, point);
   }

   /**
    * Removes the last Content Component. Optional.
    */
   public void remove()
   {
      JoinPoint point = Factory.makeJP(removeJoinPoint, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[] { this, point };
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_ContentComponentIterator$AjcClosure5(state), point);
         // Without this return the body would run a second time after the advice.
         return;
      }
      remove_aroundBody4(this, point);
   }

   /**
    * Gets the number of Content Components that this iterator contains. Optional.
    * 
    * @return the number of Content Components.
    */
   public int getCount()
   {
      JoinPoint point = Factory.makeJP(getCountJoinPoint, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         Object[] state = new Object[] { this, point };
         // The advice result is unboxed from the Integer the closure produced.
         return Conversions.intValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_ContentComponentIterator$AjcClosure7(state), point));
      }
      return getCount_aroundBody6(this, point);
   }

   //----------------------------------------------------------------------------------
   // Aspect Bodies
   //----------------------------------------------------------------------------------

   // Every step runs with the cflow counter raised so that nested calls are not advised again.
   static final boolean hasNext_aroundBody0(WCM_ContentComponentIterator ajc$this, JoinPoint point)
   {
      Iterator<ContentComponent> iterator;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         iterator = ajc$this.m_cmpntIterator;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Asking does not move the shared cursor, so repeated calls give the same answer; it
         // turns false once next has returned every element.
         return iterator.hasNext();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final ContentComponent next_aroundBody2(WCM_ContentComponentIterator ajc$this, JoinPoint point)
   {
      Iterator<ContentComponent> iterator;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         iterator = ajc$this.m_cmpntIterator;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Under the Iterator contract, a call past the last element throws
         // NoSuchElementException, which passes out after the finally has lowered the counter.
         return iterator.next();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final void remove_aroundBody4(WCM_ContentComponentIterator ajc$this, JoinPoint point)
   {
      UnsupportedOperationException exception;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The exception is only created under the raised counter and is thrown after the finally,
         // so the counter is back to its earlier value when the caller sees it.
         exception = new java.lang.UnsupportedOperationException();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      throw exception;
   }

   static final int getCount_aroundBody6(WCM_ContentComponentIterator ajc$this, JoinPoint point)
   {
      List<ContentComponent> cmpnts;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         cmpnts = ajc$this.m_cmpnts;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Reports the size of the whole wrapped list, not the elements left: with three
         // components, getCount still answers 3 after two next calls.
         return cmpnts.size();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Builds one method-execution static part for each public method, naming the method, this class
    * as declaring type, no parameters and the return type; the leading "1" is the public modifier
    * flag.
    */
   private static void ajc$preClinit()
   {
      Factory factory = new Factory("WCM_ContentComponentIterator.java", WCM_ContentComponentIterator.class);
      hasNextJoinPoint = factory.makeSJP("method-execution",
         factory.makeMethodSig("1", "hasNext", "com.ibm.workplace.wcm.api.WCM_ContentComponentIterator", "", "", "",
            "boolean"), 61);
      nextJoinPoint = factory.makeSJP("method-execution",
         factory.makeMethodSig("1", "next", "com.ibm.workplace.wcm.api.WCM_ContentComponentIterator", "", "", "",
            "com.ibm.workplace.wcm.api.ContentComponent"), 81);
      removeJoinPoint = factory.makeSJP("method-execution",
         factory.makeMethodSig("1", "remove", "com.ibm.workplace.wcm.api.WCM_ContentComponentIterator", "", "", "",
            "void"), 92);
      getCountJoinPoint = factory.makeSJP("method-execution",
         factory.makeMethodSig("1", "getCount", "com.ibm.workplace.wcm.api.WCM_ContentComponentIterator", "", "", "",
            "int"), 106);
   }

   //----------------------------------------------------------------------------------
   // Instance Data
   //----------------------------------------------------------------------------------

   private List<ContentComponent> m_cmpnts = null;
   /**
    * Single cursor shared by hasNext and next; it is never reset, so the components can be walked
    * only once.
    */
   private Iterator<ContentComponent> m_cmpntIterator = null;

   /**
    * Static parts reused by every call; they must be assigned before any public method runs,
    * because makeJP takes them as each join point's static description.
    */
   private static JoinPoint.StaticPart hasNextJoinPoint;
   private static JoinPoint.StaticPart nextJoinPoint;
   private static JoinPoint.StaticPart removeJoinPoint;
   private static JoinPoint.StaticPart getCountJoinPoint;

   /**
    * Runs ajc$preClinit when the class initializes; the static fields above have no initializers,
    * so nothing resets them afterwards.
    */
   static
   {
      ajc$preClinit();
   }

}
