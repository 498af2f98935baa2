/*
 * Closure through which the workspace around advice resumes WCM_ControllableWrapper's getCreator
 * body with values stored at construction.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ControllableWrapper$AjcClosure1 extends AroundClosure {
   public Object run(Object[] ajc$args) {
      Object[] ajc$state = super.state;
      // The state order is wrapper, workspace, join point; the advice's own arguments go unused.
      return WCM_ControllableWrapper.getCreator_aroundBody0((WCM_ControllableWrapper)ajc$state[0], (WCM_Workspace)ajc$state[1], (JoinPoint)ajc$state[2]);
   }

   public WCM_ControllableWrapper$AjcClosure1(Object[] ajc$state) {
      super(ajc$state);
   }
}
