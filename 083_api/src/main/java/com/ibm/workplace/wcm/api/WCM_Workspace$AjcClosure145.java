/*
 * Around closure for WCM_Workspace.getMemberNames_aroundBody144, which needs only the stored
 * target and join point. The array given to run is ignored.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure145 extends AroundClosure {

  public WCM_Workspace$AjcClosure145(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getMemberNames_aroundBody144(  (WCM_Workspace) state[0], (org.aspectj.lang.JoinPoint) state[1]);
  }
}
