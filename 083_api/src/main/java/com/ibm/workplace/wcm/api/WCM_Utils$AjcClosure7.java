/*
 * Lets around advice resume the plain getControllable body for a LibraryComponent, reading target,
 * component and join point from the stored state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Utils$AjcClosure7 extends AroundClosure
{
  public WCM_Utils$AjcClosure7(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) {
    final Object[] state = this.state;
    return WCM_Utils.getControllable_aroundBody6((WCM_Utils)state[0], (LibraryComponent)state[1], (JoinPoint)state[2]);
  }
}
