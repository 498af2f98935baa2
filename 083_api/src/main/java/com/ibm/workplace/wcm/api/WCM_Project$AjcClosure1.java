/*
 * Wraps WCM_Project.getItemCount_aroundBody0 in an AspectJ AroundClosure, keeping the project in
 * state[0] and the join point in state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure1 extends AroundClosure {

  public WCM_Project$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The primitive long result is boxed with Conversions.longObject so it can be returned as an
    // Object.
    return Conversions.longObject(WCM_Project.getItemCount_aroundBody0((WCM_Project) state[0], (JoinPoint) state[1]));
  }
}
