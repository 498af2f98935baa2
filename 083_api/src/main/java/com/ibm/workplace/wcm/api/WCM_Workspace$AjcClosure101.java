/*
 * Around closure whose run ignores its own argument array and calls
 * WCM_Workspace.getDraftIdsByPublishedId_aroundBody100 with the stored state: the target, then a
 * DocumentId, then the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure101 extends AroundClosure {

  public WCM_Workspace$AjcClosure101(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getDraftIdsByPublishedId_aroundBody100(  (WCM_Workspace) state[0], (DocumentId)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
