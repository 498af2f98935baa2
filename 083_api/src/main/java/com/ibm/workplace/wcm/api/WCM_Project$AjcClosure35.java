/*
 * Passes the String array in state[1] to addApprovers_aroundBody34 for the project in state[0],
 * then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure35 extends AroundClosure {

  public WCM_Project$AjcClosure35(Object[] args) {
    super(args);
  }

  /**
   * The join point stays last in state, after the array.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.addApprovers_aroundBody34((WCM_Project) state[0], (String[]) state[1], (JoinPoint) state[2]);
    return null;
  }
}
