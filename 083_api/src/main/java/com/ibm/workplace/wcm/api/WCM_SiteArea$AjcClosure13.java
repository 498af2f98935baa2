/*
 * Goes on into the body of WCM_SiteArea.setRenderingBehaviour for the aspect's around advice. The
 * captured state holds the site area, the new RenderingBehaviour and the join point, in that
 * order. run returns null because the method is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure13 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure13(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final SiteFrameworkContainer.RenderingBehaviour behaviour = (SiteFrameworkContainer.RenderingBehaviour)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.setRenderingBehaviour_aroundBody12(siteArea, behaviour, joinPoint);
        return null;
    }
}
