/*
 * Lets around advice on getLocale run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure27  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure27(Object[] state) {
        super(state);
    }

    /**
     * Ignores its argument and reads the array given to the constructor: slot 0 is the request,
     * slot 1 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return CacherRenderHttpServletRequest.getLocale_aroundBody26(((CacherRenderHttpServletRequest)originalState[0]), ((JoinPoint)originalState[1]));
    }
}
