/*
 * Closure through which the workspace around advice resumes next, calling its body with the
 * iterator and join point held in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ContentComponentIterator$AjcClosure3 extends AroundClosure {
   public Object run(Object[] ajc$args) {
      Object[] ajc$state = super.state;
      return WCM_ContentComponentIterator.next_aroundBody2((WCM_ContentComponentIterator)ajc$state[0], (JoinPoint)ajc$state[1]);
   }

   public WCM_ContentComponentIterator$AjcClosure3(Object[] ajc$state) {
      super(ajc$state);
   }
}
