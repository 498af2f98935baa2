/*
 * Lets around advice on getLocalPort run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CacherRenderHttpServletRequest$AjcClosure25  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure25(Object[] state) {
        super(state);
    }

    /**
     * The body returns an int, so Conversions.intObject boxes it to fit run's Object result; slot
     * 0 of the constructor's array is the request, slot 1 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return Conversions.intObject(CacherRenderHttpServletRequest.getLocalPort_aroundBody24(((CacherRenderHttpServletRequest)originalState[0]), ((JoinPoint)originalState[1])));
    }
}
