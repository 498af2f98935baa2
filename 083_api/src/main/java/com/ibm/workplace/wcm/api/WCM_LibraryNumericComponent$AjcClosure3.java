/*
 * Runs the plain setNumber body for the around advice, reading target, number and join point from
 * state slots 0 to 2 in the order setNumber stored them. Returns null because the method is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_LibraryNumericComponent$AjcClosure3 extends AroundClosure {
   public WCM_LibraryNumericComponent$AjcClosure3(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) throws Throwable {
      Object[] state = super.state;
      WCM_LibraryNumericComponent target = (WCM_LibraryNumericComponent)state[0];
      Number number = (Number)state[1];
      JoinPoint point = (JoinPoint)state[2];
      WCM_LibraryNumericComponent.setNumber_aroundBody2(target, number, point);
      return null;
   }
}
