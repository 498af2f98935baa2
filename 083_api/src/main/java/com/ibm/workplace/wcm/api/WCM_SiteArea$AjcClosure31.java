/*
 * Closure that calls the body of WCM_SiteArea.getValidSiblingTypes when the workspace aspect's
 * around advice proceeds. It reads the site area from state index 0 and the join point from index
 * 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure31 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure31(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_SiteArea.getValidSiblingTypes_aroundBody30(siteArea, joinPoint);
    }
}
