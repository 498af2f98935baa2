/*
 * Lets the workspace aspect's around advice run the isLockedToVersion body, using the component
 * and join point captured in its state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentManagerComponent$AjcClosure11 extends AroundClosure {
 public WCM_DocumentManagerComponent$AjcClosure11(Object[] state) {
  super(state);
 }

 public Object run(Object[] state) {
  Object[] state2 = super.state; WCM_DocumentManagerComponent component = (WCM_DocumentManagerComponent) state2[0];
  JoinPoint point = (JoinPoint) state2[1];
  // The advice hands back Object, so the boolean result is boxed here and unboxed again by
  // isLockedToVersion.
  return Conversions.booleanObject(WCM_DocumentManagerComponent.isLockedToVersionBody( component
 ,point
 ));
 }
}
