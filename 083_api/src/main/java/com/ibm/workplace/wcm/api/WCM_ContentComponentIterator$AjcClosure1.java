/*
 * Closure through which the workspace around advice resumes hasNext, boxing the body's boolean
 * result because the advice returns an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ContentComponentIterator$AjcClosure1 extends AroundClosure {
   public Object run(Object[] ajc$args) {
      Object[] ajc$state = super.state;
      // Slots 0 and 1 must hold the iterator and the join point, the order in which hasNext builds
      // its state array.
      return Conversions.booleanObject(WCM_ContentComponentIterator.hasNext_aroundBody0((WCM_ContentComponentIterator)ajc$state[0], (JoinPoint)ajc$state[1]));
   }

   public WCM_ContentComponentIterator$AjcClosure1(Object[] ajc$state) {
      super(ajc$state);
   }
}
