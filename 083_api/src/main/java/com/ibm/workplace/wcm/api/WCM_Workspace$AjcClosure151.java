/*
 * Around closure calling WCM_Workspace.getTitlePathById_aroundBody150 with the stored target, a
 * DocumentId, a java.util.Locale from slot 2 and the join point from slot 3.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure151 extends AroundClosure {

  public WCM_Workspace$AjcClosure151(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    getTitlePathById_aroundBody150(  (WCM_Workspace) state[0], (DocumentId)state[1],  (java.util.Locale)state[2], (org.aspectj.lang.JoinPoint) state[3]);
  }
}
