/*
 * Lets around advice resume the plain getControllable body for a ContentComponent, reading target,
 * component and join point from the stored state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Utils$AjcClosure5 extends AroundClosure
{
  public WCM_Utils$AjcClosure5(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) {
    final Object[] state = this.state;
    return WCM_Utils.getControllable_aroundBody4((WCM_Utils)state[0], (ContentComponent)state[1], (JoinPoint)state[2]);
  }
}
