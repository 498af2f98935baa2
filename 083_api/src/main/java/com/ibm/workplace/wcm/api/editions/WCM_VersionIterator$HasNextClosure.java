/*
 * A deferred call to WCM_VersionIterator.hasNextBody for the workspace aspect's around advice. The
 * run method reads the iterator and join point from state slots 0 and 1 and returns the boolean
 * boxed.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_VersionIterator$HasNextClosure extends AroundClosure {
  public WCM_VersionIterator$HasNextClosure(final Object[] os) {
    super(os);
  }

  public Object run(final Object[] os) {
    final Object[] state = super.state;
    return Conversions.booleanObject(WCM_VersionIterator.hasNextBody((WCM_VersionIterator) state[0],
        (JoinPoint) state[1]));
  }
}
