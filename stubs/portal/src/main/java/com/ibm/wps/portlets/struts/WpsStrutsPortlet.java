/* Stand-in for the portal server's Struts portlet framework (no public artifact): called members only. */
package com.ibm.wps.portlets.struts;

import local.build.portal.LegacyPortletRequest;

import org.apache.jetspeed.portlet.Portlet;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.util.ModuleUtils;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

/**
 * The portal's Struts portlet. The portlet runs Struts on the module configuration that its init
 * parameter "config" names, as the module of the portlet's name (without one, its pages are plain). An action of the portlet is a
 * Struts URL: its action runs, and the page it forwards to (through the request processor) becomes
 * the view of the request's mode, kept in the session as a view command with the request attributes
 * it saves. Each render restores those attributes and executes the command; a mode that has no view
 * yet starts from its first page (the settings or init parameters "struts-view-page",
 * "struts-edit-page", "struts-help-page", "struts-configure-page"), an action or a page.
 */
public class WpsStrutsPortlet extends Portlet {
    private static final String COMMAND_ATTRIBUTE = "com.ibm.wps.portlets.struts.command.";
    /** The request attribute where the request processor leaves the page that an action forwarded to. */
    static final String VIEW_ATTRIBUTE = "com.ibm.wps.portlets.struts.view";
    private static final String VIEW_COMMAND_CLASS = "com.ibm.wps.portlets.struts.WpsStrutsViewTilesCommand";

    private PortletActionServlet struts;

    public void init(PortletConfig config) throws PortletException {
        super.init(config);
        if (config.getInitParameter("config") == null) {
            return;
        }
        struts = new PortletActionServlet("/" + config.getServletName());
        try {
            struts.init(config);
        } catch (ServletException e) {
            throw new PortletException("cannot start Struts on " + config.getInitParameter("config"), e);
        }
    }

    public void destroy() {
        if (struts != null)
            struts.destroy();
        super.destroy();
    }

    public void initConcrete(PortletSettings settings) throws PortletException {
    }

    public void login(PortletRequest request) throws PortletException {
    }

    public void service(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        Portlet.Mode mode = request.getMode();
        if (mode == Portlet.Mode.EDIT) {
            doEdit(request, response);
        } else if (mode == Portlet.Mode.HELP) {
            doHelp(request, response);
        } else if (mode == Portlet.Mode.CONFIGURE) {
            doConfigure(request, response);
        } else {
            doView(request, response);
        }
    }

    public void actionPerformed(ActionEvent event) throws PortletException {
        processAction(event.getRequest(), event.getActionString());
    }

    /**
     * Runs the action of the Struts URL; the page it forwards to becomes the view of the request's
     * mode. A forward to another action of the portlet runs that action in turn, with the forward's
     * parameters.
     */
    protected void processAction(PortletRequest request, String url) {
        String path = actionPath(request, url);
        if (path == null) {
            saveView(request, url);
            return;
        }
        request.setAttribute("javax.servlet.include.path_info", path);
        try {
            struts.process(request, NO_RESPONSE);
        } catch (Exception e) {
            getServletContext().log("the action " + path + " failed", e);
            throw new IllegalStateException("the action " + path + " failed", e);
        } finally {
            request.removeAttribute("javax.servlet.include.path_info");
        }
        String view = (String) request.getAttribute(VIEW_ATTRIBUTE);
        if (view != null) {
            request.removeAttribute(VIEW_ATTRIBUTE);
            if (actionPath(request, view) != null && request instanceof LegacyPortletRequest) {
                ((LegacyPortletRequest) request).addParameters(view);
                processAction(request, view);
            } else {
                saveView(request, view);
            }
        }
    }

    /** @return the path of the portlet's action that the URL (in the module or the context) names, or null */
    private String actionPath(PortletRequest request, String url) {
        if (struts == null) {
            return null;
        }
        String path = url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url;
        if (path.lastIndexOf('.') > path.lastIndexOf('/')) {
            path = path.substring(0, path.lastIndexOf('.'));
        }
        ModuleConfig module = struts.select(request);
        if (path.startsWith(module.getPrefix() + "/")) {
            path = path.substring(module.getPrefix().length());
        }
        return module.findActionConfig(path) != null ? path : null;
    }

    private void saveView(PortletRequest request, String uri) {
        try {
            WpsStrutsViewJspCommand command = (WpsStrutsViewJspCommand) Class.forName(VIEW_COMMAND_CLASS, true,
                    Thread.currentThread().getContextClassLoader()).getConstructor(String.class, PortletRequest.class)
                    .newInstance(uri, request);
            ViewCommandExecutionContext context = new ViewCommandExecutionContext(getServletContext());
            command.saveAttributes(request, context);
            request.getPortletSession().setAttribute(COMMAND_ATTRIBUTE + request.getMode(), new Object[] { command, context });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no view command " + VIEW_COMMAND_CLASS, e);
        }
    }

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        render(request, response, "struts-view-page");
    }

    public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        render(request, response, "struts-edit-page");
    }

    public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        render(request, response, "struts-help-page");
    }

    public void doConfigure(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        render(request, response, "struts-configure-page");
    }

    private void render(PortletRequest request, PortletResponse response, String firstPageParameter)
            throws PortletException, IOException {
        Object[] view = (Object[]) request.getPortletSession().getAttribute(COMMAND_ATTRIBUTE + request.getMode());
        if (view == null) {
            String page = request.getPortletSettings().getAttribute(firstPageParameter);
            if (page == null) {
                page = getPortletConfig().getInitParameter(firstPageParameter);
            }
            if (page == null) {
                throw new PortletException("no page for the mode " + request.getMode());
            }
            processAction(request, page);
            view = (Object[]) request.getPortletSession().getAttribute(COMMAND_ATTRIBUTE + request.getMode());
        }
        ViewCommandExecutionContext context = (ViewCommandExecutionContext) view[1];
        for (Iterator i = context.getSavedAttributes().entrySet().iterator(); i.hasNext();) {
            Map.Entry saved = (Map.Entry) i.next();
            if (request.getAttribute((String) saved.getKey()) == null) {
                request.setAttribute((String) saved.getKey(), saved.getValue());
            }
        }
        if (struts != null)
            struts.select(request);
        ((WpsStrutsViewJspCommand) view[0]).execute(request, response, context);
    }

    /** An action has no response of its own (the portlet's markup comes at render): what it sets is dropped. */
    private static final HttpServletResponse NO_RESPONSE = (HttpServletResponse) Proxy.newProxyInstance(
            WpsStrutsPortlet.class.getClassLoader(), new Class[] { HttpServletResponse.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    Class type = method.getReturnType();
                    return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                }
            });

    /** Struts' controller for the portlet's one module, at the prefix of the portlet's name. */
    private static class PortletActionServlet extends ActionServlet {
        private final String prefix;

        PortletActionServlet(String prefix) {
            this.prefix = prefix;
        }

        public void init() throws ServletException {
            initInternal();
            initOther();
            initModuleConfigFactory();
            ModuleConfig module = initModuleConfig(prefix, config);
            initModuleMessageResources(module);
            initModuleDataSources(module);
            initModulePlugIns(module);
            module.freeze();
            destroyConfigDigester();
        }

        /** Makes the portlet's module the module of the request, with its messages. */
        ModuleConfig select(PortletRequest request) {
            ModuleUtils.getInstance().selectModule(prefix, request, getServletContext());
            return ModuleUtils.getInstance().getModuleConfig(request);
        }

        void process(PortletRequest request, HttpServletResponse response) throws Exception {
            getRequestProcessor(select(request)).process(request, response);
        }
    }
}
