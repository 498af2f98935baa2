/*
 * Lets around advice proceed into getAllDirectChildren_aroundBody14 with the container, a boxed
 * int argument and the join point captured in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure15 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure15(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // state[1] holds the int boxed, so it is unboxed to match the body's int parameter.
    return WCM_ASiteFrameworkContainer.getAllDirectChildren_aroundBody14((WCM_ASiteFrameworkContainer) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
  }
}
