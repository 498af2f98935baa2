/*
 * Wraps canPublish_aroundBody14 and returns its boolean answer boxed by Conversions.booleanObject,
 * since run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure15 extends AroundClosure {

  public WCM_Project$AjcClosure15(Object[] args) {
    super(args);
  }

  /**
   * state[0] is the project and state[1] the join point.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    return Conversions.booleanObject(WCM_Project.canPublish_aroundBody14((WCM_Project) state[0], (JoinPoint) state[1]));
  }
}
