/*
 * Lets the workspace aspect's around advice run setLockToVersion with the stored component, boxed
 * lock flag and join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_DocumentManagerComponent$AjcClosure13 extends AroundClosure {
 public WCM_DocumentManagerComponent$AjcClosure13(Object[] state) {
  super(state);
 }

 public Object run(Object[] state) throws Throwable {
  Object[] state2 = super.state; WCM_DocumentManagerComponent component = (WCM_DocumentManagerComponent) state2[0];
  // Slot 1 holds the flag that setLockToVersion boxed, and unboxing it here restores the
  // primitive.
  boolean locked = Conversions.booleanValue(state2[1]);
  JoinPoint point = (JoinPoint) state2[1+1];
    WCM_DocumentManagerComponent.setLockToVersionBody( component
 ,locked
 ,point
 );

  // The body is void, so null goes back to the advice.
  return null;
 }
}
