/*
 * Lets around advice proceed into getDirectChildren_aroundBody10, passing the container, an int
 * argument and the join point captured in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure11 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure11(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The int argument sits boxed in state[1], so it is turned back into an int before the call.
    return WCM_ASiteFrameworkContainer.getDirectChildren_aroundBody10((WCM_ASiteFrameworkContainer) state[0], Conversions.intValue(state[1]), (JoinPoint) state[2]);
  }
}
