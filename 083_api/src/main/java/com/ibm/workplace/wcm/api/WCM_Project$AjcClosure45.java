/*
 * Calls clearWorkflowActionsForState_aroundBody44 with the project and a
 * ProjectStateSelectors.State from its state, returning null.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.query.ProjectStateSelectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure45 extends AroundClosure {

  public WCM_Project$AjcClosure45(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Only three slots are read: project, state selector and join point.
    WCM_Project.clearWorkflowActionsForState_aroundBody44((WCM_Project) state[0], (ProjectStateSelectors.State) state[1], (JoinPoint) state[2]);
    return null;
  }
}
