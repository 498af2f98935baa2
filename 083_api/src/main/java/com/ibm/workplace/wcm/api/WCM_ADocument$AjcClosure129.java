/*
 * Lets an around advice proceed into WCM_ADocument.getProject_aroundBody128. run casts stored
 * state index 0 to the document and index 1 to the JoinPoint, then returns that method's result
 * unchanged.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ADocument$AjcClosure129 extends AroundClosure
{

    public WCM_ADocument$AjcClosure129(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        WCM_ADocument ajc$target = (WCM_ADocument)state[0];
        JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
        return WCM_ADocument.getProject_aroundBody128(ajc$target, ajc$thisJoinPoint);
    }
}
