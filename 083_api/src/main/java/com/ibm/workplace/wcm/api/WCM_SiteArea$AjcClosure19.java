/*
 * Closure for the aspect's around advice that calls the body of WCM_SiteArea.getDefaultContent. It
 * uses the site area at state index 0 and the join point at index 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure19 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure19(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_SiteArea.getDefaultContent_aroundBody18(siteArea, joinPoint);
    }
}
