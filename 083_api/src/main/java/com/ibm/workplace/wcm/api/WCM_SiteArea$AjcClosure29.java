/*
 * Lets the workspace aspect's around advice proceed into the body of
 * WCM_SiteArea.getValidParentTypes. It uses the site area and join point captured at state indexes
 * 0 and 1.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure29 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure29(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return WCM_SiteArea.getValidParentTypes_aroundBody28(siteArea, joinPoint);
    }
}
