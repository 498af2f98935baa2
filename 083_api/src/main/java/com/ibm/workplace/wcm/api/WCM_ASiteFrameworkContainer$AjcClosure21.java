/*
 * Lets around advice proceed into insertSiteArea_aroundBody20, passing the container, two
 * DocumentIds and the join point from state.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ASiteFrameworkContainer$AjcClosure21 extends AroundClosure
{
  public
  WCM_ASiteFrameworkContainer$AjcClosure21(Object[] args)
  {
    super(args);
  }
  public Object
  run(Object[] args)
  {
    Object[] state = super.state;
    // The two DocumentIds are passed in the order they were stored, state[1] before state[2], so
    // swapping them changes the call.
    WCM_ASiteFrameworkContainer.insertSiteArea_aroundBody20((WCM_ASiteFrameworkContainer) state[0], (DocumentId) state[1], (DocumentId) state[2], (JoinPoint) state[3]);
    return null;
  }
}
