/*
 * Lets the workspace aspect's around advice proceed into lastModifierEqualsImpl, taking the
 * factory, the modifier name and the join point from the captured state.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LastModifierEqualsClosure extends AroundClosure {

  public LastModifierEqualsClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_HistorySelectors.lastModifierEqualsImpl((WCM_HistorySelectors)state[0], (String)state[1], (JoinPoint)state[2]);
  }

}
