/*
 * Lets around advice proceed into getTemplateMapping_aroundBody28, looking up by the DocumentId in
 * state[1] on the container in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure29 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure29(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The body's result is returned unchanged, so its type reaches the advice as an Object.
    return WCM_ASiteFrameworkContainer.getTemplateMapping_aroundBody28((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
  }
}
