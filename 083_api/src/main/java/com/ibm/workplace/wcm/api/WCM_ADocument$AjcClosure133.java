/*
 * Lets an around advice proceed into WCM_ADocument.equals_aroundBody132. State index 1 is passed
 * on as a plain Object without a cast, so any value, null included, reaches that method. Index 0
 * is the document and index 2 the JoinPoint, and the boolean result is boxed.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure133 extends AroundClosure
{

    public WCM_ADocument$AjcClosure133(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        WCM_ADocument ajc$target = (WCM_ADocument)state[0];
        Object obj = state[1];
        JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
        return Conversions.booleanObject(WCM_ADocument.equals_aroundBody132(ajc$target, obj, ajc$thisJoinPoint));
    }
}
