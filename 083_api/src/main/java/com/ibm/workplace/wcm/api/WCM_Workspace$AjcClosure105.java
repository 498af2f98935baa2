/*
 * Around closure that runs WCM_Workspace.hasDraftIdByPublishedId_aroundBody104 on the stored
 * target, two DocumentIds and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure105 extends AroundClosure {

  public WCM_Workspace$AjcClosure105(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    // Conversions.booleanObject boxes the primitive boolean result because run must return an
    // Object.
    return Conversions.booleanObject(WCM_Workspace.
    hasDraftIdByPublishedId_aroundBody104(  (WCM_Workspace) state[0], (DocumentId)state[1],  (DocumentId)state[2], (org.aspectj.lang.JoinPoint) state[3]));
  }
}
