/*
 * Around closure calling WCM_Workspace.findContentByAuthoringTemplate_aroundBody156 with the
 * stored target, a DocumentId and the join point, returning that call's result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure157 extends AroundClosure {

  public WCM_Workspace$AjcClosure157(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findContentByAuthoringTemplate_aroundBody156(  (WCM_Workspace) state[0], (DocumentId)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
