/*
 * Lets the workspace around advice run the plain toString body of WCM_LibraryMemberRole from the
 * target and join point kept in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryMemberRole$AjcClosure3 extends AroundClosure {
   public WCM_LibraryMemberRole$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      WCM_LibraryMemberRole target = (WCM_LibraryMemberRole)state[0];
      JoinPoint point = (JoinPoint)state[1];
      return WCM_LibraryMemberRole.toString_aroundBody2(target, point);
   }
}
