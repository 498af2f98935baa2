/*
 * Around closure that passes the stored target, a Date and the join point to
 * WCM_Workspace.findDocumentsModifiedSince_aroundBody132 and returns its result.
 */
package com.ibm.workplace.wcm.api;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure133 extends AroundClosure {

  public WCM_Workspace$AjcClosure133(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findDocumentsModifiedSince_aroundBody132(  (WCM_Workspace) state[0], (java.util.Date)state[1], (org.aspectj.lang.JoinPoint) state[2]);
  }
}
