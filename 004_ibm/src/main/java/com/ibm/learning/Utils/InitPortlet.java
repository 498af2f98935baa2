/*
 * Portlet whose view mode includes one JSP, named by the "init.view" init parameter. That
 * parameter is read once in init, and every render shares the result. doView sets the response
 * content type to the one the request asks for and then dispatches to that page. processAction
 * does nothing.
 */
package com.ibm.learning.Utils;

import com.ibm.faces.webapp.FacesGenericPortlet;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletConfig;
import javax.portlet.PortletContext;
import javax.portlet.PortletException;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class InitPortlet extends FacesGenericPortlet {
	
	public static final String JSP_FOLDER = "/html/view/catalog/";
	private static String VIEW_ATTRIBUTE = "init.view";
	/**
	 * Set only in init, and viewPageName is null when the parameter is absent.
	 */
	public String viewPageName = "";
	
	public void init(PortletConfig config) throws PortletException {
		super.init(config);

		viewPageName = config.getInitParameter(VIEW_ATTRIBUTE);
		System.out.println("INIT: " + viewPageName);
	}
	public void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		// Set before the include, so the included page writes with the content type the portal
		// requested.
		response.setContentType(request.getResponseContentType());
		
		System.out.println("PAGE: " + viewPageName);
		PortletContext pc = getPortletContext();
		PortletRequestDispatcher prd = pc.getRequestDispatcher(viewPageName);
		prd.include(request, response);
	}
	
	/**
	 * Builds JSP_FOLDER + markup + "/" + name + ".jsp". Markup comes from the "wps.markup"
	 * property, or otherwise from the content type. For example, a WML request with no property
	 * and the name "view" gives /html/view/catalog/wml/view.jsp.
	 */
	private static String getJspFilePath(RenderRequest request, String jspFile) {
		String markup = request.getProperty("wps.markup");
		if (markup == null) {
			markup = getMarkup(request.getResponseContentType());
		}
		System.out.println("RETURN: " + JSP_FOLDER + markup + "/" + jspFile + "." + getJspExtension(markup));
		return JSP_FOLDER + markup + "/" + jspFile + "." + getJspExtension(markup);
	}

	public void processAction(ActionRequest request, ActionResponse response)
			throws PortletException {
		// not implemented		
	}
	
	/**
	 * Get the 'layered' markup for the given content type
	 * @param contentType the response content type ie. 'text/html'
	 */
	private static String getMarkup(String contentType) {
		// Any other content type, null included, maps to html, because equals is called on the
		// constant.
		if ("text/vnd.wap.wml".equals(contentType)) {
			return "wml";
		} else {
			return "html";
		}						
	}
	
	/**
	 * Get the appropriate extension for the given markup
	 * @param markup the layered markup
	 */
	private static String getJspExtension(String markup) {
		// Every markup gets the same extension.
		return "jsp";
	}

} // end InitPortlet class
