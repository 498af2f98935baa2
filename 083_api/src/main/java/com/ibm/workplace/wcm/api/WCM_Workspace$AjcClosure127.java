/*
 * Around closure that calls WCM_Workspace.findComponentByName_aroundBody126 with the stored
 * target, a String and the join point, ignoring the array passed to run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure127 extends AroundClosure {

  public WCM_Workspace$AjcClosure127(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findComponentByName_aroundBody126(  (WCM_Workspace) state[0], (String)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
