/*
 * Closure through which the workspace around advice resumes getCount, boxing the int size the body
 * returns so the advice can pass it back as an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ContentComponentIterator$AjcClosure7 extends AroundClosure {
   public Object run(Object[] ajc$args) {
      Object[] ajc$state = super.state;
      return Conversions.intObject(WCM_ContentComponentIterator.getCount_aroundBody6((WCM_ContentComponentIterator)ajc$state[0], (JoinPoint)ajc$state[1]));
   }

   public WCM_ContentComponentIterator$AjcClosure7(Object[] ajc$state) {
      super(ajc$state);
   }
}
