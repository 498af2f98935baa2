/*
 * Around closure that passes the stored target, a DocumentType, a String and the join point to
 * WCM_Workspace.findByName_aroundBody122, returning its result as it is.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Workspace$AjcClosure123 extends AroundClosure {

  public WCM_Workspace$AjcClosure123(Object[] args) {
    super(args);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_Workspace.
    findByName_aroundBody122(  (WCM_Workspace) state[0], (DocumentType)state[1],  (String)state[2], (org.aspectj.lang.JoinPoint) state[3]);
  }
}
