/*
 * Lets around advice resume the wrapped getAsyncContext call by running
 * getAsyncContext_aroundBody8.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure9 extends AroundClosure {
   public CacherRenderHttpServletRequest$AjcClosure9(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The os argument is unused; slot 0 holds the request and slot 1 the join point.
      return CacherRenderHttpServletRequest.getAsyncContext_aroundBody8((CacherRenderHttpServletRequest)state[0], (JoinPoint)state[1]);
   }
}
