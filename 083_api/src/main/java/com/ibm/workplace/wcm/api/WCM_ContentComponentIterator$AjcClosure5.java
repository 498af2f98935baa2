/*
 * Closure through which the workspace around advice resumes remove; the body always throws
 * UnsupportedOperationException, so run never reaches its null return.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ContentComponentIterator$AjcClosure5 extends AroundClosure {
   public Object run(Object[] ajc$args) {
      Object[] ajc$state = super.state;
      WCM_ContentComponentIterator.remove_aroundBody4((WCM_ContentComponentIterator)ajc$state[0], (JoinPoint)ajc$state[1]);
      return null;
   }

   public WCM_ContentComponentIterator$AjcClosure5(Object[] ajc$state) {
      super(ajc$state);
   }
}
