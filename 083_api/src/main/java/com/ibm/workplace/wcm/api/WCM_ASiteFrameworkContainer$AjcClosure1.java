/*
 * Lets AspectJ around advice proceed into getChildren_aroundBody0 for a container, using values
 * captured before the advice runs.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure1 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure1(Object[] args)
  {
    // AroundClosure keeps this array as state: element 0 is the target container and the last
    // element is the join point.
    super(args);
  }
  public Object
  run(Object[] args)
  {
    // The args handed to run are ignored, so only the captured state decides the call.
    Object[] state = super.state;
    return WCM_ASiteFrameworkContainer.getChildren_aroundBody0((WCM_ASiteFrameworkContainer) state[0], (JoinPoint) state[1]);
  }
}
