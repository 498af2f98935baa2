/*
 * Hands the stored project and Project.ApprovalMode to setApprovalMode_aroundBody30, then returns
 * null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure31 extends AroundClosure {

  public WCM_Project$AjcClosure31(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // state[1] is cast to Project.ApprovalMode; any other type there throws ClassCastException.
    WCM_Project.setApprovalMode_aroundBody30((WCM_Project) state[0], (Project.ApprovalMode) state[1], (JoinPoint) state[2]);
    return null;
  }
}
