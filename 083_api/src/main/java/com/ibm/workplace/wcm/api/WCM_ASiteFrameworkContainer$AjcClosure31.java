/*
 * Lets around advice proceed into getAuthoringTemplateIds_aroundBody30, using the container and
 * join point captured in the state array.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure31 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure31(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // Only the stored state is read, never the args passed to run.
    return WCM_ASiteFrameworkContainer.getAuthoringTemplateIds_aroundBody30((WCM_ASiteFrameworkContainer) state[0], (JoinPoint) state[1]);
  }
}
