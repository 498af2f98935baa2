/*
 * Lets around advice proceed into getAllDirectChildren_aroundBody12, passing the container in
 * state[0] and the join point in state[1].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure13 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure13(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    // Only the captured state is read; the args given to run play no part.
    Object[] state = super.state;
    return WCM_ASiteFrameworkContainer.getAllDirectChildren_aroundBody12((WCM_ASiteFrameworkContainer) state[0], (JoinPoint) state[1]);
  }
}
