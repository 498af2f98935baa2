/*
 * Lets the workspace aspect's around advice go on into the body of WCM_SiteArea.setPosition. The
 * captured state carries the site area, the ChildPosition to apply and the join point. run returns
 * null because the method has no result.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.children.ChildPosition;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure9 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure9(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final ChildPosition position = (ChildPosition)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.setPosition_aroundBody8(siteArea, position, joinPoint);
        return null;
    }
}
