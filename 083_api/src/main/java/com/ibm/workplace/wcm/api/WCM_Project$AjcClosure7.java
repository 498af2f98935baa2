/*
 * Returns the result of getItemIds_aroundBody6 for the project in state[0], unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure7 extends AroundClosure {

  public WCM_Project$AjcClosure7(Object[] args) {
    super(args);
  }

  /**
   * The args parameter is not read.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    return WCM_Project.getItemIds_aroundBody6((WCM_Project) state[0], (JoinPoint) state[1]);
  }
}
