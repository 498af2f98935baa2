/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.page.PageException;
import com.ibm.psw.wcl.core.renderer.IFastOutput;
import com.ibm.psw.wcl.core.renderer.IRenderer;
import com.ibm.psw.wcl.core.renderer.IRendererFactory;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.scope.ScopeConstants;
import com.ibm.psw.wcl.portlet.WclPortletFacade;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

/**
 * The top tag of a page of components. The page (a WJspPage) is kept in the session under the
 * page's name; at its end tag the components are rendered with the renderers of the user's facade
 * (session attribute "LwpFacade"), or by themselves.
 */
public class FoundationTag extends AWContainerTag {
    private String name = "wclPage";
    private String scope = ScopeConstants.SESSION;
    private WJspPage page;
    private RenderingContext renderingContext;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScope(String scope) {
        this.scope = ScopeConstants.getScopeUtilValue(scope);
    }

    /** @return the scope the components of the page are kept in */
    public String getObjectScope() {
        return scope;
    }

    public WComponent getComponent() {
        return page;
    }

    public RenderingContext getRenderingContext() throws JspException {
        if (renderingContext == null) {
            renderingContext = new RenderingContext((HttpServletRequest) pageContext.getRequest(),
                    (HttpServletResponse) pageContext.getResponse());
            renderingContext.setPageContext(pageContext);
            Object facade = pageContext.getSession() == null ? null : pageContext.getSession().getAttribute("LwpFacade");
            if (facade instanceof WclPortletFacade) {
                renderingContext.setRendererFactory(((WclPortletFacade) facade).getRendererFactory(renderingContext));
            }
        }
        return renderingContext;
    }

    public int doStartTag() throws JspException {
        page = (WJspPage) pageContext.getAttribute(name, toPageContextScope(scope));
        if (page == null) {
            page = new WJspPage(name);
            pageContext.setAttribute(name, page, toPageContextScope(scope));
            // a page kept in the session is one of the user's pages that the facade manages
            Object facade = pageContext.getSession() == null ? null : pageContext.getSession().getAttribute("LwpFacade");
            if (facade instanceof WclPortletFacade && ScopeConstants.SESSION.equals(scope)) {
                try {
                    ((WclPortletFacade) facade).getPageManager(null).registerPage(
                            new TriggerContext((HttpServletRequest) pageContext.getRequest()), name, page);
                } catch (PageException e) {
                    throw new JspTagException(e.getMessage());
                }
            }
        }
        page.removeAll();
        return EVAL_BODY_INCLUDE;
    }

    public void add(WComponent component) {
        page.add(component);
    }

    /** Renders the components of the page. */
    public int doEndTag() throws JspException {
        RenderingContext context = getRenderingContext();
        JspWriter out = pageContext.getOut();
        try {
            IRendererFactory factory = context.getRendererFactory();
            for (int i = 0; i < page.getChildComponentCount(); i++) {
                WComponent component = page.getChildComponent(i);
                if (!component.isVisible()) {
                    continue;
                }
                Object renderer = factory == null ? null : factory.getRenderer(component.getClass());
                if (component instanceof IFastOutput && ((IFastOutput) component).writeOutput(context, out)) {
                    continue;
                }
                out.print(renderer instanceof IRenderer ? ((IRenderer) renderer).render(context, component)
                        : component.getOutput(context));
            }
        } catch (RendererException e) {
            throw new JspTagException(e.getMessage());
        } catch (IOException e) {
            throw new JspTagException(e.toString());
        }
        renderingContext = null;
        return EVAL_PAGE;
    }
}
