/*
 * Wraps approve_aroundBody54, reading the project and join point from state[0] and state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure55 extends AroundClosure {

  public WCM_Project$AjcClosure55(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.approve_aroundBody54((WCM_Project) state[0], (JoinPoint) state[1]);
    // The body is void, so run yields null.
    return null;
  }
}
