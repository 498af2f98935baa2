/*
 * Holds the saved syndicator and join point for WCM_Syndicator.update so the workspace aspect's
 * around advice can run its body later.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Syndicator$UpdateClosure extends AroundClosure {
   /**
    * Declared to throw Throwable so the body's checked syndication exceptions reach the caller
    * unchanged; the boolean result is boxed because run returns Object.
    */
   public Object run(Object[] _state) throws Throwable {
      Object[] state = super.state;
      WCM_Syndicator syndicator = (WCM_Syndicator)state[0];
      JoinPoint jp = (JoinPoint)state[1];
      return Conversions.booleanObject(WCM_Syndicator.update_aroundBody10(syndicator, jp));
   }

   public WCM_Syndicator$UpdateClosure(Object[] args) {
      super(args);
   }
}
