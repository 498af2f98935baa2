/*
 * Wraps the no-argument hasApproverAccess_aroundBody52 and returns its boolean answer as a boxed
 * object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure53 extends AroundClosure {

  public WCM_Project$AjcClosure53(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Only the project and join point are read from state.
    return Conversions.booleanObject(WCM_Project.hasApproverAccess_aroundBody52((WCM_Project) state[0], (JoinPoint) state[1]));
  }
}
