/*
 * Lets the workspace aspect's around advice proceed into lastModifierInArrayImpl, taking the
 * factory, the modifier array and the join point from the captured state array.
 */
package com.ibm.workplace.wcm.api.query;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LastModifierInArrayClosure extends AroundClosure {

  public LastModifierInArrayClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_HistorySelectors.lastModifierInArrayImpl((WCM_HistorySelectors)state[0], (String[])state[1], (JoinPoint)state[2]);
  }

}
