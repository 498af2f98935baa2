/*
 * Returns the result of getLocale_aroundBody24 for the project held in state[0], unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure25 extends AroundClosure {

  public WCM_Project$AjcClosure25(Object[] args) {
    super(args);
  }

  /**
   * The args parameter is not read.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    return WCM_Project.getLocale_aroundBody24((WCM_Project) state[0], (JoinPoint) state[1]);
  }
}
