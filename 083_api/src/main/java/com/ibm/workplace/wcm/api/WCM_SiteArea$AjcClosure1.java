/*
 * Lets the aspect's around advice go on into the body of WCM_SiteArea.isParentLazyLoaded, using
 * the captured site area and join point. Because run must return an Object, it boxes the boolean
 * result with Conversions.booleanObject.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WCM_SiteArea$AjcClosure1 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure1(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final JoinPoint joinPoint = (JoinPoint)state[1];
        return Conversions.booleanObject(WCM_SiteArea.isParentLazyLoaded_aroundBody0(siteArea, joinPoint));
    }
}
