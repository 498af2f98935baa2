/*
 * Lets around advice proceed into addSiteArea_aroundBody18, passing the container, the DocumentId
 * to add and the join point.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure19 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure19(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    WCM_ASiteFrameworkContainer.addSiteArea_aroundBody18((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (JoinPoint) state[2]);
    // The body returns nothing, yet run must return an Object, so null is returned after the call.
    return null;
  }
}
