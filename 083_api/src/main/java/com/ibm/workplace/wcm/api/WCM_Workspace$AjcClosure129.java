/*
 * Around closure calling WCM_Workspace.findContentModifiedSince_aroundBody128 with the stored
 * target, a java.util.Date from slot 1 and the join point from slot 2.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure129 extends AroundClosure {

  public WCM_Workspace$AjcClosure129(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findContentModifiedSince_aroundBody128(  (WCM_Workspace) state[0], (java.util.Date)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
