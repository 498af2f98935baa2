/*
 * Lets around advice proceed into getChildren_aroundBody2, the variant of getChildren that also
 * takes an int argument.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure3 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure3(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The int argument is stored boxed in state[1] and is unboxed here before the call.
    return WCM_ASiteFrameworkContainer.getChildren_aroundBody2((WCM_ASiteFrameworkContainer) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
  }
}
