/*
 * Pairs a resource type name with an optional UI folder name. toString returns the type name
 * through WCMAPIWorkspaceAspect's around advice, while getUIFolder reads the folder directly with
 * counter 0 raised.
 */
package com.ibm.workplace.wcm.api;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryResourceType
    implements LibraryResourceType
{

    /**
     * Returned by toString, so toString yields null if the constructor got null.
     */
    private String m_type = null;
    /**
     * May be null when the type has no UI folder; only getUIFolder reads it.
     */
    private String m_uiFolder = null;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static
    {
        ajc$preClinit();
    }

    /**
     * Constructor
     */
    WCM_LibraryResourceType(String type, String uiFolder)
    {
        m_type = type;
        m_uiFolder = uiFolder;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Same routing as the other advised methods: the advice gets a closure when no cflow
        // counter is active, and the plain body runs otherwise.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryResourceType$AjcClosure1(os),
                    point);
        }
        return toString_aroundBody0(this, point);
    }

    /**
     * @return The Name of the UI Folder for this Type if applicable.
     */
    String getUIFolder()
    {
        // Not advised itself, but counter 0 is raised during the read and lowered in finally so
        // the count stays balanced.
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return m_uiFolder;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    static final String toString_aroundBody0(WCM_LibraryResourceType ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.m_type;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    // Static join point descriptors for the woven methods
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("WCM_LibraryResourceType.java", WCM_LibraryResourceType.class);
        // Descriptor for the execution of toString only; getUIFolder has none since it is not
        // advised.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_LibraryResourceType", "", "", "",
                "java.lang.String"), 40);
    }

}
