/*
 * Wraps setPublishDate_aroundBody22, whose long argument is held boxed in state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure23 extends AroundClosure {

  public WCM_Project$AjcClosure23(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // Conversions.longValue unboxes state[1] to a primitive long before the call; the join point
    // is state[2].
    WCM_Project.setPublishDate_aroundBody22((WCM_Project) state[0], Conversions.longValue(state[1]), (JoinPoint) state[2]);
    return null;
  }
}
