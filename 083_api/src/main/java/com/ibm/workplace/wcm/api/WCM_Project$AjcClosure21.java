/*
 * Wraps getPublishDate_aroundBody20, taking the project and join point from its state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Project$AjcClosure21 extends AroundClosure {

  public WCM_Project$AjcClosure21(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = this.state;
    // The primitive long result is boxed with Conversions.longObject to fit run's Object return
    // type.
    return Conversions.longObject(WCM_Project.getPublishDate_aroundBody20((WCM_Project) state[0], (JoinPoint) state[1]));
  }
}
