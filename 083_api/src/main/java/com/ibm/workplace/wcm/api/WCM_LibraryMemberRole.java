/*
 * Wraps one AccessRole and exposes it through getAccessRole and toString, each routed through
 * WCMAPIWorkspaceAspect's around advice. A public method builds a JoinPoint. When neither of the
 * aspect's cflow counters is active, it gives the advice a closure over this and the join point;
 * otherwise it runs its static body directly. The bodies raise counter 0 around each field read or
 * call and lower it in finally.
 */
package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.services.repository.security.AccessRole;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class WCM_LibraryMemberRole
    implements LibraryMemberRole
{

    /**
     * The wrapped role, set once by the constructor and read by both public methods; null is
     * allowed and makes toString return the text "null".
     */
    private AccessRole m_role = null;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    /**
     * Runs ajc$preClinit at class initialisation so both static descriptors exist before any
     * instance method passes them to Factory.makeJP.
     */
    static
    {
        ajc$preClinit();
    }
    
    /**
     * Constructor
     * 
     * @param role The AccessRole to wrap
     */
    WCM_LibraryMemberRole(AccessRole role)
    {
        m_role = role;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.api.LibraryMemberRole#getAccessRole()
     */
    public AccessRole getAccessRole()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            // The closure carries this and the join point so the advice can run the plain body;
            // the advice returns Object, which is cast to AccessRole here.
            return (AccessRole) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryMemberRole$AjcClosure1(os),
                    point);
        }
        // Reached when a cflow counter is already active, so the body runs without a second pass
        // through the advice.
        return getAccessRole_aroundBody0(this, point);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        // Route through the workspace aspect unless already inside its control flow
        if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
        {
            WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
            Object[] os = new Object[2];
            os[0] = this;
            os[1] = point;
            return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(new WCM_LibraryMemberRole$AjcClosure3(os),
                    point);
        }
        return toString_aroundBody2(this, point);
    }

    static final AccessRole getAccessRole_aroundBody0(WCM_LibraryMemberRole ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try
        {
            return ajc$this.m_role;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Reads m_role once to test for null, then reads it again and calls toString on that second
     * read. Each step is bracketed by inc and dec of counter 0, and finally keeps the count
     * balanced even if toString throws.
     */
    static final String toString_aroundBody2(WCM_LibraryMemberRole ajc$this, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        AccessRole role;
        try
        {
            role = ajc$this.m_role;
        }
        finally
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        String text;
        if (role == null)
        {
            text = "null";
        }
        else
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            AccessRole currentRole;
            try
            {
                currentRole = ajc$this.m_role;
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
                text = currentRole.toString();
            }
            finally
            {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        return text;
    }

    // Static join point descriptors for the woven methods
    private static void ajc$preClinit()
    {
        // Builds the method-execution descriptors for getAccessRole and toString, recording method
        // name, declaring class and return type; these become ajc$tjp_0 and ajc$tjp_1.
        Factory factory = new Factory("WCM_LibraryMemberRole.java", WCM_LibraryMemberRole.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAccessRole", "com.ibm.workplace.wcm.api.WCM_LibraryMemberRole", "", "",
                "", "com.ibm.workplace.wcm.services.repository.security.AccessRole"), 35);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "toString", "com.ibm.workplace.wcm.api.WCM_LibraryMemberRole", "", "", "",
                "java.lang.String"), 43);
    }

}
