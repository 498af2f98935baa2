/*
 * Runs the plain setNumberType body for the around advice. Slot 1 holds the boxed int, which
 * Conversions.intValue turns back into the primitive before the call. Null is returned because the
 * method is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_LibraryNumericComponent$AjcClosure7 extends AroundClosure {
   public WCM_LibraryNumericComponent$AjcClosure7(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) throws Throwable {
      Object[] state = super.state;
      WCM_LibraryNumericComponent target = (WCM_LibraryNumericComponent)state[0];
      int numberType = Conversions.intValue(state[1]);
      JoinPoint point = (JoinPoint)state[2];
      WCM_LibraryNumericComponent.setNumberType_aroundBody6(target, numberType, point);
      return null;
   }
}
