/*
 * Closure through which the aspect's advice reaches the body of
 * WCM_SiteArea.removeTemplateMapping. The state order is: site area, then template DocumentId,
 * then join point. run returns null since the method returns nothing.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WCM_SiteArea$AjcClosure15 extends AroundClosure
{
    public WCM_SiteArea$AjcClosure15(Object[] args)
    {
        super(args);
    }
    
    public Object run(Object[] args)
    {
        final Object[] state = super.state;
        final WCM_SiteArea siteArea = (WCM_SiteArea)state[0];
        final DocumentId templateId = (DocumentId)state[1];
        final JoinPoint joinPoint = (JoinPoint)state[2];
        WCM_SiteArea.removeTemplateMapping_aroundBody14(siteArea, templateId, joinPoint);
        return null;
    }
}
