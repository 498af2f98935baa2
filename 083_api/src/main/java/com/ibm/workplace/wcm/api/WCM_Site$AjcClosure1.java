/*
 * Closure used by the workspace aspect's around advice to go on into
 * WCM_Site.getContainerSourceType. It reads the site from state index 0 and the join point from
 * index 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_Site$AjcClosure1 extends AroundClosure
{
    public WCM_Site$AjcClosure1(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_Site site = (WCM_Site)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_Site.getContainerSourceType_aroundBody0(site, joinPoint);
    }
}
