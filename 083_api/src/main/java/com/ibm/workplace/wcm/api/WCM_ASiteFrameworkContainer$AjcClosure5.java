/*
 * Lets around advice proceed into getAllChildren_aroundBody4, using the container and join point
 * captured in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure5 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure5(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // Only the captured state is read; the args handed to run play no part.
    return WCM_ASiteFrameworkContainer.getAllChildren_aroundBody4((WCM_ASiteFrameworkContainer) state[0], (JoinPoint) state[1]);
  }
}
