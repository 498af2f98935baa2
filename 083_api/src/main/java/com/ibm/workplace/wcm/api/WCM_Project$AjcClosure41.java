/*
 * Returns whatever getOutstandingApprovers_aroundBody40 yields for the project in state[0],
 * unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure41 extends AroundClosure {

  public WCM_Project$AjcClosure41(Object[] args) {
    super(args);
  }

  /**
   * The args parameter is not read.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    return WCM_Project.getOutstandingApprovers_aroundBody40((WCM_Project) state[0], (JoinPoint) state[1]);
  }
}
