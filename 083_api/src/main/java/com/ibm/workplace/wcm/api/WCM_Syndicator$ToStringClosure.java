/*
 * Holds the saved syndicator and join point for WCM_Syndicator.toString, so the workspace aspect's
 * around advice can later run the real body through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Syndicator$ToStringClosure extends AroundClosure {
   public Object run(Object[] _state) {
      Object[] state = super.state;
      WCM_Syndicator syndicator = (WCM_Syndicator)state[0];
      JoinPoint jp = (JoinPoint)state[1];
      return WCM_Syndicator.toString_aroundBody14(syndicator, jp);
   }

   public WCM_Syndicator$ToStringClosure(Object[] args) {
      super(args);
   }
}
