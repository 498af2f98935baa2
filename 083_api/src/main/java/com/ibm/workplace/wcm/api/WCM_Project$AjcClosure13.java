/*
 * Calls getItemIdsByWorkflowStatus_aroundBody12 with the project and status stored in its state
 * array.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.WorkflowSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure13 extends AroundClosure {

  public WCM_Project$AjcClosure13(Object[] args) {
    super(args);
  }

  /**
   * The args parameter is not read; every argument comes from the captured state.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    return WCM_Project.getItemIdsByWorkflowStatus_aroundBody12((WCM_Project) state[0], (WorkflowSelectors.Status) state[1], (JoinPoint) state[2]);
  }
}
