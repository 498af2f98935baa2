/*
 * Closure through which the workspace around advice resumes getFactory, calling its body with the
 * action and join point kept in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_CustomWorkflowAction$AjcClosure5 extends AroundClosure {
   public Object run(Object[] ajc$args) {
      Object[] ajc$state = super.state;
      return WCM_CustomWorkflowAction.getFactory_aroundBody4((WCM_CustomWorkflowAction)ajc$state[0], (JoinPoint)ajc$state[1]);
   }

   public WCM_CustomWorkflowAction$AjcClosure5(Object[] ajc$state) {
      super(ajc$state);
   }
}
