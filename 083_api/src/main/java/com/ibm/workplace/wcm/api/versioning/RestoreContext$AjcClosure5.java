/*
 * Lets the workspace aspect's around advice proceed into RestoreContext.getProjectIdImpl and
 * returns the stored project reference, which is null when no project was given.
 */
package com.ibm.workplace.wcm.api.versioning;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class RestoreContext$AjcClosure5
 extends AroundClosure {
public RestoreContext$AjcClosure5(Object[] state) {
   super(state);
}
public Object run(Object[] args) {
   Object[] state = super.state;
   // Slot 0 must be the context and slot 1 the join point.
   RestoreContext ajc$this = (RestoreContext) state[0];
   com.selmevio.identity.IdentityReference ajc_result = 
   (com.selmevio.identity.IdentityReference) com.ibm.workplace.wcm.api.versioning.RestoreContext.getProjectIdImpl(ajc$this, (JoinPoint)state[1]);
   return ajc_result;
   }
}
