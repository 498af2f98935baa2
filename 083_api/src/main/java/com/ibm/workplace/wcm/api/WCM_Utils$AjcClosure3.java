/*
 * Lets around advice resume the plain checkAPIArgumentNotNull body with the stored String and
 * Object; run returns null rather than a value.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Utils$AjcClosure3 extends AroundClosure
{
  public WCM_Utils$AjcClosure3(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) {
    final Object[] state = this.state;
    WCM_Utils.checkAPIArgumentNotNull_aroundBody2((WCM_Utils)state[0], (String)state[1], state[2], (JoinPoint)state[3]);
    return null;
  }
}
