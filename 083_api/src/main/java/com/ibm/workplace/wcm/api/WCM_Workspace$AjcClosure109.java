/*
 * Around closure that passes stored state slots 0 to 2 (the target, a DocumentId and the join
 * point) to WCM_Workspace.getById_aroundBody108 and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure109 extends AroundClosure {

  public WCM_Workspace$AjcClosure109(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getById_aroundBody108(  (WCM_Workspace) state[0], (DocumentId)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
