/*
 * Wraps clearApprovers_aroundBody38, which takes no arguments besides the project and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure39 extends AroundClosure {

  public WCM_Project$AjcClosure39(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.clearApprovers_aroundBody38((WCM_Project) state[0], (JoinPoint) state[1]);
    // The body is void, so null is returned.
    return null;
  }
}
