/*
 * Lets the workspace aspect's around advice proceed into
 * RestoreContext.getReferenceHandlerMapImpl, which returns a new HashMap copy of the stored
 * handler map.
 */
package com.ibm.workplace.wcm.api.versioning;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class RestoreContext$AjcClosure3
 extends AroundClosure {
public RestoreContext$AjcClosure3(Object[] state) {
   super(state);
}
public Object run(Object[] args) {
   Object[] state = super.state;
   // Slot 0 must be the context and slot 1 the join point.
   RestoreContext ajc$this = (RestoreContext) state[0];
   java.util.Map ajc_result = 
   (java.util.Map) com.ibm.workplace.wcm.api.versioning.RestoreContext.getReferenceHandlerMapImpl(ajc$this, (JoinPoint)state[1]);
   return ajc_result;
   }
}
