package com.ibm.workplace.wcm.services.vp;

import com.selmevio.pluto.control.Controllable;
import com.ibm.portal.ObjectID;

/**
 * WCM abstraction of a virtual portal.
 *
 *
 */
public interface VirtualPortal extends Controllable
{
    /**
     * Get the virtual portal context
     *
     * @return
     */
    public VirtualPortalContext getContext();

    /**
     * Object ID of the virtual portal
     */
    public ObjectID getObjectID();

    /**
     * Unique Id of the virtual portal (lpid)
     */
    public int getUniqueID();

    /**
     * For enhanced context this is the Url context
     */
    public String getUrlContextPath();

    /**
     * For enhanced context this is the Host Name
     */
    public String getHostName();

    /**
     * Counterparts of getHostName and getUrlContextPath, which the comments above tie to the
     * enhanced context. The interface sets no rule on null values.
     */
    public void setHostName(String hostName);

    public void setUrlContextPath(String urlContext);
}
