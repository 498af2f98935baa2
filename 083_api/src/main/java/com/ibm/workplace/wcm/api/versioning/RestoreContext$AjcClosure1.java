/*
 * Lets the workspace aspect's around advice proceed into RestoreContext.restoreAsImpl, which
 * returns the stored restore state.
 */
package com.ibm.workplace.wcm.api.versioning;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class RestoreContext$AjcClosure1
 extends AroundClosure {
public RestoreContext$AjcClosure1(Object[] state) {
   super(state);
}
public Object run(Object[] args) {
   Object[] state = super.state;
   // Slot 0 of the state holds the context and slot 1 the join point; the args passed to run are
   // ignored.
   RestoreContext ajc$this = (RestoreContext) state[0];
   RestoreStateOption.State ajc_result = 
   (RestoreStateOption.State) com.ibm.workplace.wcm.api.versioning.RestoreContext.restoreAsImpl(ajc$this, (JoinPoint)state[1]);
   return ajc_result;
   }
}
