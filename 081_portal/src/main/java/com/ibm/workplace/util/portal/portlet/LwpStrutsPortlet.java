package com.ibm.workplace.util.portal.portlet;

import com.ibm.psw.wcl.core.CommandPath;
import com.ibm.psw.wcl.core.config.WclConfig;
import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.psw.wcl.core.page.PageException;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.core.trigger.RequestNotHandledException;
import com.ibm.psw.wcl.core.trigger.TriggerException;
import com.ibm.psw.wcl.portlet.WclPortletFacade;
import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;
import com.ibm.workplace.util.portal.bean.HelpUriBean;
import com.ibm.workplace.util.portal.security.DangerousUrlProtectionHelper;
import com.ibm.workplace.util.portal.wcl.wclstruts.SimpleCommandListener;
import com.ibm.workplace.util.portal.wcl.wclstruts.WclStrutsPortletFacade;
import com.ibm.wps.portlets.struts.WpsStrutsPortlet;
import com.ibm.wps.services.localizer.Localizer;

import java.awt.ComponentOrientation;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.struts.tiles.ComponentContext;

/**
 * StrutsPortlet extension.  C.f. com.ibm.wps.portlets.struts.WpsStrutsPortlet.
 * This portlet support action keys for Modes and overloads doHelp().
 */
public class LwpStrutsPortlet extends WpsStrutsPortlet implements ActionListener
{
    public static final String PORTLET_WINDOW_STATE_PARAMTER = "portletWindowState";
    public static final String PORTLET_WINDOW_STATE_MINIMIZED = "minimized";
    public static final String PORTLET_WINDOW_STATE_MAXIMIZED = "maximized";
    public static final String PORTLET_WINDOW_STATE_NORMAL = "normal";
    public static final String PORTLET_WINDOW_STATE_SOLO = "solo";
    /**
     * The WclConfig object stored within the ServletContext under this name.
     */
    public static final String WCL_CONFIG_ATTRIB = "LwpWclConfig";

    // attach command subscription to session
    private SimpleCommandListener _listener = null;

    private static LogMgr c_logger = Log.get(LwpStrutsPortlet.class);

    /**
     * Handle a Portlet Help request from the user.
     * <div>
     * If a <code>HelpUriBean</code> is stored in the portlet session and the request attribute
     * <code>LwpPortletConstants.USE_HELP_LINK</code> is present, its link URI is used.  Otherwise,
     * its help URI is used.
     * </div>
     * <div>
     * If neither is available, the help_default portlet setting is checked.
     * </div>
     * <div>
     * If that is not available, super.doHelp() is called.
     * </div>
     *
     * @param req
     * @param res
     * @throws PortletException
     * @throws IOException
     */
    public void doHelp (PortletRequest req, PortletResponse res)
        throws PortletException, IOException
    {
        // look for help bean in session
        HelpUriBean hcb = (HelpUriBean) req.getPortletSession().getAttribute(
                LwpPortletConstants.HELP_CONTEXT_BEAN);
        if (hcb != null) {
            String forward = null;
            if (req.getAttribute(LwpPortletConstants.USE_HELP_LINK) != null) {
                forward = hcb.getLinkHelpUri();
            } else {
                forward = hcb.getHelpUri();
            }
            if (forward != null) {
                // include help page
                PortletContext ctx = getPortletConfig().getContext();
                ctx.include(forward, req, res);
                return;
            }
        }

        String forward = req.getPortletSettings().getAttribute(LwpPortletConstants.HELP_DEFAULT);
        if (forward != null && forward.length() > 0) {
            // include help_default page
            PortletContext ctx = getPortletConfig().getContext();
            ctx.include(forward, req, res);
        } else {
            super.doHelp(req, res);
        }

    }

    /**
     * Handle a Portlet Configure request.
     * @param req
     * @param res
     * @throws PortletException
     * @throws IOException
     */
    public void doConfigure (PortletRequest req, PortletResponse res)
        throws PortletException, IOException
    {
        PortletSession psession = req.getPortletSession();

        if (psession.getAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN) != null) {
            ((HelpUriBean) (psession.getAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN)))
                    .setHelpUri(null);
        }
        super.doConfigure(req, res);
    }

    /**
     * Handle a Portlet Edit request.
     * @param req
     * @param res
     * @throws PortletException
     * @throws IOException
     */
    public void doEdit (PortletRequest req, PortletResponse res)
        throws PortletException, IOException
    {
        PortletSession psession = req.getPortletSession();

        if (psession.getAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN) != null) {
            ((HelpUriBean) (psession.getAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN)))
                    .setHelpUri(null);
        }
        super.doEdit(req, res);
    }

    /**
     * Handle a Portlet View request.
     * @param req
     * @param res
     * @throws PortletException
     * @throws IOException
     */
    public void doView (PortletRequest req, PortletResponse res)
        throws PortletException, IOException
    {
    	// Intercept forward action by overloading doview method for mode="view"
    	String fwdFromLink = req.getParameter(LwpPortletConstants.FORWARD_ACTION);
        			
        if (fwdFromLink != null && fwdFromLink.length() > 0)
        	processAction(req, fwdFromLink);	
        PortletSession psession = req.getPortletSession();

        if (psession.getAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN) != null) {
            ((HelpUriBean) (psession.getAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN)))
                    .setHelpUri(null);
        }
        super.doView(req, res);
    }

    /**
     * Handles an action event: lets WCL process it first, then either records a help link
     * (in help mode) or passes the event on to the standard Struts processing.  Afterwards
     * the window state and the component orientation are set.
     */
    public void actionPerformed (ActionEvent evt)
    {
        PortletRequest _request = evt.getRequest();

        _request.setAttribute("PORTLET_CONFIG", getPortletConfig());

        // let WCL handle the action first
        processWCLAction(evt);

        // if this is help mode and if the action key starts with the special prefix,
        // then it comes from the help context
        if (_request.getMode() == Portlet.Mode.HELP) {
            String action = evt.getActionString();
            if (action.startsWith(LwpPortletConstants.HELP_LINK_START)) {
                HelpUriBean hcb = (HelpUriBean) (_request.getSession().getAttribute(
                        LwpPortletConstants.HELP_CONTEXT_BEAN));
                if (hcb == null) {
                    hcb = new HelpUriBean();
                    _request.getSession().setAttribute(LwpPortletConstants.HELP_CONTEXT_BEAN, hcb);
                }
                hcb.setLinkHelpUri(action.substring(LwpPortletConstants.HELP_LINK_START.length()
                        + "=".length()));
                _request.setAttribute(LwpPortletConstants.USE_HELP_LINK, new Boolean(true));
            }
        }
        // else go to the standard processing
        else {
            try {
                super.actionPerformed(evt);
            }
            catch (Exception e) {
                // continue on
            }
        }

        setWindowState(evt.getRequest());

        // set LTR vs. RTL orientation
        Locale loc = _request.getLocale();
        if (Localizer.getBidi().contains(loc.getLanguage())) {
            _request.setAttribute("LWPComponentOrientation", ComponentOrientation.RIGHT_TO_LEFT);
        }
        else {
            _request.setAttribute("LWPComponentOrientation", ComponentOrientation.LEFT_TO_RIGHT);
        }
    }

    /**
     * Sets the portlet window state requested by the tiles component context.
     *
     * @param req
     */
    private void setWindowState (PortletRequest req)
    {
        ComponentContext cc = (ComponentContext) req
                .getAttribute("org.apache.struts.taglib.tiles.CompContext");
        String windowState = null;
        if (cc != null) {
            windowState = null;
            // get the window state attribute
            if (cc != null) {
                windowState = (String) cc
                        .getAttribute(LwpStrutsPortlet.PORTLET_WINDOW_STATE_PARAMTER);

                try {
                    if (windowState != null) {
                        if (windowState.equals(PORTLET_WINDOW_STATE_MAXIMIZED)) {
                            req.getWindow().setWindowState(PortletWindow.State.MAXIMIZED);
                        }
                        else if (windowState.equals(PORTLET_WINDOW_STATE_NORMAL)) {
                            req.getWindow().setWindowState(PortletWindow.State.NORMAL);
                        }
                        else if (windowState.equals(PORTLET_WINDOW_STATE_SOLO)) {
                            req.getWindow().setWindowState(PortletWindow.State.SOLO);
                        }
                        else if (windowState.equals(PORTLET_WINDOW_STATE_MINIMIZED)) {
                            req.getWindow().setWindowState(PortletWindow.State.MINIMIZED);
                        }
                    }
                }
                catch (AccessDeniedException e) {
                    c_logger.error("err.unabletosetwindowstate", "Other", new Object[0], e);
                }
            }
            c_logger.traceDebug("portletState = " + windowState);
        }
    }

    public void service (PortletRequest _request, PortletResponse _response)
        throws PortletException, IOException
    {
        _request.setAttribute("PORTLET_CONFIG", getPortletConfig());
        super.service(_request, _response);
    }

    /**
     * Initializes user specific resources.
     */
    public void login (PortletRequest _request)
    {
        try {
            super.login(_request);
        }
        catch (Exception e) {
        }

        DangerousUrlProtectionHelper.getInstance().initForUser(_request);
        HttpSession session = _request.getSession();

        // create a listener and store in session
        _listener = new SimpleCommandListener();
        session.setAttribute("listener", _listener);

        WclStrutsPortletFacade facade = null;
        WclFacadeConfig wconf = null;

        // try to load from wcl-config.xml file
        try {
            ServletContext sc = getServletContext();
            WclConfig wclConfig = (WclConfig) sc.getAttribute(WCL_CONFIG_ATTRIB);
            if (wclConfig == null) {
                // load from wcl-config.xml file
                wclConfig = new WclConfig(sc);
                sc.setAttribute(WCL_CONFIG_ATTRIB, wclConfig);
            }
            wconf = wclConfig.getWclFacadeConfig("wcl");
            facade = new WclStrutsPortletFacade(wconf);
        }
        catch (Exception e) {
            // failed to load wcl-config.xml file
            c_logger.traceDebug("Unable to load wcl-config.xml, using default settings, error = "
                    + e.toString());
        }

        // create a facade (if needed load using default settings)
        if (facade == null) {
            facade = new WclStrutsPortletFacade();
        }

        session.setAttribute(LwpPortletConstants.WCL_FACADE_ID, facade);
    }

    /**
     * Performs user specific cleanup.
     */
    public void logout (PortletSession session)
    {

        WclStrutsPortletFacade facade = (WclStrutsPortletFacade) session
                .getAttribute(LwpPortletConstants.WCL_FACADE_ID);
        if (facade != null) {
            facade.destroy();
        }

    }

    /**
     * Lets the WCL facade stored in the session handle the action event.
     * @param evt
     */
    protected void processWCLAction (ActionEvent evt)
    {
        PortletContext ctx = getPortletConfig().getContext();
        PortletRequest request = evt.getRequest();

        WclPortletFacade facade = (WclPortletFacade) request.getSession().getAttribute(
                LwpPortletConstants.WCL_FACADE_ID);
        if (facade != null && facade.canHandleRequest(request, evt.getActionString(), ctx)) {
            try {
                // request can be handled, so handle the request
                IResult result = facade.handleRequest(request, ctx);

                // In case of forms, nothing to do
                if (result != null && !result.isResponseHandled()) {
                    // Assume client code has setup the destination
                    // (keep in mind that WCL intercepts and handles all
                    // navigation requests,
                    // such as in a tabbed layout whereby we can't know what to do)
                    String currentPath = request.getServletPath();
                    CommandPath commandPath = result.getCommandPath();
                    String nextPath = null;

                    // ASSUME that commandpath is null when sub-pages are not used for
                    // this command case (ie., the command was run against the current page)
                    if (commandPath != null && commandPath.getPath() != null
                            && !commandPath.getPath().equals(currentPath)) {
                        nextPath = commandPath.getPath();
                    }

                    // do forward to the command page
                    if (nextPath != null && nextPath.length() > 0) {
                         processAction(request, nextPath);
                    }

                    // save all pages
                    facade.saveAllPages(request, ctx);
                }
            }
            catch (TriggerException e) {
                // ignored
            }
            catch (RequestNotHandledException e) {
                // ignored
            }
            catch (PageException e) {
                // ignored
            }
        }
    }
}
