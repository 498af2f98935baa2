/*
 * Lets the workspace aspect's around advice proceed into RestoreContextBuilder.createContextImpl,
 * building the context from the captured arguments.
 */
package com.ibm.workplace.wcm.api.versioning;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public
class RestoreContextBuilder$AjcClosure1
 extends AroundClosure {
public RestoreContextBuilder$AjcClosure1(Object[] state) {
   super(state);
}
public Object run(Object[] args) {
   Object[] state = super.state;
   // The state must hold the existing item, the options array and the join point in slots 0, 1 and
   // 2.
   RestoreContext ajc_result = 
   (RestoreContext) com.ibm.workplace.wcm.api.versioning.RestoreContextBuilder.createContextImpl((com.selmevio.pluto.control.Controllable)state[0], (com.ibm.workplace.wcm.api.versioning.RestoreOption[])state[1], (JoinPoint)state[2]);
   return ajc_result;
   }
}
