package com.selmevio.pluto.ui;

import com.selmevio.pluto.Pluto;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.api.extensions.authoring.AuthoringAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.util.eclipse.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * AuthoringActionRegistry is a singleton that manages the lifecycle(s) of the Authoring Actions.
 * Use this class to access the Authoring Actions that show up on the Authoring Portlet Action Bar.
 */
public class AuthoringActionRegistry
{
    /**
     * Extension point id, and the attribute naming the implementation class, that
     * Platform.createInstances reads.
     */
    static final String EXTENSION_POINT_ID = "com.ibm.workplace.wcm.api.AuthoringAction";
    static final String EXTENSION_POINT_PROPERTY_NAME = "class";
    private static final Logger s_log = WCMLogger.getLogger(AuthoringActionRegistry.class);
    private static final String CLASS_NAME = AuthoringActionRegistry.class.getName();

    private static AuthoringActionRegistry s_instance = null;
    private ListModel<AuthoringAction> m_registeredExtensions;
    /**
     * Static, so it exists before any instance. It guards only the first creation in getInstance.
     */
    private static Object m_mutex = new Object();

    protected AuthoringActionRegistry()
    {
       
    }

    /**
     * Return the single instance of the actions registry
     *
     * @return AuthoringActionRegistry instance
     */
    public static AuthoringActionRegistry getInstance()
    {
        // Creation and extension loading both run inside the lock, so extensions are loaded once,
        // by the first caller. Until setupExtensions finishes, m_registeredExtensions is null and
        // getAuthoringActions returns an empty list.
        if (s_instance == null) {
            synchronized (m_mutex) {
                if (s_instance == null) {
                    s_instance = new AuthoringActionRegistry();
                    s_instance.setupExtensions();
                }
            }
        }
        return s_instance;
    }

    /**
     * Initialize the AuthoringAction extensions
     */
    private void setupExtensions()
    {
        m_registeredExtensions = Platform.createInstances(EXTENSION_POINT_ID, EXTENSION_POINT_PROPERTY_NAME, true);
    }

    /**
     * Package-private setter that replaces the registry instance.
     *
     * @param p_registry New registry instance
     */
    static void setInstance(AuthoringActionRegistry p_registry)
    {
        // Bypasses the lock and does not call setupExtensions. Setting null makes the next
        // getInstance build and load a new registry.
        s_instance = p_registry;
    }

    /**
     * Convenience method for getting just the AuthoringAction contributions.
     *
     * @return List
     */
    public List<AuthoringAction> getAuthoringActions()
    {
        // Returns the actions in iteration order, each kept once by equals. It returns an
        // immutable empty list when Pluto is not ready, nothing is registered, or nothing
        // qualifies.
        List<AuthoringAction> result = null;

        // A ModelException while iterating is logged and an empty list is returned.
        try
        {
            if (Pluto.isReady() && m_registeredExtensions != null)
            {
                Iterator iter = m_registeredExtensions.iterator();
                
                // Created only when there is at least one item, so result is non-null inside the
                // loop.
                if(iter.hasNext())
                    result = new ArrayList<AuthoringAction>();

                Object nextObject = null;
                while (iter.hasNext())
                {
                    nextObject = iter.next();

                    if (nextObject instanceof AuthoringAction)
                    {
                        AuthoringAction nextExt = (AuthoringAction) nextObject;

                        try
                        {
                            if (!result.contains(nextExt))
                            {
                                result.add(nextExt);
                            }
                        }
                        catch (Throwable t)
                        {
                            // Catch everything thrown and if we find a problem, we will
                            // log a message and move from there.
                            AuthoringActionException ex = new AuthoringActionException(t.getMessage(), t);
                            // A failure in the action's equals, or in add, is logged with the
                            // action attached and only that action is skipped.
                            ex.setProbeID("getExtensionAuthoringAction()");
                            ex.setSourceID(CLASS_NAME);
                            ex.addObjectsToDumpInFFDC(new Object[] { nextExt });
                            s_log.log(Level.WARNING, ex.getMessage(), ex);
                        }
                    }
                    else
                    {
                        // Objects not implementing AuthoringAction are logged at WARNING and
                        // skipped.
                        String m = ResourceBundleUtils.getFormattedString("com.selmevio.pluto.ui.ui",
                            "AUTHORING_ACTION_NOT_IMPLEMENTED_2",
                            new Object[] { nextObject.getClass().getCanonicalName(),
                                AuthoringAction.class.getCanonicalName() });

                        AuthoringActionException aae = new AuthoringActionException(m);
                        aae.setProbeID(nextObject.getClass().getCanonicalName());
                        aae.setSourceID(CLASS_NAME);
                        aae.addObjectsToDumpInFFDC(new Object[] { nextObject });
                        s_log.log(Level.WARNING, aae.getMessage(), aae);
                    }
                }
            }
        }
        catch (ModelException me)
        {
            // A ModelException mid-iteration keeps the actions already collected; they are
            // returned.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, me.getMessage(), me);
            }
        }

        if (result == null)
        {
            result = Collections.emptyList();
        }
        return result;
    }
}
