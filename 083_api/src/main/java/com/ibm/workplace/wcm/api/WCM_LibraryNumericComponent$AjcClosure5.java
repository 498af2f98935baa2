/*
 * Runs the plain getNumberType body for the around advice and boxes its int with
 * Conversions.intObject, since run must return an Object; getNumberType unboxes the value again.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryNumericComponent$AjcClosure5 extends AroundClosure {
   public WCM_LibraryNumericComponent$AjcClosure5(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = super.state;
      WCM_LibraryNumericComponent target = (WCM_LibraryNumericComponent)state[0];
      JoinPoint point = (JoinPoint)state[1];
      return Conversions.intObject(WCM_LibraryNumericComponent.getNumberType_aroundBody4(target, point));
   }
}
