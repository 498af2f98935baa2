/*
 * Wraps the two-flag getItems_aroundBody4 and returns its result unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure5 extends AroundClosure {

  public WCM_Project$AjcClosure5(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Both flags are stored boxed and unboxed in order from state[1] and state[2]; the join point
    // is state[3].
    return WCM_Project.getItems_aroundBody4((WCM_Project) state[0], Conversions.booleanValue(state[1]), Conversions.booleanValue(state[2]), (JoinPoint) state[3]);
  }
}
