/*
 * Holds the saved syndicator and join point for WCM_Syndicator.isEnabled so the workspace aspect's
 * around advice can run its body later.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Syndicator$IsEnabledClosure extends AroundClosure {
   public Object run(Object[] _state) {
      Object[] state = super.state;
      WCM_Syndicator syndicator = (WCM_Syndicator)state[0];
      JoinPoint jp = (JoinPoint)state[1];
      // run must return an Object, so the boolean is boxed here and unboxed again by isEnabled.
      return Conversions.booleanObject(WCM_Syndicator.isEnabled_aroundBody4(syndicator, jp));
   }

   public WCM_Syndicator$IsEnabledClosure(Object[] args) {
      super(args);
   }
}
