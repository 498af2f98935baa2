/*
 * A deferred call to the size logic of WCM_VersionIterator, handed to the workspace aspect's
 * around advice. The run method reads the iterator and join point from state and returns the int
 * boxed.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_VersionIterator$GetSizeClosure extends AroundClosure {
  public WCM_VersionIterator$GetSizeClosure(final Object[] os) {
    super(os);
  }

  public Object run(final Object[] os) {
    final Object[] state = super.state;
    return Conversions.intObject(WCM_VersionIterator.getSizeBody((WCM_VersionIterator) state[0],
        (JoinPoint) state[1]));
  }
}
