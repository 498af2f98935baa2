/*
 * Binds the shared command-bean caching to the older Jetspeed portlet request and response. The
 * constructor fixes the request, the response and a Parameters provider. The two overrides use
 * these to create the POC service and the portlet state manager on first use. The base class's URL
 * factory and accessor factory getters then build on those two objects. Instances are made by
 * PortletCommandBean.createForRequest, which also registers them on the request.
 */
package com.ibm.workplace.wcm.app.ui.portlet.command;

import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.portletservice.state.PortletStateManagerService;
import com.ibm.wps.resolver.service.PortletPocServiceHome;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public class LegacyPortletCommandBean extends PortletCommandBean
{

    /**
     * Supplies the portal service homes this bean draws from; its getters are called only on a
     * first, uncached lookup, not at construction.
     */
    public static interface Parameters {

        public PortletPocServiceHome getPortletPocServiceHome();

        public PortletStateManagerService getPortletStateManagerService();

    }

    // ----------------------------------------------------------- Constants

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LegacyPortletCommandBean.class);

    private static final int LOG_LEVEL = 111;

    // ------------------------------------------------- Instance Variables

    private final PortletRequest portletRequest;

    private final PortletResponse portletResponse;

    private final Parameters params;

    // ------------------------------------------------------- Constructors

    protected LegacyPortletCommandBean(PortletRequest portletRequest, PortletResponse portletResponse,
            Parameters parameters)
    {
        super();
        // All three arguments are checked before any is stored, because the lazy getters
        // dereference them later without further checks.
        Assert.NOT_NULL(portletRequest);
        Assert.NOT_NULL(portletResponse);
        Assert.NOT_NULL(parameters);
        this.portletRequest = portletRequest;
        this.portletResponse = portletResponse;
        this.params = parameters;
    }

    // -------------------------------------------------------- Public API

    public PocService getPortletPocService() throws StateManagerException
    {
        // Created once per bean and kept in the inherited field, so the base class's
        // getPocUrlFactory and dispose work on this same instance; later calls return the cached
        // object without asking the home again.
        if (pocService == null)
        {
            // The level is read once so the entry and exit traces for one creation are either both
            // written or both skipped.
            final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

            if (isFinestLogging)
                LOGGER.entry(LOG_LEVEL, "getPortletPocService", new Object[0]);

            pocService = this.params.getPortletPocServiceHome().getPortletPocService(portletRequest, portletResponse);
            Assert.NOT_NULL(pocService);

            if (isFinestLogging)
                LOGGER.exit(LOG_LEVEL, "getPortletPocService", pocService);
        }

        return pocService;
    }

    public PortletStateManager getPortletStateManager() throws StateManagerException
    {
        if (stateManager == null)
        {
            final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

            if (isFinestLogging)
                LOGGER.entry(LOG_LEVEL, "getPortletStateManager");

            // Cached in the base field that getUrlFactory and both accessor factory getters read
            // and that dispose releases.
            stateManager = this.params.getPortletStateManagerService().getPortletStateManager(portletRequest,
                    portletResponse);
            Assert.NOT_NULL(stateManager);

            if (isFinestLogging)
                LOGGER.exit(LOG_LEVEL, "getPortletStateManager", stateManager);
        }
        return stateManager;
    }

    @Override
    public void dispose()
    {
        // Only the inherited cleanup runs; the stored request, response and Parameters are left as
        // they are.
        super.dispose();
    }

}
