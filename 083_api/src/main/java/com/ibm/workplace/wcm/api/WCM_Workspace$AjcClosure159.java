/*
 * Around closure for WCM_Workspace.findContentByAuthoringTemplate_aroundBody158 that passes the
 * stored target, a DocumentId, an int unboxed from slot 2 by Conversions.intValue, and the join
 * point in slot 3.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure159 extends AroundClosure {

  public WCM_Workspace$AjcClosure159(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findContentByAuthoringTemplate_aroundBody158(  (WCM_Workspace) state[0], (DocumentId)state[1], Conversions.intValue(state[2]), (org.aspectj.lang.JoinPoint) state[3]);
  }
}
