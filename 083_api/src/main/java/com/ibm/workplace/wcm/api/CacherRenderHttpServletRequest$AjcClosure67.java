/*
 * Lets around advice on setCharacterEncoding run the real method body later, through run.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CacherRenderHttpServletRequest$AjcClosure67  extends AroundClosure{
    public CacherRenderHttpServletRequest$AjcClosure67(Object[] state) {
        super(state);
    }

    /**
     * Slot 0 is the request, slot 1 the encoding name, slot 2 the join point; the body returns
     * nothing, so run always returns null.
     */
    public Object run(Object[] state) {
        Object[] originalState = (Object[])this.state;
        CacherRenderHttpServletRequest.setCharacterEncoding_aroundBody66(((CacherRenderHttpServletRequest)originalState[0]), ((String)originalState[1]), ((JoinPoint)originalState[2]));
        return null;
    }
}
