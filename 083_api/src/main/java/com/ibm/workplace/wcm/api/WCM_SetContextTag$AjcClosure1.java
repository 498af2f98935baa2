/*
 * Closure through which the aspect's around advice runs the doStartTag body of the context tag.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetContextTag$AjcClosure1 extends AroundClosure {
  public WCM_SetContextTag$AjcClosure1(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    // The int result is boxed because run returns Object; the caller must unbox it.
    return org.aspectj.runtime.internal.Conversions.intObject(WCM_SetContextTag.doStartTag_aroundBody0(((WCM_SetContextTag)state[0]), ((org.aspectj.lang.JoinPoint)state[1])));
  }
}
