/*
 * Lets an around advice proceed into WCM_ADocument.getTitle_aroundBody12 with a Locale. The stored
 * state holds the document, the Locale and the JoinPoint at indexes 0, 1 and 2. A wrong type at
 * any of those indexes makes run fail with ClassCastException.
 */
package com.ibm.workplace.wcm.api;

import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_ADocument$AjcClosure13 extends AroundClosure
{

    public WCM_ADocument$AjcClosure13(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        Object state[] = super.state;
        WCM_ADocument ajc$target = (WCM_ADocument)state[0];
        Locale locale = (Locale)state[1];
        JoinPoint ajc$thisJoinPoint = (JoinPoint)state[2];
        return WCM_ADocument.getTitle_aroundBody12(ajc$target, locale, ajc$thisJoinPoint);
    }
}
