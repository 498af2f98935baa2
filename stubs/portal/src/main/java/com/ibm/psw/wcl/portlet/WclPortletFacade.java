/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.portlet;

import com.ibm.psw.wcl.core.AContext;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.psw.wcl.core.page.IPageManager;
import com.ibm.psw.wcl.core.page.PageException;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.resource.IResourceLoaderManager;
import com.ibm.psw.wcl.core.resource.ResourceLoader;
import com.ibm.psw.wcl.core.scope.ScopeConstants;
import com.ibm.psw.wcl.core.scope.ScopeUtil;
import com.ibm.psw.wcl.core.skin.DefaultSkinManager;
import com.ibm.psw.wcl.core.skin.ISkinManager;
import com.ibm.psw.wcl.core.trigger.IResult;
import com.ibm.psw.wcl.core.trigger.RequestNotHandledException;
import com.ibm.psw.wcl.core.trigger.TriggerException;
import com.ibm.psw.wcl.core.trigger.TriggerManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpSession;

import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;

/**
 * A user's entry to the widget library in a portlet: the renderer factory, skin and resource
 * loaders of the rendering contexts it makes, the pages of the user (kept in the session under
 * their names) and the triggers of their components, fired by portlet actions named by trigger id.
 */
public class WclPortletFacade implements Serializable {
    /** The scope the renderer factory is kept in. */
    protected String rfScope_ = null;

    private final String rfId_;
    private final Map resourceLoaders = new HashMap();
    private final Set pageNames = new HashSet();
    private final TriggerManager triggerManager = new TriggerManager();

    private final IResourceLoaderManager resourceLoaderManager = new IResourceLoaderManager() {
        public void setResourceLoader(String name, ResourceLoader loader) {
            resourceLoaders.put(name, loader);
        }

        public ResourceLoader getResourceLoader(String name) {
            return (ResourceLoader) resourceLoaders.get(name);
        }
    };

    private final IPageManager pageManager = new IPageManager() {
        public Object getPage(TriggerContext context, String name) throws PageException {
            return context.getRequest().getSession().getAttribute(name);
        }

        public void registerPage(TriggerContext context, String name, Object page) throws PageException {
            pageNames.add(name);
            context.getRequest().getSession().setAttribute(name, page);
        }

        public void deregisterPage(TriggerContext context, String name, boolean removeFromSession) {
            pageNames.remove(name);
            if (removeFromSession) {
                context.getRequest().getSession().removeAttribute(name);
            }
        }

        public Iterator getPageNames() {
            return new ArrayList(pageNames).iterator();
        }
    };

    /**
     * The ids and scopes of the facade's objects; a null id or scope takes the default. The ninth
     * value is the scope of the pages ("s" for the session).
     */
    public WclPortletFacade(String rendererFactoryId, String rendererFactoryScope, String skinManagerId,
            String skinManagerScope, String resourceLoaderManagerId, String resourceLoaderManagerScope,
            String pageManagerId, String pageManagerScope, String pageScope, String triggerManagerId,
            String triggerManagerScope, String defaultSkin, String resourcePath) {
        rfId_ = rendererFactoryId != null ? rendererFactoryId : "wclRendererFactory";
        rfScope_ = rendererFactoryScope;
    }

    public WclPortletFacade(WclFacadeConfig config) {
        this(config == null ? null : config.getSetting("rendererFactoryId"),
                config == null ? null : config.getSetting("rendererFactoryScope"),
                null, null, null, null, null, null, "s", null, null, null, null);
    }

    public String getDefaultRFScope() {
        return ScopeConstants.SESSION;
    }

    public IRendererFactory getRendererFactory(AContext context) {
        return (IRendererFactory) ScopeUtil.getAttribute(context, rfId_, rfScope_ != null ? rfScope_ : getDefaultRFScope());
    }

    public void setRendererFactory(IRendererFactory factory, AContext context) {
        if (rfScope_ == null) {
            rfScope_ = getDefaultRFScope();
        }
        ScopeUtil.setAttribute(context, rfId_, factory, rfScope_);
    }

    public RenderingContext createRenderingContext(PortletRequest request, PortletResponse response, PortletContext portletContext) {
        RenderingContext context = new RenderingContext(request, response);
        context.setRendererFactory(getRendererFactory(context));
        context.setSkin(setupSkinManager(context, response).getDefaultSkin());
        context.setResourceLoader(setupResourceLoaderManager(context, response).getResourceLoader("CSRL"));
        context.setTriggerFactory(new com.ibm.psw.wcl.core.trigger.TriggerFactory(triggerManager, null));
        return context;
    }

    protected ISkinManager setupSkinManager(AContext context, PortletResponse response) {
        return new DefaultSkinManager(false);
    }

    protected IResourceLoaderManager setupResourceLoaderManager(AContext context, PortletResponse response) {
        return getResourceLoaderManager(context);
    }

    public IResourceLoaderManager getResourceLoaderManager(AContext context) {
        return resourceLoaderManager;
    }

    public IPageManager getPageManager(TriggerContext context) {
        return pageManager;
    }

    public TriggerManager getTriggerManager(TriggerContext context) {
        return triggerManager;
    }

    public boolean isTransientPageEnabled() {
        return false;
    }

    /** @return whether the action names a trigger of the facade */
    public boolean canHandleRequest(PortletRequest request, String actionString, PortletContext context) {
        String id = actionString != null && triggerManager.hasTrigger(actionString) ? actionString
                : request.getParameter(com.ibm.psw.wcl.core.trigger.TriggerFactory.TRIGGER_PARAMETER);
        request.setAttribute("wcl.trigger", id);
        return id != null && triggerManager.hasTrigger(id);
    }

    /** Fires the trigger the action named; the components' listeners decide where to go next. */
    public IResult handleRequest(PortletRequest request, PortletContext context)
            throws TriggerException, RequestNotHandledException, PageException {
        String id = (String) request.getAttribute("wcl.trigger");
        if (id == null || !triggerManager.hasTrigger(id)) {
            throw new RequestNotHandledException("no trigger for the request");
        }
        triggerManager.fireTrigger(id, new TriggerContext(request, null, null, null, null, null));
        return new IResult() {
            public boolean isResponseHandled() {
                return false;
            }

            public com.ibm.psw.wcl.core.CommandPath getCommandPath() {
                return null;
            }
        };
    }

    /** Stores the user's pages in the session again, so that their changes are kept. */
    public void saveAllPages(PortletRequest request, PortletContext context) throws PageException {
        HttpSession session = request.getSession();
        for (Iterator i = pageNames.iterator(); i.hasNext();) {
            String name = (String) i.next();
            Object page = session.getAttribute(name);
            if (page != null) {
                session.setAttribute(name, page);
            }
        }
    }

    public void destroy() {
        resourceLoaders.clear();
        pageNames.clear();
    }
}
