/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;
import com.ibm.psw.wcl.core.trigger.TriggerFactory;
import com.ibm.psw.wcl.core.resource.ResourceLoader;
import javax.servlet.jsp.PageContext;
import javax.servlet.http.HttpServletResponse;
import java.util.Locale;
import java.awt.ComponentOrientation;
import com.ibm.psw.wcl.core.skin.ISkin;
import com.ibm.psw.wcl.core.renderer.RendererInfo;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.ICellRendererFactory;

import com.ibm.psw.wcl.core.renderer.output.DocumentFactory;

import javax.servlet.http.HttpServletRequest;

/** The context in which components are rendered. */
public class RenderingContext extends AContext {
    private final DocumentFactory documentFactory = new DocumentFactory();

    public RenderingContext(HttpServletRequest request) {
        super(request);
    }

    public DocumentFactory getDocumentFactory() {
        return documentFactory;
    }

    private IRendererFactory rendererFactory;
    private ICellRendererFactory cellRendererFactory;
    private RendererInfo rendererInfo = RendererInfo.HTML_ALL;
    private ISkin skin;
    private ComponentOrientation componentOrientation = ComponentOrientation.UNKNOWN;
    private PageContext pageContext;

    public RenderingContext(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    public IRendererFactory getRendererFactory() {
        return rendererFactory;
    }

    public void setRendererFactory(IRendererFactory rendererFactory) {
        this.rendererFactory = rendererFactory;
    }

    public ICellRendererFactory getCellRendererFactory() {
        return cellRendererFactory;
    }

    public void setCellRendererFactory(ICellRendererFactory cellRendererFactory) {
        this.cellRendererFactory = cellRendererFactory;
    }

    public RendererInfo getRendererInfo() {
        return rendererInfo;
    }

    public ISkin getSkin() {
        return skin;
    }

    public void setSkin(ISkin skin) {
        this.skin = skin;
    }

    public ComponentOrientation getComponentOrientation() {
        return componentOrientation;
    }

    public void setComponentOrientation(ComponentOrientation componentOrientation) {
        this.componentOrientation = componentOrientation;
    }

    public PageContext getPageContext() {
        return pageContext;
    }

    public void setPageContext(PageContext pageContext) {
        this.pageContext = pageContext;
    }

    public DeviceContext getDeviceContext() {
        return new DeviceContext(getRequest());
    }

    public Locale getLocale() {
        return getRequest().getLocale();
    }

    /** @return a name unique to the portlet, for form fields and scripts */
    public String encodeName(String name) {
        String namespace = (String) getRequest().getAttribute("wcl.namespace");
        return namespace == null ? name : namespace + name;
    }

    public String encodeURL(String url) {
        return getResponse() == null ? url : getResponse().encodeURL(url);
    }

    /** @return the locales the request accepts, in order of preference */
    public Locale[] getLocales() {
        java.util.List locales = java.util.Collections.list(getRequest().getLocales());
        return (Locale[]) locales.toArray(new Locale[locales.size()]);
    }

    private ResourceLoader resourceLoader;
    private TriggerFactory triggerFactory;

    public void setResourceLoader(ResourceLoader resourceLoader) {
        this.resourceLoader = resourceLoader;
    }

    /** @return the URL of a resource of the widget library: the loader's, else one below the web application */
    public String getResourceURL(String name) {
        if (resourceLoader != null) {
            String url = resourceLoader.getResourceURL(name);
            if (url != null) {
                return url;
            }
        }
        return getRequest().getContextPath() + "/" + name;
    }

    public TriggerFactory getTriggerFactory() {
        if (triggerFactory == null) {
            triggerFactory = new TriggerFactory(null, null);
        }
        return triggerFactory;
    }

    public void setTriggerFactory(TriggerFactory triggerFactory) {
        this.triggerFactory = triggerFactory;
    }
}
