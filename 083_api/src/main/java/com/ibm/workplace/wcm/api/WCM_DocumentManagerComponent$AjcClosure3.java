/*
 * Lets the workspace aspect's around advice run the getDocumentLibrary body, using the component
 * and join point held in the constructor's state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentManagerComponent$AjcClosure3 extends AroundClosure {
 public WCM_DocumentManagerComponent$AjcClosure3(Object[] state) {
  super(state);
 }

 public Object run(Object[] state) {
  Object[] state2 = super.state; WCM_DocumentManagerComponent component = (WCM_DocumentManagerComponent) state2[0];
  JoinPoint point = (JoinPoint) state2[1];
  return (WCM_DocumentManagerComponent.getDocumentLibraryBody( component
 ,point
 ));
 }
}
