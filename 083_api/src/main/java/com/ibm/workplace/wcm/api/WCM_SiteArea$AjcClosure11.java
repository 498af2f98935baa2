/*
 * Goes on into the body of WCM_SiteArea.getRenderingBehaviour for the workspace aspect. It takes
 * the site area from state index 0 and the join point from index 1, and ignores run's own
 * argument.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure11 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure11(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_SiteArea.getRenderingBehaviour_aroundBody10(siteArea, joinPoint);
    }
}
