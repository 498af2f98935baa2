/*
 * Lets around advice proceed into getAllChildren_aroundBody6, the variant of getAllChildren that
 * also takes an int argument.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure7 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure7(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The int argument is held boxed in state[1] and is unboxed before the call.
    return WCM_ASiteFrameworkContainer.getAllChildren_aroundBody6((WCM_ASiteFrameworkContainer) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
  }
}
