/*
 * Around closure calling WCM_Workspace.getByIds_aroundBody116 with the stored target and
 * DocumentIdIterator, two booleans unboxed from slots 2 and 3, and the join point in slot 4.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure117 extends AroundClosure {

  public WCM_Workspace$AjcClosure117(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getByIds_aroundBody116(  (WCM_Workspace) state[0], (DocumentIdIterator)state[1], Conversions.booleanValue(state[2]), Conversions.booleanValue(state[3]), (org.aspectj.lang.JoinPoint) state[4]);
  }
}
