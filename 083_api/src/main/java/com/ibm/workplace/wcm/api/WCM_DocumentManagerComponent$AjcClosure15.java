/*
 * Lets the workspace aspect's around advice run the refreshDocument body, passing its checked
 * exceptions through as Throwable and returning null because the body is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentManagerComponent$AjcClosure15 extends AroundClosure {
 public WCM_DocumentManagerComponent$AjcClosure15(Object[] state) {
  super(state);
 }

 public Object run(Object[] state) throws Throwable {
  Object[] state2 = super.state; WCM_DocumentManagerComponent component = (WCM_DocumentManagerComponent) state2[0];
  JoinPoint point = (JoinPoint) state2[1];
    WCM_DocumentManagerComponent.refreshDocumentBody( component
 ,point
 );

  return null;
 }
}
