/*
 * Closure through which the aspect's around advice runs the setLocation body; state holds tag,
 * string value and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetContextTag$AjcClosure3 extends AroundClosure {
  public WCM_SetContextTag$AjcClosure3(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    WCM_SetContextTag.setLocation_aroundBody2(((WCM_SetContextTag)state[0]), ((String)state[1]), ((org.aspectj.lang.JoinPoint)state[2]));
    // Null is returned since the body is void.
    return null;
  }
}
