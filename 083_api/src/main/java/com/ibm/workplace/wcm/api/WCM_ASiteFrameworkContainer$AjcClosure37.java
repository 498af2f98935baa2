/*
 * Lets around advice proceed into hasContent_aroundBody36, checking a DocumentId against the
 * container captured in state[0].
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ASiteFrameworkContainer$AjcClosure37 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure37(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // run must return an Object, so the body's boolean result is boxed into a Boolean.
    return Conversions.booleanObject(WCM_ASiteFrameworkContainer.hasContent_aroundBody36((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]));
  }
}
