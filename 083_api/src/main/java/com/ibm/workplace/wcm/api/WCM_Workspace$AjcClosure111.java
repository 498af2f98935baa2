/*
 * Around closure for WCM_Workspace.getById_aroundBody110 that passes the stored target and
 * DocumentId, then a boolean unboxed from slot 2 by Conversions.booleanValue, then the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure111 extends AroundClosure {

  public WCM_Workspace$AjcClosure111(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getById_aroundBody110(  (WCM_Workspace) state[0], (DocumentId)state[1], Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
  }
}
