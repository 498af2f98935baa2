/*
 * Holds the saved arguments of WCM_Syndicator.setEnabled so the workspace aspect's around advice
 * can run its body later.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Syndicator$SetEnabledClosure extends AroundClosure {
   public Object run(Object[] _state) {
      Object[] state = super.state;
      WCM_Syndicator syndicator = (WCM_Syndicator)state[0];
      // The caller boxed the flag with Conversions.booleanObject to fit it in the Object array; it
      // is unboxed here in slot 1.
      boolean p_enabled = Conversions.booleanValue(state[1]);
      Workspace p_workspace = (Workspace)state[2];
      JoinPoint jp = (JoinPoint)state[3];
      WCM_Syndicator.setEnabled_aroundBody6(syndicator, p_enabled, p_workspace, jp);
      // The wrapped method returns void, so null is the only result handed back to the advice.
      return null;
   }

   public WCM_Syndicator$SetEnabledClosure(Object[] args) {
      super(args);
   }
}
