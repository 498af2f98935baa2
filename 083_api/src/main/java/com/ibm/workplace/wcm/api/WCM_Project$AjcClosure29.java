/*
 * Runs getState_aroundBody28 on the project in state[0] and returns its result as it comes back.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure29 extends AroundClosure {

  public WCM_Project$AjcClosure29(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return WCM_Project.getState_aroundBody28((WCM_Project) state[0], (JoinPoint) state[1]);
  }
}
