/*
 * Passes the String held in state[1] to approve_aroundBody56 for the project in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure57 extends AroundClosure {

  public WCM_Project$AjcClosure57(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.approve_aroundBody56((WCM_Project) state[0], (String) state[1], (JoinPoint) state[2]);
    // The body is void, so run yields null.
    return null;
  }
}
