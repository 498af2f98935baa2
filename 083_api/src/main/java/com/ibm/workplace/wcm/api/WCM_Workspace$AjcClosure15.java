/*
 * Around closure that calls WCM_Workspace.createSiteArea_aroundBody14 with the stored target, a
 * DocumentId and the join point, returning the created result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure15 extends AroundClosure {

  public WCM_Workspace$AjcClosure15(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    createSiteArea_aroundBody14(  (WCM_Workspace) state[0], (DocumentId)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
