/*
 * Static helpers that turn a Struts path into a portlet URL when PortletApiUtils has an instance,
 * and return the URL unchanged otherwise. Image URLs instead go through the servlet response's
 * encodeURL.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.wps.struts.common.PortletApiUtils;
import com.ibm.wps.struts.common.PortletURIAttributes;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UrlHelper {

	public static String encodeUrl(HttpServletRequest request, String url) {
		String outURL = url;

		PortletApiUtils plApi = PortletApiUtils.getInstance();
		if (plApi!=null) {
			HttpServletRequest portletRequest = (HttpServletRequest) plApi.getPortletRequest(request);
			outURL = plApi.createPortletURIWithStrutsURL(portletRequest, url).toString();
		}

		return outURL;
	}
	
	public static String encodeUrl(HttpServletRequest request, String url, String codeWindowState) {
		String outURL = url;

		PortletApiUtils plApi = PortletApiUtils.getInstance();
		
		if (plApi!=null) {
			HttpServletRequest portletRequest = (HttpServletRequest) plApi.getPortletRequest(request);
			PortletURIAttributes attr = new PortletURIAttributes();
			// A null or empty code sets no attribute. The code "return" becomes the URI type, and
			// any other value becomes a window state, e.g. "SOLO".
			if (codeWindowState!=null && codeWindowState.length() > 0) {
				if (codeWindowState.equals("return")) {
					attr.setUriType(codeWindowState);
				}
				else {
					attr.setWindowState(codeWindowState);
				} 
			}
			
			outURL = plApi.createPortletURIWithStrutsURL(portletRequest, url, attr).toString();
			// For SOLO, everything from the last '#' onward is cut. A '#' at index 0 is kept,
			// because the check needs a positive index.
			if (codeWindowState!=null && codeWindowState.equals("SOLO")) {
				// drop the trailing anchor for SOLO URLs
				int sharpLoc = outURL.lastIndexOf("#");
				if (sharpLoc > 0) 
					outURL = outURL.substring(0, sharpLoc);
			}
		}

		return outURL;
	}

	public static String encodeImageUrl(HttpServletRequest request, HttpServletResponse response, String url) {
		String outURL = url;
		outURL = response.encodeURL(url);

		return outURL;
	}	
	
	
}
