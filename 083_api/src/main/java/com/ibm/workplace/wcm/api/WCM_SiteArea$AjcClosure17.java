/*
 * Resumes an intercepted WCM_SiteArea.setDefaultContent call by passing the captured site area,
 * content DocumentId and join point (state indexes 0 to 2) to its body. It returns null for the
 * void method.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure17 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure17(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final DocumentId contentId = (DocumentId)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.setDefaultContent_aroundBody16(siteArea, contentId, joinPoint);
        return null;
    }
}
