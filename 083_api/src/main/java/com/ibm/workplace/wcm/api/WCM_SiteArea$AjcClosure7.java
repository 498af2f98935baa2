/*
 * Resumes an intercepted WCM_SiteArea.getPosition call using the site area and join point captured
 * at state indexes 0 and 1. It returns the body's result as is.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure7 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure7(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_SiteArea.getPosition_aroundBody6(siteArea, joinPoint);
    }
}
