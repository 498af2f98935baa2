/*
 * Lets an around advice proceed into WCM_ADocument.isInherited_aroundBody104 with an Access
 * argument. The stored state must hold the document, the Access and the JoinPoint at indexes 0, 1
 * and 2, or run's casts fail with ClassCastException. The boolean result is boxed for run's Object
 * return type.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.security.Access;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_ADocument$AjcClosure105 extends AroundClosure
{

    public WCM_ADocument$AjcClosure105(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        WCM_ADocument ajc$target = (WCM_ADocument)state[0];
        Access access = (Access)state[1];
        JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
        return Conversions.booleanObject(WCM_ADocument.isInherited_aroundBody104(ajc$target, access, ajc$thisJoinPoint));
    }
}
