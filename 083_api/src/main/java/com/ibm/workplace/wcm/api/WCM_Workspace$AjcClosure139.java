/*
 * Around closure for WCM_Workspace.findDocumentsModifiedBetween_aroundBody138 that passes the
 * stored target, two Dates, an int unboxed from slot 3 by Conversions.intValue, and the join point
 * in slot 4.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure139 extends AroundClosure {

  public WCM_Workspace$AjcClosure139(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findDocumentsModifiedBetween_aroundBody138(  (WCM_Workspace) state[0], (java.util.Date)state[1],  (java.util.Date)state[2], Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint) state[4]);
  }
}
