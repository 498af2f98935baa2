/*
 * Around closure calling WCM_Workspace.findContentModifiedBetween_aroundBody140 with the stored
 * target, the Dates in slots 1 and 2, and the join point in slot 3.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure141 extends AroundClosure {

  public WCM_Workspace$AjcClosure141(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findContentModifiedBetween_aroundBody140(  (WCM_Workspace) state[0], (java.util.Date)state[1],  (java.util.Date)state[2], (org.aspectj.lang.JoinPoint) state[3]);
  }
}
