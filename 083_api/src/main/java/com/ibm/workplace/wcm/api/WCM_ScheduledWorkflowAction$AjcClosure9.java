/*
 * Closure through which the aspect's around advice runs the getExecuteDate body for one document.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ScheduledWorkflowAction$AjcClosure9 extends AroundClosure {
  public WCM_ScheduledWorkflowAction$AjcClosure9(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    // State holds three entries (target, document, join point), in the order getExecuteDate packs
    // them; the casts depend on that order.
    Object[] state = ((Object[])this.state);
    return WCM_ScheduledWorkflowAction.getExecuteDate_aroundBody8(((WCM_ScheduledWorkflowAction)state[0]), ((WorkflowedDocument)state[1]), ((org.aspectj.lang.JoinPoint)state[2]));
  }
}
