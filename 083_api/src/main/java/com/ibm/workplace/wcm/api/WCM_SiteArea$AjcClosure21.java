/*
 * Lets the workspace aspect go on into the body of WCM_SiteArea.addContent. The captured state
 * holds the site area, the content DocumentId to add, and the join point last. It returns null
 * because the call is void.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure21 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure21(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final DocumentId contentId = (DocumentId)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.addContent_aroundBody20(siteArea, contentId, joinPoint);
        return null;
    }
}
