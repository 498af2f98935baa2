/*
 * Packs a component and its join point so around advice can later run the plain getSelections body
 * and return its Principal array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_UserSelectionComponent$AjcClosure3 extends AroundClosure
{
  public WCM_UserSelectionComponent$AjcClosure3(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) {
    final Object[] state = this.state;
    return WCM_UserSelectionComponent.getSelectionsBody((WCM_UserSelectionComponent)state[0], (JoinPoint)state[1]);
  }
}
