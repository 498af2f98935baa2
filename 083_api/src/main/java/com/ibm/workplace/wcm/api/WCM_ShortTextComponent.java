/*
 * Reports the short-text document type while letting WCMAPIWorkspaceAspect wrap each call.
 * getDocumentType builds a join point from the static part that the class initializer prepares.
 * When neither of the aspect's control-flow counters is active, it hands a
 * WCM_ShortTextComponent$AjcClosure1 holding this and the join point to the aspect's around
 * advice, and that closure later calls getDocumentType_aroundBody0. Otherwise it calls that body
 * directly.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Short text components are represented by this type.
 */
public class WCM_ShortTextComponent extends WCM_TextComponent
    implements ShortTextComponent
{
    private static JoinPoint.StaticPart ajc$tjp_0;

    /**
     * ajc$tjp_0 must be set before getDocumentType builds its first join point, so it is filled
     * while the class loads.
     */
    static
    {
        ajc$preClinit();
    }

    WCM_ShortTextComponent()
    {
    }

    /**
     * @see Document
     */
    @Override
    public WCM_DocumentType getDocumentType()
    {
        final JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            final WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            final Object[] state = new Object[2];
            state[0] = this;
            state[1] = point;
            return (WCM_DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
                new WCM_ShortTextComponent$AjcClosure1(state), point);
        }
        return getDocumentType_aroundBody0(this, point);
    }

    static final WCM_DocumentType getDocumentType_aroundBody0(WCM_ShortTextComponent ajc$this, JoinPoint point)
    {
        // Counter 0 stays raised until the finally block runs, so advised calls made during the
        // body skip the aspect's wrapping. The decrement in finally keeps the count balanced on
        // every exit.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return WCM_DocumentType.WCM_ShortTextComponent;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    private static void ajc$preClinit()
    {
        final Factory factory = new Factory("WCM_ShortTextComponent.java", WCM_ShortTextComponent.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getDocumentType", "com.ibm.workplace.wcm.api.WCM_ShortTextComponent", "",
                "", "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 24);
    }
}
