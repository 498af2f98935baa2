/*
 * Resumes an intercepted WCM_SiteArea.removeContent call. It reads the site area, the content
 * DocumentId and the join point from state indexes 0, 1 and 2, and returns null for the void body.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure25 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure25(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final DocumentId contentId = (DocumentId)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.removeContent_aroundBody24(siteArea, contentId, joinPoint);
        return null;
    }
}
