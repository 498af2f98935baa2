/*
 * Closure through which the aspect's around advice runs the setWcmWebAppPath body with the stored
 * tag and string value.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SetContextTag$AjcClosure11 extends AroundClosure {
  public WCM_SetContextTag$AjcClosure11(Object[] args) {
    super(args);
  }
  public Object run(Object[] args) {
    Object[] state = ((Object[])this.state);
    WCM_SetContextTag.setWcmWebAppPath_aroundBody10(((WCM_SetContextTag)state[0]), ((String)state[1]), ((org.aspectj.lang.JoinPoint)state[2]));
    // The setter body returns nothing, so null is passed back.
    return null;
  }
}
