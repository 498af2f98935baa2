/*
 * Wraps a virtual portal's object ID in a PortalObjectIdentifier and uses that identifier's hash
 * code as an integer postfix, which drives equals, hashCode, toString and encode. Contexts come
 * from the static factories; the nested default subclass resolves the portal with LPID 0 through
 * the descriptor home unless an ID was set on it first, and getBaseContext keeps one such default
 * in the static BASE. The URL context path and host name are either given at creation or fetched
 * lazily from the mapping service by object ID.
 */
package com.ibm.workplace.wcm.services.vp;

import com.selmevio.pluto.PortalObjectIdentifier;
import com.selmevio.pluto.control.visitor.Visitable;
import com.selmevio.pluto.control.visitor.Visitor;
import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.VirtualPortalDescriptor;
import com.ibm.wps.datastore.VirtualPortalDescriptorHome;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;
import com.ibm.wps.util.DataBackendException;

/**
 * Virtual portal enhanced context object
 *
 */
@SuppressWarnings("serial")
public class VirtualPortalContext implements Visitable
{
    /**
     * Used as the trace key for every trace call in this class.
     */
    public static final String CLASS_NAME = VirtualPortalContext.class.getName();

    /**
     * Set only when a non-null key reaches a constructor.
     */
    private PortalObjectIdentifier m_vpIdentifier = null;
    /**
     * Public and non-final, so any caller may assign it; getBaseContext builds a default only
     * while it is null.
     */
    public static VirtualPortalContext BASE = null;
    /**
     * Placed between the value and the postfix in encode.
     */
    public static final char SEPERATOR = '_';

    /**
     * Null means not yet known, which makes getUrlContextPath ask the mapping service.
     */
    private String m_urlContextPath;

    private String m_hostName;

    /**
     * Construct for a PTE virtual portal
     * @param p_vpKey
     */

    private VirtualPortalContext(ObjectID p_vpKey)
    {
        // Checking the trace flag first avoids building the argument array when tracing is off.
        if (Trace.doTrace(CLASS_NAME))
        {
            Trace.entering(CLASS_NAME, "VirtualPortalContext(p_vpkey)", new Object[] {p_vpKey});
        }
        if (p_vpKey != null)
            m_vpIdentifier = new PortalObjectIdentifier(p_vpKey);
    }

    /**
     * Construct for the Enhanced context.
     * @param p_vpKey
     * @param p_urlContextPath
     * @param p_hostName
     */
    private VirtualPortalContext(ObjectID p_vpKey, String p_urlContextPath, String p_hostName)
    {
        if (Trace.doTrace(CLASS_NAME))
        {
            Trace.entering(CLASS_NAME, "VirtualPortalContext(p_vpkey, p_urlContextPath, p_hostName)", new Object[] {p_vpKey,
                p_urlContextPath, p_hostName});
        }
        // With a null key the given path and host are dropped as well, not only the identifier.
        if (p_vpKey != null)
        {
            m_vpIdentifier = new PortalObjectIdentifier(p_vpKey);
            m_urlContextPath = p_urlContextPath;
            m_hostName = p_hostName;
        }
    }

    public static VirtualPortalContext createContext(ObjectID p_vpKey)
    {
        return new VirtualPortalContext(p_vpKey);
    }

    /**
     * Passing path and host here pre-fills the fields, so the getters skip the mapping service
     * lookup.
     */
    public static VirtualPortalContext createContext(ObjectID p_vpKey, String p_urlContextPath, String p_hostName)
    {
        return new VirtualPortalContext(p_vpKey, p_urlContextPath, p_hostName);
    }

    /**
     * Method getObjectID.
     * @return ObjectID
     */
    public ObjectID getObjectID()
    {
        return m_vpIdentifier.getObjectID();
    }

    /**
     * Method getUniqueID.
     * @return int
     */
    public int getUniqueID()
    {
        return m_vpIdentifier.getUniqueID();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The postfix is printed in decimal, so a postfix of 42 gives "42".
        return String.valueOf(getPostfixID());
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object p_obj)
    {
        if (p_obj instanceof VirtualPortalContext)
        {
            VirtualPortalContext vpm = (VirtualPortalContext) p_obj;
            // Only the postfix IDs are compared, so path and host play no part in equality.
            return (this.getPostfixID() == vpm.getPostfixID());
        }
        else
            return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Derived from the identifier alone, which keeps it consistent with equals.
        return m_vpIdentifier.hashCode();
    }

    /**
     * Method getPostfixID.
     * @return int
     */
    public int getPostfixID()
    {
        return hashCode();
    }

    /**
     * Method encode.
     * @param p_value
     * @return String
     */
    public String encode(String p_value)
    {
        // For the value "menu" and a postfix of 42 the result is "menu_42".
        return p_value + SEPERATOR + getPostfixID();
    }

    public static ObjectID getDefault()
    {
        VirtualPortalDescriptor vpd = null;
        try
        {
            // The default portal is the one with LPID 0; a DataBackendException is logged and
            // yields null, as does a missing descriptor.
            vpd = getVirtualPortalHome().findByLPID(0);
        }
        catch (DataBackendException e1)
        {
            Trace.error(CLASS_NAME, e1.getMessage(), e1);
        }
        return (vpd == null ? null : vpd.getObjectID());
    }

    public static class DefaultVirtualPortalContext extends VirtualPortalContext
    {
        /**
         * Static, so one value is shared by every default context built after setObjectID is
         * called.
         */
        static ObjectID id = null;

        public DefaultVirtualPortalContext()
        {
            // While no ID has been set, each construction repeats the LPID 0 lookup.
            super((id == null ? getDefault() : id));

        }
        public static void setObjectID(ObjectID p_id)
        {
            id = p_id;
        }
    }

    /**
     * The descriptor home is fetched from ResourceHomeFactory on each call, not cached.
     */
    public static VirtualPortalDescriptorHome getVirtualPortalHome()
    {
        return (VirtualPortalDescriptorHome) ResourceHomeFactory.getResourceHome(VirtualPortalDescriptorHome.class);
    }

    public static VirtualPortalContext getBaseContext()
    {
        // Built once on first call; a later setObjectID does not change the context already held
        // in BASE.
        if (BASE == null)
            BASE = new DefaultVirtualPortalContext();
        return BASE;
    }

    /**
     * @return the m_urlContextPath
     */
    public String getUrlContextPath()
    {
        // Each getter runs a lookup only while its own field is null, and returns the field as it
        // is once it holds a value. A failed lookup leaves the path null and is retried on the
        // next call.
        if (m_urlContextPath == null)
        {
            VirtualPortalMappingService vpms = WPSWCMServiceManager.getVirtualPortalMappingService();
            try
            {
                m_urlContextPath = vpms.getContextForVirtualPortalID(m_vpIdentifier.getObjectID());
            }
            catch (VirtualPortalMappingException e)
            {
                Trace.error(CLASS_NAME, e.getMessage(), e);
            }
        }
        return m_urlContextPath;
    }

    /**
     * @param p_urlContextPath the m_urlContextPath to set
     */
    public void setUrlContextPath(String p_urlContextPath)
    {
        // Setting null makes the next getUrlContextPath call look the path up again.
        this.m_urlContextPath = p_urlContextPath;
    }

    /**
     * @return the m_hostName
     */
    public String getHostName()
    {
        if (m_hostName == null)
        {
            VirtualPortalMappingService vpms = WPSWCMServiceManager.getVirtualPortalMappingService();
            try
            {
                // A mapping exception is logged and leaves the host name null.
                m_hostName = vpms.getHostnameForVirtualPortalID(m_vpIdentifier.getObjectID());
            }
            catch (VirtualPortalMappingException e)
            {
                Trace.error(CLASS_NAME, e.getMessage(), e);
            }
        }
        return m_hostName;
    }

    /**
     * @param p_hostName the m_hostName to set
     */
    public void setHostName(String p_hostName)
    {
        // Setting null makes the next getHostName call look the host up again.
        this.m_hostName = p_hostName;
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.control.visitor.Visitable#accept(com.selmevio.pluto.control.visitor.Visitor)
     */
    public void accept(Visitor visitor)
    {
        // Hands this context to the visitor's visit method.
        visitor.visit(this);
    }
}
