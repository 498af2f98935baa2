/*
 * Lets around advice proceed into removeSiteArea2_aroundBody24, passing the container, a
 * DocumentId and the join point from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure25 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure25(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    WCM_ASiteFrameworkContainer.removeSiteArea2_aroundBody24((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    // The body returns nothing, so run hands back null to satisfy its Object return type.
    return null;
  }
}
