/*
 * Goes on into the body of WCM_SiteArea.getParentId for the aspect's advice. It takes the site
 * area and join point from the captured state, in that order.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure3 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure3(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_SiteArea.getParentId_aroundBody2(siteArea, joinPoint);
    }
}
