/*
 * Lets around advice on setAttribute run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure7 extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure7(Object[] state) {
        super(state);
    }

    /**
     * Slot 0 is the request, slot 1 the name, slot 2 the value passed on uncast as an Object, slot
     * 3 the join point; the body returns nothing, so run returns null.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        CacherRenderHttpServletRequest.setAttribute_aroundBody6(((CacherRenderHttpServletRequest)originalState[0]), ((String)originalState[1]), originalState[2], ((JoinPoint)originalState[3]));
        return null;
    }
}
