/*
 * Lets around advice proceed into getDirectChildren_aroundBody8, using the container and join
 * point captured in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure9 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure9(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The captured state alone drives the call; run's own args are not used.
    return WCM_ASiteFrameworkContainer.getDirectChildren_aroundBody8((WCM_ASiteFrameworkContainer) state[0], (JoinPoint) state[1]);
  }
}
