/*
 * Around closure for WCM_Workspace.findByName_aroundBody124 that takes the stored target,
 * DocumentType and String, an int unboxed from slot 3, and the join point in slot 4.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure125 extends AroundClosure {

  public WCM_Workspace$AjcClosure125(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findByName_aroundBody124(  (WCM_Workspace) state[0], (DocumentType)state[1],  (String)state[2], Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint) state[4]);
  }
}
