/*
 * Around closure that unpacks six stored slots and calls WCM_Workspace.createContent_aroundBody10
 * with the target, three DocumentIds, an int and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Workspace$AjcClosure11 extends AroundClosure {

  public WCM_Workspace$AjcClosure11(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    // Conversions.intValue unboxes slot 4, which the state array holds as an Object.
    return WCM_Workspace.
    createContent_aroundBody10(  (WCM_Workspace) state[0], (DocumentId)state[1],  (DocumentId)state[2],  (DocumentId)state[3], Conversions.intValue(state[4]), (org.aspectj.lang.JoinPoint) state[5]);
  }
}
