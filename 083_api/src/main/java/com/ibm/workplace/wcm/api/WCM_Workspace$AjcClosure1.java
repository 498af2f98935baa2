/*
 * AspectJ around closure whose run calls WCM_Workspace.setAccessConnector_aroundBody0 with the
 * target, connector and join point stored through super(args).
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure1 extends AroundClosure {

  public WCM_Workspace$AjcClosure1(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    WCM_Workspace.
    setAccessConnector_aroundBody0(  (WCM_Workspace) state[0], (AccessConnector)state[1], (org.aspectj.lang.JoinPoint) state[2]);
    // The wrapped body returns nothing, so run yields null.
    return null;
  }
}
