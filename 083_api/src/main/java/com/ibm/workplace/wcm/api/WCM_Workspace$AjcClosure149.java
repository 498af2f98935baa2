/*
 * Around closure for WCM_Workspace.getPathById_aroundBody148 that passes the stored target and
 * DocumentId, two booleans unboxed from slots 2 and 3 by Conversions.booleanValue, and the join
 * point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure149 extends AroundClosure {

  public WCM_Workspace$AjcClosure149(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getPathById_aroundBody148(  (WCM_Workspace) state[0], (DocumentId)state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (org.aspectj.lang.JoinPoint) state[4]);
  }
}
