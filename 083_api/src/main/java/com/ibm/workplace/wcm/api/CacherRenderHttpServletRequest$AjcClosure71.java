/*
 * Lets around advice resume the startAsync call that it wraps, by passing the saved request,
 * servlet request, servlet response and join point to startAsync_aroundBody70.
 */
package com.ibm.workplace.wcm.api;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure71 extends AroundClosure {
   public CacherRenderHttpServletRequest$AjcClosure71(Object[] os) {
      super(os);
   }

   public Object run(Object[] os) {
      Object[] state = this.state;
      // The argument os is ignored; the call reads only the four state slots fixed by the
      // constructor.
      return CacherRenderHttpServletRequest.startAsync_aroundBody70((CacherRenderHttpServletRequest)state[0], (ServletRequest)state[1], (ServletResponse)state[2], (JoinPoint)state[3]);
   }
}
