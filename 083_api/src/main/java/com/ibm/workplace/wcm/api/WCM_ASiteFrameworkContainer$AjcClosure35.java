/*
 * Lets around advice proceed into getLinkedChildren_aroundBody34, using the container and join
 * point captured in state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure35 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure35(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The args given to run are ignored; the captured state alone drives the call.
    return WCM_ASiteFrameworkContainer.getLinkedChildren_aroundBody34((WCM_ASiteFrameworkContainer) state[0], (JoinPoint) state[1]);
  }
}
