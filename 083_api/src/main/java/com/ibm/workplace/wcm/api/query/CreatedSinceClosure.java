/*
 * Lets the workspace aspect's around advice proceed into createdSinceImpl, taking the factory, the
 * creation date and the join point from the captured state array.
 */
package com.ibm.workplace.wcm.api.query;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CreatedSinceClosure extends AroundClosure {

  public CreatedSinceClosure(Object[] state) {
    super(state);
  }

  public Object run(Object[] args) {
    Object[] state = super.state;
    return WCM_HistorySelectors.createdSinceImpl((WCM_HistorySelectors)state[0], (Date)state[1], (JoinPoint)state[2]);
  }

}
