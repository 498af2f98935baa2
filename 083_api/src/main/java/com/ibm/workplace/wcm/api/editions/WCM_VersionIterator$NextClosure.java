/*
 * A deferred next call for the workspace aspect's around advice. The Version from nextBody is
 * returned as is, since it is already an object.
 */
package com.ibm.workplace.wcm.api.editions;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_VersionIterator$NextClosure extends AroundClosure {
  public WCM_VersionIterator$NextClosure(final Object[] os) {
    super(os);
  }

  public Object run(final Object[] os) {
    final Object[] state = super.state;
    return WCM_VersionIterator.nextBody((WCM_VersionIterator) state[0], (JoinPoint) state[1]);
  }
}
