/*
 * Lets around advice on getScheme run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure53 extends AroundClosure {
    public CacherRenderHttpServletRequest$AjcClosure53(Object[] state) {
        super(state);
    }

    /**
     * Ignores its argument and reads the array given to the constructor: slot 0 is the request,
     * slot 1 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return CacherRenderHttpServletRequest.getScheme_aroundBody52(((CacherRenderHttpServletRequest)originalState[0]), ((JoinPoint)originalState[1]));
    }
}
