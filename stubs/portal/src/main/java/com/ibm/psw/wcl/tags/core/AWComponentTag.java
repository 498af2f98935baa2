/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.scope.ScopeConstants;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * A tag of a component of a page: the component is made once and kept in the scope of the page's
 * foundation tag under the tag's id, and is added to the container tag around it on each request.
 */
public abstract class AWComponentTag extends BodyTagSupport {
    /** Whether the component was made by this request. */
    protected boolean isCreationTime = false;

    private String visible;

    public void setIsVisible(String visible) {
        this.visible = visible;
    }

    /** @return the component of the tag */
    public WComponent getComponent() {
        return null;
    }

    private String getComponentKey() {
        FoundationTag foundation = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
        String page = foundation == null ? "" : foundation.getName();
        return "wcl." + page + "." + (getId() != null ? getId() : getClass().getName());
    }

    private int getScopeCode() {
        FoundationTag foundation = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
        return toPageContextScope(foundation == null ? null : foundation.getObjectScope());
    }

    static int toPageContextScope(String scope) {
        if (ScopeConstants.SESSION.equals(scope)) {
            return PageContext.SESSION_SCOPE;
        } else if (ScopeConstants.APPLICATION.equals(scope)) {
            return PageContext.APPLICATION_SCOPE;
        } else if (ScopeConstants.REQUEST.equals(scope)) {
            return PageContext.REQUEST_SCOPE;
        }
        return PageContext.PAGE_SCOPE;
    }

    /** @return the component kept by an earlier request, or null */
    protected Object getComponentFromObjectScope() {
        return pageContext.getAttribute(getComponentKey(), getScopeCode());
    }

    /** Keeps the component, and makes it the page's attribute of the tag's id, as the page's users find it. */
    protected void putComponentInObjectScope(WComponent component) {
        pageContext.setAttribute(getComponentKey(), component, getScopeCode());
        FoundationTag foundation = (FoundationTag) findAncestorWithClass(this, FoundationTag.class);
        if (foundation != null && foundation.getComponent() != null && getId() != null) {
            foundation.getComponent().setAttribute(getId(), component);
        }
    }

    /** @return the object kept under the id in the scope named ("page", "request", "session", "application") */
    protected Object getObjectFromAnyScope(String scope, String id) {
        return pageContext.getAttribute(id, toPageContextScope(ScopeConstants.getScopeUtilValue(scope)));
    }

    /** Adds the component to the nearest container tag. @return false when there is none */
    protected boolean addComponentToContainer(WComponent component) {
        AWContainerTag container = (AWContainerTag) findAncestorWithClass(this, AWContainerTag.class);
        if (container == null || component == null) {
            return false;
        }
        container.add(component);
        return true;
    }

    protected void setWComponentAttributes(WComponent component) {
        if (visible != null) {
            component.setVisible(visible.equalsIgnoreCase("true"));
        }
    }

    /** Clears the tag's state for its next use. */
    protected void reset() {
        isCreationTime = false;
        visible = null;
    }
}
