/*
 * Around closure calling WCM_Workspace.getDraftIdByPublishedId_aroundBody106 with the stored
 * target, two DocumentIds and the join point. The state slots must hold those types in that order,
 * or the casts throw.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure107 extends AroundClosure {

  public WCM_Workspace$AjcClosure107(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getDraftIdByPublishedId_aroundBody106(  (WCM_Workspace) state[0], (DocumentId)state[1],  (DocumentId)state[2], (org.aspectj.lang.JoinPoint) state[3]);
  }
}
