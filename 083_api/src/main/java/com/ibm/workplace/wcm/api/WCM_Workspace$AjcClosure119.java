/*
 * Around closure that hands the stored target, a DocumentType and the join point to
 * WCM_Workspace.findByType_aroundBody118 and returns what that call returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure119 extends AroundClosure {

  public WCM_Workspace$AjcClosure119(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findByType_aroundBody118(  (WCM_Workspace) state[0], (DocumentType)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
