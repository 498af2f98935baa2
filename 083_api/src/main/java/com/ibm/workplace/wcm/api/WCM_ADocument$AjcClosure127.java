/*
 * Lets an around advice proceed into WCM_ADocument.hasProject_aroundBody126. run reads the
 * document from state index 0 and the JoinPoint from index 1, and boxes the boolean result because
 * run must return an Object.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure127 extends AroundClosure
{

    public WCM_ADocument$AjcClosure127(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        WCM_ADocument ajc$target = (WCM_ADocument)state[0];
        JoinPoint ajc$thisJoinPoint = (JoinPoint)state[1];
        return Conversions.booleanObject(WCM_ADocument.hasProject_aroundBody126(ajc$target, ajc$thisJoinPoint));
    }
}
