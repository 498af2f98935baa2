/*
 * Lets the workspace aspect's around advice run setDocumentInformation by unpacking a four-slot
 * state array in the order setDocumentInformation filled it: component, library, path, join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentManagerComponent$AjcClosure5 extends AroundClosure {
 public WCM_DocumentManagerComponent$AjcClosure5(Object[] state) {
  super(state);
 }

 public Object run(Object[] state) throws Throwable {
  Object[] state2 = super.state; WCM_DocumentManagerComponent component = (WCM_DocumentManagerComponent) state2[0];
  String library = (String) state2[1];
  String documentPath = (String) state2[1+1];
  JoinPoint point = (JoinPoint) state2[3];
    WCM_DocumentManagerComponent.setDocumentInformationBody( component
 ,library
 ,documentPath
 ,point
 );

  // The body is void, so null goes back to the advice.
  return null;
 }
}
