/*
 * Reports "top" as the container source type of a site, passing each call through
 * WCMAPIWorkspaceAspect's around advice unless one of its control-flow counters is already active.
 * The advised path packs this and the join point into a WCM_Site$AjcClosure1, whose run calls back
 * into getContainerSourceType_aroundBody0. The direct path calls that body itself.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Represents a top level source container of sites.
 */
class WCM_Site extends WCM_SiteArea implements Site
{
    private static JoinPoint.StaticPart ajc$tjp_0;

    static
    {
        ajc$preClinit();
    }

    @Override
    public String getContainerSourceType()
    {
        final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            final Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_Site$AjcClosure1(state), point);
        }
        return getContainerSourceType_aroundBody0(this, point);
    }

    /**
     * Both paths end here, so a change to the returned value reaches callers whether or not the
     * aspect wraps the call. This body does not raise or lower either counter.
     */
    static final String getContainerSourceType_aroundBody0(WCM_Site ajc$this, JoinPoint point)
    {
        final String STR_SAVED = "top" ;
        
        return STR_SAVED;
    }

    private static void ajc$preClinit()
    {
        final Factory factory = new Factory("WCM_Site.java", WCM_Site.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getContainerSourceType", "com.ibm.workplace.wcm.api.WCM_Site", "", "", "",
                "java.lang.String"), 46);
    }
}
