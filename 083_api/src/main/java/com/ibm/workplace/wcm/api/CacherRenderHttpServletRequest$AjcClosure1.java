/*
 * Lets around advice on getAttribute run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure1 extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure1(Object[] state) {
        super(state);
    }

    /**
     * Reads the array given to the constructor and ignores its own argument: slot 0 is the
     * request, slot 1 the attribute name, slot 2 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return CacherRenderHttpServletRequest.getAttribute_aroundBody0(((CacherRenderHttpServletRequest)originalState[0]), ((String)originalState[1]), ((JoinPoint)originalState[2]));
    }
}
