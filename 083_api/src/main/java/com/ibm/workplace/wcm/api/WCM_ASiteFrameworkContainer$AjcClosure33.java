/*
 * Lets around advice proceed into addTemplateMapping_aroundBody32, passing the container, two
 * DocumentIds and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure33 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure33(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The DocumentIds go in stored order, state[1] then state[2], and null is returned because the
    // body gives no result.
    WCM_ASiteFrameworkContainer.addTemplateMapping_aroundBody32((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (DocumentId) state[2], (JoinPoint) state[3]);
    return null;
  }
}
