/*
 * Goes on into the body of WCM_SiteArea.insertContent for the aspect's advice. The state carries
 * four slots: site area, the content DocumentId, the other DocumentId and the join point. Both ids
 * keep their call order, and run returns null.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure23 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure23(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final DocumentId contentId = (DocumentId)state[1];
        final DocumentId otherId = (DocumentId)state[2];
        final JoinPoint joinPoint = (JoinPoint)state[3];
        WCM_SiteArea.insertContent_aroundBody22(siteArea, contentId, otherId, joinPoint);
        return null;
    }
}
