/*
 * A deferred remove call for the workspace aspect's around advice. The run method returns null
 * because removeBody is void, and any exception it throws passes straight out.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_VersionIterator$RemoveClosure extends AroundClosure {
  public WCM_VersionIterator$RemoveClosure(final Object[] os) {
    super(os);
  }

  public Object run(final Object[] os) {
    final Object[] state = super.state;
    WCM_VersionIterator.removeBody((WCM_VersionIterator) state[0], (JoinPoint) state[1]);
    return null;
  }
}
