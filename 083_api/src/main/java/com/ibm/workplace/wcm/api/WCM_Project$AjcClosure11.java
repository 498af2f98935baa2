/*
 * Holds the project, a workflow status, two boolean flags and the join point, and calls
 * getItemsByWorkflowStatus_aroundBody10 with them when run.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.WorkflowSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure11 extends AroundClosure {

  public WCM_Project$AjcClosure11(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The two flags sit boxed in state[2] and state[3] and are unboxed with
    // Conversions.booleanValue in that order.
    return WCM_Project.getItemsByWorkflowStatus_aroundBody10((WCM_Project) state[0], (WorkflowSelectors.Status) state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (JoinPoint) state[4]);
  }
}
