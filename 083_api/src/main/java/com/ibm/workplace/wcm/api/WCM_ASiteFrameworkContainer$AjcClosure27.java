/*
 * Lets around advice proceed into hasTemplateMapping_aroundBody26, checking a DocumentId against
 * the container captured in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure27 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure27(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The boolean the body returns is boxed, since run can only return an Object.
    return Conversions.booleanObject(WCM_ASiteFrameworkContainer.hasTemplateMapping_aroundBody26((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
  }
}
