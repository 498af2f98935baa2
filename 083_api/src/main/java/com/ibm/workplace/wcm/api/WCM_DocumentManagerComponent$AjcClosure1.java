/*
 * Lets the workspace aspect's around advice run the getDocumentType body, using the component and
 * join point stored when this closure was built.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_DocumentManagerComponent$AjcClosure1 extends AroundClosure {
 public WCM_DocumentManagerComponent$AjcClosure1(Object[] state) {
  super(state);
 }

 public Object run(Object[] state) {
  // Reads the array given to the constructor, not the run argument; slot 0 is the component and
  // slot 1 is the join point.
  Object[] state2 = super.state; WCM_DocumentManagerComponent component = (WCM_DocumentManagerComponent) state2[0];
  JoinPoint point = (JoinPoint) state2[1];
  return (WCM_DocumentManagerComponent.getDocumentTypeBody( component
 ,point
 ));
 }
}
