/*
 * Holds a component, the Principal array to store and a join point, so around advice can run the
 * plain setSelections body; run returns null because that body returns nothing.
 */
package com.ibm.workplace.wcm.api;

import java.security.Principal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_UserSelectionComponent$AjcClosure5 extends AroundClosure
{
  public WCM_UserSelectionComponent$AjcClosure5(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) throws Throwable {
    final Object[] state = this.state;
    WCM_UserSelectionComponent.setSelectionsBody((WCM_UserSelectionComponent)state[0], (Principal[])state[1], (JoinPoint)state[2]);
    return null;
  }
}
