/* Stand-in for the portal server's JSF portlet bridge (no public artifact): called members only. */
package com.ibm.faces.webapp;

import java.io.IOException;
import java.util.Locale;

import javax.faces.FacesException;
import javax.faces.FactoryFinder;
import javax.faces.application.Application;
import javax.faces.application.ApplicationFactory;
import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextFactory;
import javax.faces.lifecycle.Lifecycle;
import javax.faces.lifecycle.LifecycleFactory;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Base of the JSR-168 portlets whose views are JSF pages. The portal hands the portlet requests that
 * are servlet requests too, so the faces context is the JSF implementation's servlet one. Each render
 * runs the JSF lifecycle: the view of the request's parameter {@link #VIEW_ID} (a form of the portlet
 * posts its view back there), else the portlet's own page, the view "/", which the portlet's doView
 * renders; a view that navigation reaches is rendered from its page.
 */
public class FacesGenericPortlet extends GenericPortlet {
    public static final String VIEW_ID = "com.ibm.faces.portlet.viewId";
    private static final String PORTLET = FacesGenericPortlet.class.getName() + ".portlet";
    private static final String ROOT = "/";

    private FacesContextFactory facesContextFactory;
    private Lifecycle lifecycle;

    public void init(PortletConfig config) throws PortletException {
        super.init(config);
        facesContextFactory = (FacesContextFactory) FactoryFinder.getFactory(FactoryFinder.FACES_CONTEXT_FACTORY);
        lifecycle = ((LifecycleFactory) FactoryFinder.getFactory(FactoryFinder.LIFECYCLE_FACTORY))
                .getLifecycle(LifecycleFactory.DEFAULT_LIFECYCLE);
        Application application = ((ApplicationFactory) FactoryFinder.getFactory(FactoryFinder.APPLICATION_FACTORY)).getApplication();
        if (!(application.getViewHandler() instanceof PortletViewHandler)) {
            application.setViewHandler(new PortletViewHandler(application.getViewHandler()));
        }
    }

    public void render(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        request.setAttribute(PORTLET, this);
        FacesContext context = facesContextFactory.getFacesContext(((HttpServletRequest) request).getServletContext(),
                request, response, lifecycle);
        try {
            String viewId = request.getParameter(VIEW_ID);
            ViewHandler views = context.getApplication().getViewHandler();
            UIViewRoot root = viewId == null ? null : views.restoreView(context, viewId);
            if (root == null) {
                root = views.createView(context, viewId == null ? ROOT : viewId);
                context.renderResponse();
            }
            context.setViewRoot(root);
            if (!"POST".equals(((HttpServletRequest) request).getMethod())) {
                context.renderResponse();
            }
            lifecycle.execute(context);
            if (!context.getResponseComplete()) {
                lifecycle.render(context);
            }
        } catch (FacesException e) {
            throw new PortletException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
        } finally {
            context.release();
        }
    }

    /** The view handler of the JSF implementation, with views rendered and posted back through the portlet. */
    static class PortletViewHandler extends ViewHandler {
        private final ViewHandler handler;

        PortletViewHandler(ViewHandler handler) {
            this.handler = handler;
        }

        public Locale calculateLocale(FacesContext context) {
            return handler.calculateLocale(context);
        }

        public String calculateRenderKitId(FacesContext context) {
            return handler.calculateRenderKitId(context);
        }

        public UIViewRoot createView(FacesContext context, String viewId) {
            return handler.createView(context, viewId);
        }

        public UIViewRoot restoreView(FacesContext context, String viewId) {
            return handler.restoreView(context, viewId);
        }

        public void writeState(FacesContext context) throws IOException {
            handler.writeState(context);
        }

        public String getResourceURL(FacesContext context, String path) {
            return handler.getResourceURL(context, path);
        }

        /** A view posts back to the portlet, naming the view. */
        public String getActionURL(FacesContext context, String viewId) {
            PortletURL url = ((RenderResponse) context.getExternalContext().getResponse()).createActionURL();
            url.setParameter(VIEW_ID, viewId);
            return url.toString();
        }

        /** The portlet's own page is the portlet's view mode; another view is its page, included. */
        public void renderView(FacesContext context, UIViewRoot root) throws IOException {
            RenderRequest request = (RenderRequest) context.getExternalContext().getRequest();
            RenderResponse response = (RenderResponse) context.getExternalContext().getResponse();
            FacesGenericPortlet portlet = (FacesGenericPortlet) request.getAttribute(PORTLET);
            try {
                if (root.getViewId().equals(ROOT)) {
                    portlet.doDispatch(request, response);
                } else {
                    portlet.getPortletContext().getRequestDispatcher(root.getViewId()).include(request, response);
                }
            } catch (PortletException e) {
                throw new FacesException(e.getMessage(), e.getCause() != null ? e.getCause() : e);
            }
        }
    }
}
