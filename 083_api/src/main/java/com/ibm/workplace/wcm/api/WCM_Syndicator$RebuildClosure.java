/*
 * Holds the saved syndicator and join point for WCM_Syndicator.rebuild so the workspace aspect's
 * around advice can run its body later.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Syndicator$RebuildClosure extends AroundClosure {
   /**
    * Declared to throw Throwable so that the body's checked syndication exceptions pass through
    * the advice unchanged.
    */
   public Object run(Object[] _state) throws Throwable {
      Object[] state = super.state;
      WCM_Syndicator syndicator = (WCM_Syndicator)state[0];
      JoinPoint jp = (JoinPoint)state[1];
      return Conversions.booleanObject(WCM_Syndicator.rebuild_aroundBody12(syndicator, jp));
   }

   public WCM_Syndicator$RebuildClosure(Object[] args) {
      super(args);
   }
}
