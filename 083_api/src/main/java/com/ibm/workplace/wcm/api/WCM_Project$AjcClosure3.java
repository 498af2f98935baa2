/*
 * Wraps the no-argument getItems_aroundBody2, with state holding only the project and the join
 * point, and returns the result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Project$AjcClosure3 extends AroundClosure {

  public WCM_Project$AjcClosure3(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    return WCM_Project.getItems_aroundBody2((WCM_Project) state[0], (JoinPoint) state[1]);
  }
}
