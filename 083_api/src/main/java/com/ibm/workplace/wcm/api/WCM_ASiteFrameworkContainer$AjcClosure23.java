/*
 * Lets around advice proceed into removeSiteArea_aroundBody22, passing the container, the
 * DocumentId to remove and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure23 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure23(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    WCM_ASiteFrameworkContainer.removeSiteArea_aroundBody22((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    // The body returns nothing, so null fills the Object result that run must return.
    return null;
  }
}
