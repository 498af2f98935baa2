/*
 * Lets the workspace around advice run the plain toString body of WCM_LibraryResourceType, using
 * the target and join point saved in the closure state, and returns its string.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryResourceType$AjcClosure1 extends AroundClosure {
   public WCM_LibraryResourceType$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      WCM_LibraryResourceType target = (WCM_LibraryResourceType)state[0];
      JoinPoint point = (JoinPoint)state[1];
      return WCM_LibraryResourceType.toString_aroundBody0(target, point);
   }
}
