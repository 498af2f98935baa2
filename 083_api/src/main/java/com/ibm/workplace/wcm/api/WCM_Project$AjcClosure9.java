/*
 * Calls getItemsByWorkflowStatus_aroundBody8 with the project and the WorkflowSelectors.Status
 * stored in state[1].
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.WorkflowSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure9 extends AroundClosure {

  public WCM_Project$AjcClosure9(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The join point is state[2], and the result is returned unchanged.
    return WCM_Project.getItemsByWorkflowStatus_aroundBody8((WCM_Project) state[0], (WorkflowSelectors.Status) state[1], (JoinPoint) state[2]);
  }
}
