/*
 * Closure through which the aspect's advice reaches the body of WCM_SiteArea.setParentId. It
 * passes the site area, the new parent DocumentId and the join point from state indexes 0 to 2,
 * then returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure5 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure5(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final DocumentId parentId = (DocumentId)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.setParentId_aroundBody4(siteArea, parentId, joinPoint);
        return null;
    }
}
