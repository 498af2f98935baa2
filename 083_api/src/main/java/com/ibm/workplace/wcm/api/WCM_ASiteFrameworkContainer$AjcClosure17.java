/*
 * Lets around advice proceed into hasSiteArea_aroundBody16, checking a DocumentId against the
 * container captured in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure17 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure17(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The body yields a boolean, but run must return an Object, so the result is boxed into a
    // Boolean.
    return Conversions.booleanObject(WCM_ASiteFrameworkContainer.hasSiteArea_aroundBody16((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
  }
}
