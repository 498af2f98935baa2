/*
 * Lets around advice on isAsyncSupported run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CacherRenderHttpServletRequest$AjcClosure63  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure63(Object[] state) {
        super(state);
    }

    /**
     * The body returns a boolean, so Conversions.booleanObject boxes it to fit run's Object
     * result; slot 0 of the constructor's array is the request, slot 1 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return Conversions.booleanObject(CacherRenderHttpServletRequest.isAsyncSupported_aroundBody62(((CacherRenderHttpServletRequest)originalState[0]), ((JoinPoint)originalState[1])));
    }
}
