/*
 * Closure through which the aspect's around advice runs the isDisabledIfExecuteDatePast body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ScheduledWorkflowAction$AjcClosure7 extends AroundClosure {
  public WCM_ScheduledWorkflowAction$AjcClosure7(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // The boxed value is the negation of the backend action's execute-immediately flag, as
    // computed by the body.
    return org.aspectj.runtime.internal.Conversions.booleanObject(WCM_ScheduledWorkflowAction.isDisabledIfExecuteDatePast_aroundBody6(((WCM_ScheduledWorkflowAction)state[0]), ((org.aspectj.lang.JoinPoint)state[1])));
  }
}
