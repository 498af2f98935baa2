/*
 * Two static helpers that walk the list of virtual portals from the list provider. One builds a
 * context for each portal from its object ID alone, leaving path and host to the context's lazy
 * lookups. The other asks the mapping service for each portal's URL context and reports whether
 * any of them matches the given one, ignoring case. Both log failures instead of throwing.
 */
package com.ibm.workplace.wcm.services.vp;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.model.VirtualPortalListProvider;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.util.log.Trace;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingException;
import com.ibm.wps.services.vpmapping.VirtualPortalMappingService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Virtual portal wrappers
 *
 */
public class WCMVirtualPortalInstances
{
    private static final String CLASS_NAME = WCMVirtualPortalInstances.class.getName();

    public static List<VirtualPortalContext> getVirtualPortalContexts()
    {
        Trace.entering(CLASS_NAME, "getVirtualPortalContexts()");

        // Always returned; a ModelException leaves it holding only the contexts added before the
        // failure, possibly none.
        ArrayList<VirtualPortalContext> vpcs = new ArrayList<VirtualPortalContext>();
        try
        {
            VirtualPortalListProvider vplp = WPSWCMServiceManager.getVirtualPortalListProvider();
            List vps = vplp.getVirtualPortalList();
            Iterator vpi = vps.iterator();
            while (vpi.hasNext())
            {
                // Fully qualified because this package declares its own VirtualPortal type; each
                // raw list element is cast to the admin type.
                com.ibm.portal.admin.VirtualPortal vp = (com.ibm.portal.admin.VirtualPortal) vpi.next();
                ObjectID id = vp.getObjectID();
                // Only the ID is given, so path and host stay null until first asked for.
                VirtualPortalContext vpc = VirtualPortalContext.createContext(id);
                vpcs.add(vpc);
            }
        }
        catch (ModelException e)
        {
            Trace.error(CLASS_NAME, e.getMessage(), e);
        }

        Trace.exiting(CLASS_NAME, "getVirtualPortalContexts()", vpcs);
        return vpcs;
    }

    /**
     * Method checkUrlContext.
     * @param p_urlContext
     * @return boolean
     */
    public static boolean checkUrlContext(String p_urlContext)
    {
        Trace.entering(CLASS_NAME, "checkVirtualPortalUrlContext(String p_urlContext)");

        // Stays false when the list is empty, when no portal matches, or when the list cannot be
        // read.
        boolean urlContextExists = false;
        VirtualPortalMappingService vpms = WPSWCMServiceManager.getVirtualPortalMappingService();
        VirtualPortalListProvider vplp = WPSWCMServiceManager.getVirtualPortalListProvider();

        try
        {
            List vps = vplp.getVirtualPortalList();
            Iterator vpi = vps.iterator();
            while (vpi.hasNext())
            {
                com.ibm.portal.admin.VirtualPortal vp = (com.ibm.portal.admin.VirtualPortal) vpi.next();
                ObjectID id = vp.getObjectID();
                try
                {
                    String urlContext = vpms.getContextForVirtualPortalID(id);
                    // Portals with no context are skipped; matching ignores case, so "Sales"
                    // matches "sales", and a null argument never matches.
                    if (urlContext != null && urlContext.equalsIgnoreCase(p_urlContext))
                    {
                        urlContextExists = true;
                        // Stops at the first match, so later portals are not queried.
                        break;
                    }
                }
                catch (VirtualPortalMappingException e)
                {
                    // A mapping failure for one portal is logged and the loop moves on to the next
                    // portal.
                    Trace.error(CLASS_NAME, e.getMessage(), e);
                }
            }
        }
        catch (ModelException e)
        {
            // Reached only before any match was found, so the result is false.
            Trace.error(CLASS_NAME, e.getMessage(), e);
        }

        Trace.exiting(CLASS_NAME, "checkVirtualPortalUrlContext(String p_urlContext)", Boolean.valueOf(urlContextExists));
        return urlContextExists;
    }
}
