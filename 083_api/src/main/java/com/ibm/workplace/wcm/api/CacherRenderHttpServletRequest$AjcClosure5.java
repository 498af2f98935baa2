/*
 * Lets around advice on removeAttribute run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure5  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure5(Object[] state) {
        super(state);
    }

    /**
     * Slot 0 is the request, slot 1 the attribute name, slot 2 the join point; the body returns
     * nothing, so run always returns null.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        CacherRenderHttpServletRequest.removeAttribute_aroundBody4(((CacherRenderHttpServletRequest)originalState[0]), ((String)originalState[1]), ((JoinPoint)originalState[2]));
        return null;
    }
}
