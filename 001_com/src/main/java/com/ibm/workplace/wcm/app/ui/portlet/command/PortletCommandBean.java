/*
 * Holds per-request portal services for both the older Jetspeed and the standard javax.portlet
 * APIs. createForRequest builds the matching subclass and stores it as a request attribute,
 * getFromRequest retrieves it, and disposeForRequest releases it. The two abstract getters,
 * implemented per API, create the POC service and the portlet state manager. The POC URL factory,
 * the two accessor factories and the URL factory are derived from those two objects. Every getter
 * creates its object on first call and caches it in a field, so each object is built at most once
 * per bean. dispose releases whichever of the service, URL factory and state manager were created.
 */
package com.ibm.workplace.wcm.app.ui.portlet.command;

import com.ibm.portal.Disposable;
import com.ibm.portal.resolver.accessors.url.PocURLFactory;
import com.ibm.portal.resolver.service.PocService;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.URLFactory;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateURLFactoryException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

public abstract class PortletCommandBean implements Disposable
{

    // ----------------------------------------------------------- Constants

    public static final String KEY_BEAN = PortletCommandBean.class.getName();

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletCommandBean.class);

    private static final int LOG_LEVEL = 111;

    // ------------------------------------------------- Instance Variables

    protected PocService pocService;

    /**
     * Derived from pocService by getPocUrlFactory; dispose does not release it itself.
     */
    protected PocURLFactory pocUrlFactory;

    /**
     * Assigned by the subclass getter and read by getUrlFactory and both accessor factory getters,
     * so these three share one state manager per bean.
     */
    protected PortletStateManager stateManager;

    protected PortletAccessorFactory portletAccessorFactory;

    protected SelectionAccessorFactory selectionAccessorFactory;

    protected URLFactory urlFactory;

    // ------------------------------------------------------ Static API

    public static LegacyPortletCommandBean createForRequest(PortletRequest portletRequest,
            PortletResponse portletResponse, LegacyPortletCommandBean.Parameters parameters)
    {
        // Registers the new bean so later code can reach it through getFromRequest; a bean already
        // stored under KEY_BEAN is replaced without being disposed.
        LegacyPortletCommandBean bean = new LegacyPortletCommandBean(portletRequest, portletResponse, parameters);
        portletRequest.setAttribute(KEY_BEAN, bean);
        return bean;
    }

    public static StandardPortletCommandBean createForRequest(javax.portlet.PortletRequest portletRequest,
            javax.portlet.PortletResponse portletResponse, StandardPortletCommandBean.Parameters parameters)
    {
        // Same registration for a javax.portlet request; which overload runs is fixed at compile
        // time by the request's declared type.
        StandardPortletCommandBean bean = new StandardPortletCommandBean(portletRequest, portletResponse, parameters);
        portletRequest.setAttribute(KEY_BEAN, bean);
        return bean;
    }

    public static PortletCommandBean getFromRequest(javax.portlet.PortletRequest portletRequest)
    {
        // Returns null when nothing was registered for this request; the cast fails if some other
        // object is stored under KEY_BEAN.
        return (PortletCommandBean) portletRequest.getAttribute(KEY_BEAN);
    }

    public static PortletCommandBean getFromRequest(PortletRequest portletRequest)
    {
        return (PortletCommandBean) portletRequest.getAttribute(KEY_BEAN);
    }

    public static void disposeForRequest(javax.portlet.PortletRequest portletRequest)
    {
        // When no bean was registered the call does nothing. The attribute stays on the request,
        // so a later getFromRequest still returns the disposed bean.
        final PortletCommandBean bean = getFromRequest(portletRequest);
        if (bean != null)
            bean.dispose();
    }

    public static void disposeForRequest(PortletRequest portletRequest)
    {
        final PortletCommandBean bean = getFromRequest(portletRequest);
        if (bean != null)
            bean.dispose();
    }

    // -------------------------------------------------------- Public API

    public abstract PocService getPortletPocService() throws StateManagerException;

    public PocURLFactory getPocUrlFactory() throws StateManagerException
    {
        if (pocUrlFactory == null)
        {
            final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

            if (isFinestLogging)
                LOGGER.entry(LOG_LEVEL, "getPocUrlFactory");

            // Goes through the abstract getPortletPocService, so the first call here may also
            // create and cache the POC service.
            pocUrlFactory = getPortletPocService().getURLFactory();
            Assert.NOT_NULL(pocUrlFactory);

            if (isFinestLogging)
                LOGGER.exit(LOG_LEVEL, "getPocUrlFactory", pocUrlFactory);
        }

        return pocUrlFactory;
    }

    public abstract PortletStateManager getPortletStateManager() throws StateManagerException;

    public PortletAccessorFactory getPortletAccessorFactory() throws StateManagerException,
            UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        if (portletAccessorFactory == null)
        {
            final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

            if (isFinestLogging)
                LOGGER.entry(LOG_LEVEL, "getPortletAccessorFactory");

            // getAccessorFactory is keyed by the factory's interface class and returns a general
            // type, hence the cast. If it or the state manager getter throws, the field stays null
            // and the next call tries again.
            portletAccessorFactory = (PortletAccessorFactory) getPortletStateManager().getAccessorFactory(
                    PortletAccessorFactory.class);
            Assert.NOT_NULL(portletAccessorFactory);

            if (isFinestLogging)
                LOGGER.exit(LOG_LEVEL, "getPortletAccessorFactory", portletAccessorFactory);
        }
        return portletAccessorFactory;
    }

    public SelectionAccessorFactory getSelectionAccessorFactory() throws StateManagerException,
            UnknownAccessorTypeException, CannotInstantiateAccessorException
    {
        if (selectionAccessorFactory == null)
        {
            final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

            if (isFinestLogging)
                LOGGER.entry(LOG_LEVEL, "getSelectionAccessorFactory");

            // Built from the same cached state manager as the portlet accessor factory, keyed by
            // the selection factory's class.
            selectionAccessorFactory = (SelectionAccessorFactory) getPortletStateManager().getAccessorFactory(
                    SelectionAccessorFactory.class);
            Assert.NOT_NULL(selectionAccessorFactory);

            if (isFinestLogging)
                LOGGER.exit(LOG_LEVEL, "getSelectionAccessorFactory", selectionAccessorFactory);
        }

        return selectionAccessorFactory;
    }

    public URLFactory getUrlFactory() throws StateManagerException, CannotInstantiateURLFactoryException
    {
        if (urlFactory == null)
        {
            final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

            if (isFinestLogging)
                LOGGER.entry(LOG_LEVEL, "getUrlFactory");

            // Shares the state manager with the accessor factory getters; this URL factory is one
            // of the objects released in dispose.
            urlFactory = getPortletStateManager().getURLFactory();
            Assert.NOT_NULL(urlFactory);

            if (isFinestLogging)
                LOGGER.exit(LOG_LEVEL, "getUrlFactory", urlFactory);
        }
        return urlFactory;
    }

    public void dispose()
    {
        final boolean isFinestLogging = LOGGER.isLogging(LOG_LEVEL);

        if (isFinestLogging)
            LOGGER.entry(LOG_LEVEL, "dispose", new Object[0]);

        // Only the POC service, the URL factory and the state manager are disposed, and only those
        // that were created. The fields are not reset to null, so getters called afterwards return
        // the disposed objects.
        if (pocService != null)
            pocService.dispose();

        if (urlFactory != null)
            urlFactory.dispose();

        if (stateManager != null)
            stateManager.dispose();

        if (isFinestLogging)
            LOGGER.exit(LOG_LEVEL, "dispose");
    }

}
