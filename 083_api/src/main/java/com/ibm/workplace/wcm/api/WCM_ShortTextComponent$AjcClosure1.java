/*
 * Closure that WCMAPIWorkspaceAspect's around advice runs to go on into the body of
 * WCM_ShortTextComponent.getDocumentType. It takes the component and the join point from the state
 * captured when the call was intercepted.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ShortTextComponent$AjcClosure1 extends AroundClosure
{
    public WCM_ShortTextComponent$AjcClosure1(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_ShortTextComponent component = (WCM_ShortTextComponent)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_ShortTextComponent.getDocumentType_aroundBody0(component, joinPoint);
    }
}
