/*
 * Lets around advice proceed into hasDirectContent_aroundBody38, checking a DocumentId against the
 * container captured in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure39 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure39(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The boolean result is boxed here because run's return type is Object.
    return Conversions.booleanObject(WCM_ASiteFrameworkContainer.hasDirectContent_aroundBody38((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
  }
}
