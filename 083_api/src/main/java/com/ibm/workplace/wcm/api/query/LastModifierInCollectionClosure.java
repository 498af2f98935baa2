/*
 * Lets the workspace aspect's around advice proceed into lastModifierInCollectionImpl, taking the
 * factory, the modifier collection and the join point from the captured state, which ignores the
 * run arguments.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LastModifierInCollectionClosure extends AroundClosure {

  public LastModifierInCollectionClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_HistorySelectors.lastModifierInCollectionImpl((WCM_HistorySelectors)state[0], (Collection)state[1], (JoinPoint)state[2]);
  }

}
