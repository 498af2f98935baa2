/*
 * Passes the String array in state[1] to removeApprovers_aroundBody36 for the project in state[0],
 * then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure37 extends AroundClosure {

  public WCM_Project$AjcClosure37(Object[] args) {
    super(args);
  }

  /**
   * The join point stays last in state, after the array.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    WCM_Project.removeApprovers_aroundBody36((WCM_Project) state[0], (String[]) state[1], (JoinPoint) state[2]);
    return null;
  }
}
