/*
 * Around closure for WCM_Workspace.createSiteArea_aroundBody12, which takes only the stored target
 * and join point, and whose result it returns.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure13 extends AroundClosure {

  public WCM_Workspace$AjcClosure13(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    createSiteArea_aroundBody12(  (WCM_Workspace) state[0], (org.aspectj.lang.JoinPoint) state[1]);
  }
}
