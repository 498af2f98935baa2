/*
 * Calls setWorkflowActionsForState_aroundBody42 with the project, a ProjectStateSelectors.State
 * and a DocumentId array taken from its state.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure43 extends AroundClosure {

  public WCM_Project$AjcClosure43(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Four slots are read here, with the join point in state[3]; null is returned afterwards.
    WCM_Project.setWorkflowActionsForState_aroundBody42((WCM_Project) state[0], (ProjectStateSelectors.State) state[1], (DocumentId[]) state[2], (JoinPoint) state[3]);
    return null;
  }
}
