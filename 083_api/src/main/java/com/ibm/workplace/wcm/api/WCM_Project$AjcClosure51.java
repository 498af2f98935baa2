/*
 * Asks hasApproverAccess_aroundBody50 about the UserProfile in state[1] and returns the boolean
 * answer boxed.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure51 extends AroundClosure {

  public WCM_Project$AjcClosure51(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Boxing through Conversions.booleanObject is needed because run returns Object.
    return Conversions.booleanObject(WCM_Project.hasApproverAccess_aroundBody50((WCM_Project) state[0], (UserProfile) state[1], (JoinPoint) state[2]));
  }
}
