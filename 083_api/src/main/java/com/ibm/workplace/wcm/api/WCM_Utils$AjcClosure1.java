/*
 * Lets around advice resume the plain toPrincipalInformations body; state holds the target, a
 * String array, a boxed boolean unwrapped by Conversions, and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_Utils$AjcClosure1 extends AroundClosure
{
  public WCM_Utils$AjcClosure1(final Object[] array) {
    super(array);
  }
  
  public Object run(final Object[] array) {
    final Object[] state = this.state;
    return WCM_Utils.toPrincipalInformations_aroundBody0((WCM_Utils)state[0], (String[])state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
  }
}
