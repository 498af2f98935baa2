/*
 * Around closure for WCM_Workspace.findContentModifiedSince_aroundBody130 that passes the stored
 * target, a Date, an int unboxed from slot 2 through Conversions.intValue, and then the join
 * point.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure131 extends AroundClosure {

  public WCM_Workspace$AjcClosure131(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findContentModifiedSince_aroundBody130(  (WCM_Workspace) state[0], (java.util.Date)state[1], Conversions.intValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
  }
}
