/*
 * Lets around advice on getLocalAddr run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure21  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure21(Object[] state) {
        super(state);
    }

    /**
     * Ignores its argument and reads the array given to the constructor: slot 0 is the request,
     * slot 1 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return CacherRenderHttpServletRequest.getLocalAddr_aroundBody20(((CacherRenderHttpServletRequest)originalState[0]), ((JoinPoint)originalState[1]));
    }
}
