/*
 * Lets around advice proceed into hasLinkedContent_aroundBody40, checking a DocumentId against the
 * container captured in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure41 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure41(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The boolean from the body is boxed, as run can only return an Object.
    return Conversions.booleanObject(WCM_ASiteFrameworkContainer.hasLinkedContent_aroundBody40((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
  }
}
