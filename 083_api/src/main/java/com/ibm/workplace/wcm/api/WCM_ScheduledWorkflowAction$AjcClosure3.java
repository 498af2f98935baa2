/*
 * Closure through which the aspect's around advice runs the isOffsetEnabled body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ScheduledWorkflowAction$AjcClosure3 extends AroundClosure {
  public WCM_ScheduledWorkflowAction$AjcClosure3(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // The body's primitive boolean is boxed here because run must return an Object, and the
    // calling method unboxes it again.
    return org.aspectj.runtime.internal.Conversions.booleanObject(WCM_ScheduledWorkflowAction.isOffsetEnabled_aroundBody2(((WCM_ScheduledWorkflowAction)state[0]), ((org.aspectj.lang.JoinPoint)state[1])));
  }
}
