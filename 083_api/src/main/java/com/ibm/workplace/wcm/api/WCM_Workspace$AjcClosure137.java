/*
 * Around closure calling WCM_Workspace.findDocumentsModifiedBetween_aroundBody136 with the stored
 * target, two Dates from slots 1 and 2, and the join point from slot 3.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure137 extends AroundClosure {

  public WCM_Workspace$AjcClosure137(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findDocumentsModifiedBetween_aroundBody136(  (WCM_Workspace) state[0], (java.util.Date)state[1],  (java.util.Date)state[2], (org.aspectj.lang.JoinPoint) state[3]);
  }
}
