package com.ibm.learning.catalog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Base for the page code beans. It keeps the faces context of the request that created the bean
 * and the request, session and request parameter maps of that request, and finds components of
 * the current view by id.
 */
public abstract class PageCodeBase {

	/** The request attribute that holds requestParam */
	private static final String REQUEST_PARAM = PageCodeBase.class.getName() + ".requestParam";

	protected FacesContext facesContext;

	/** The request attributes */
	protected Map requestScope;

	/** The session attributes */
	protected Map sessionScope;

	/**
	 * The request parameters; a copy shared by the page code of one request, so that it can add
	 * values for the pages it navigates to.
	 */
	protected Map requestParam;

	public PageCodeBase() {
		facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = facesContext.getExternalContext();
		requestScope = externalContext.getRequestMap();
		sessionScope = externalContext.getSessionMap();
		requestParam = (Map) requestScope.get(REQUEST_PARAM);
		if (requestParam == null) {
			requestParam = new HashMap(externalContext.getRequestParameterMap());
			requestScope.put(REQUEST_PARAM, requestParam);
		}
	}

	protected FacesContext getFacesContext() {
		return FacesContext.getCurrentInstance();
	}

	/**
	 * Finds the component with the given id anywhere in the current view.
	 * @param id the component id
	 * @return the first component with that id, depth first, or null
	 */
	protected UIComponent findComponentInRoot(String id) {
		UIComponent root = getFacesContext().getViewRoot();
		if (root == null) {
			return null;
		}
		return findComponent(root, id);
	}

	private static UIComponent findComponent(UIComponent base, String id) {
		if (id.equals(base.getId())) {
			return base;
		}
		Iterator it = base.getFacetsAndChildren();
		while (it.hasNext()) {
			UIComponent found = findComponent((UIComponent) it.next(), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
