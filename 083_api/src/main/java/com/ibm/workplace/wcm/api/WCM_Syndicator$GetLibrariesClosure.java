/*
 * Holds the saved arguments of WCM_Syndicator.getLibraries so the workspace aspect's around advice
 * can run the real body later; run reads syndicator, workspace and join point back by position.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Syndicator$GetLibrariesClosure extends AroundClosure {
   public Object run(Object[] _state) {
      // The _state argument is ignored; run reads the array that the constructor passed to
      // AroundClosure.
      Object[] state = super.state;
      WCM_Syndicator syndicator = (WCM_Syndicator)state[0];
      Workspace p_workplace = (Workspace)state[1];
      JoinPoint jp = (JoinPoint)state[2];
      return WCM_Syndicator.getLibraries_aroundBody0(syndicator, p_workplace, jp);
   }

   public WCM_Syndicator$GetLibrariesClosure(Object[] args) {
      super(args);
   }
}
