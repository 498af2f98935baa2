/*
 * Wraps a VirtualPortalContext and exposes its unique ID, host name, URL context path and object
 * ID, passing each getter and setter straight through to that context. The constructor also gives
 * the object an identity derived from the context's unique ID, and toString prints that ID.
 */
package com.selmevio.pluto.control;

import com.selmevio.identity.IdentityGenerator;
import com.ibm.portal.ObjectID;
import com.ibm.workplace.wcm.services.vp.VirtualPortal;
import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;

/**
 * {@link VirtualPortal} implementation.
 * 
 * 
 */
public class VirtualPortalImpl extends AbstractControllable implements VirtualPortal
{
    
    /**
     * Setters write into this context, so changes are seen by anyone else holding the same context
     * object.
     */
    private final VirtualPortalContext m_context;
    
    private static final long serialVersionUID = 1L;
    
    public VirtualPortalImpl(VirtualPortalContext context)
    {
        // The context must be non-null, since its unique ID is read right after it is stored.
        m_context = context;
        // Give this object a Pluto internal identity based on the unique ID.
        putControl(IdentityGenerator.createIdentity(String.valueOf(context.getUniqueID()),
                VirtualPortal.class));
    }
    
    public VirtualPortalContext getContext()
    {
        return m_context;
    }
    
    @Override
    public int getUniqueID()
    {
        return m_context.getUniqueID();
    }
    
    public String getUrlContextPath()
    {
        return m_context.getUrlContextPath();
    }
    
    public String getHostName()
    {
        return m_context.getHostName();
    }
    
    public void setHostName(String hostName)
    {
        m_context.setHostName(hostName);
    }
    
    public void setUrlContextPath(String urlContextPath)
    {
        m_context.setUrlContextPath(urlContextPath);
    }
    
    @Override
    public String toString()
    {
        return String.valueOf(getUniqueID());
    }
    
    public ObjectID getObjectID()
    {
        return m_context.getObjectID();
    }
    
}
