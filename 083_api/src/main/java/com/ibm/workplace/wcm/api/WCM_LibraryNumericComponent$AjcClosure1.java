/*
 * Lets the workspace around advice run the plain getNumber body: run takes the target and join
 * point saved in the state array and returns the body's Number.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryNumericComponent$AjcClosure1 extends AroundClosure {
   public WCM_LibraryNumericComponent$AjcClosure1(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      WCM_LibraryNumericComponent target = (WCM_LibraryNumericComponent)state[0];
      JoinPoint point = (JoinPoint)state[1];
      return WCM_LibraryNumericComponent.getNumber_aroundBody0(target, point);
   }
}
