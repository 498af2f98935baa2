/*
 * Around closure that feeds its stored state (the target, a DocumentId and the join point) into
 * WCM_Workspace.getDraftIdByPublishedId_aroundBody102 and returns that result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure103 extends AroundClosure {

  public WCM_Workspace$AjcClosure103(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getDraftIdByPublishedId_aroundBody102(  (WCM_Workspace) state[0], (DocumentId)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
