/*
 * Around closure calling WCM_Workspace.getByIds_aroundBody114 with the stored target, a
 * DocumentIdIterator, a boolean unboxed from slot 2 and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure115 extends AroundClosure {

  public WCM_Workspace$AjcClosure115(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getByIds_aroundBody114(  (WCM_Workspace) state[0], (DocumentIdIterator)state[1], Conversions.booleanValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
  }
}
