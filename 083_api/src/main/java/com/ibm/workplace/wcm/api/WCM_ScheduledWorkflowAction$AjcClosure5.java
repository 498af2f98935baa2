/*
 * Closure through which the aspect's around advice runs the getOffset body, passing back the
 * offset object that body builds for each call.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ScheduledWorkflowAction$AjcClosure5 extends AroundClosure {
  public WCM_ScheduledWorkflowAction$AjcClosure5(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    return WCM_ScheduledWorkflowAction.getOffset_aroundBody4(((WCM_ScheduledWorkflowAction)state[0]), ((org.aspectj.lang.JoinPoint)state[1]));
  }
}
