/*
 * Around closure that passes the stored target, a String and the join point to
 * WCM_Workspace.getMemberNames_aroundBody146 and returns its result.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure147 extends AroundClosure {

  public WCM_Workspace$AjcClosure147(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getMemberNames_aroundBody146(  (WCM_Workspace) state[0], (String)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
