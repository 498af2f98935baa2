/*
 * Lets around advice on getParameter run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure31  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure31(Object[] state) {
        super(state);
    }

    /**
     * Reads the array given to the constructor and ignores its own argument: slot 0 is the
     * request, slot 1 the parameter name, slot 2 the join point.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        return CacherRenderHttpServletRequest.getParameter_aroundBody30(((CacherRenderHttpServletRequest)originalState[0]), ((String)originalState[1]), ((JoinPoint)originalState[2]));
    }
}
