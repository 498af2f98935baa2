package com.selmevio.pluto;

import com.selmevio.util.CGIUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.business.web.HTMLContentMerger;
import com.obvelix.connect.data.xml.ConnectTag;
import com.obvelix.connect.data.xml.RequestAttribute;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.utils.ConnectRequest;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *
 * <p><code>PlutoContentMerger</code> is a custom <code>ContentMerger</code> made for the use with
 * the Pluto implementation
 */

public class PlutoContentMerger extends HTMLContentMerger {

	private static Logger s_log = WCMLogger.getLogger(PlutoContentMerger.class);


	/**
	 * Steps through each Tag an converts it's containment to be controlled by the
	 * Selmevio server.
	 *
	 * @param context        The context of this merge
	 * @param inputDocument  The DOM of the document we're modifying
	 * @param targetDocument The DOM of the document we're basing the tag list from
	 * @param elementName    The type of Tag that we're changing
	 * @param attributeName  The name of the attribute that we're extracting the request from
	 * @param linkTag        The meta tag that describes how to render the tag
	 */
	protected void containTag(ServletContext context, XMLDocument inputDocument, XMLDocument targetDocument, String elementName, String attributeName, ConnectTag linkTag) {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering( "PlutoContentMerger",
							"containTag(ServletContext, XMLDocument, XMLDocument,"	+
							"String, String, ConnectTag)");
		}

		//
		// Get the first tag of the requested type in the resource
		XMLElement elementTag = targetDocument.getElementOfType(elementName, 0);
		// The next lookup starts at the current element's id plus one. Each element of this type
		// is therefore handled once, and the loop ends when none is left.
		while (elementTag != null) {

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(	Level.FINEST, "PlutoContentMerger.T0001: Changing containment of Tag --> "
							+ elementTag);
			}
			// Build the request for this link.
			// If the document has already been contained, it may already have
			// a request object attached, if not, then we'll make one.
			RequestAttribute request = null;
			Object obTemp = elementTag.getAttributeAsObject(attributeName);
			Object oldRequest = null;
			// An attribute converted on an earlier pass is reused, and its URL is reset from
			// ACTION. ACTION is removed from the request further down, so this copy must happen
			// first.
			if (obTemp instanceof RequestAttribute)
			{
				request = (RequestAttribute) elementTag.getAttributeAsObject(attributeName);
				request.m_request.put("URL", request.m_request.getString("ACTION"));
			} else {
				// Any other value is replaced by a new RequestAttribute. A non-null old value
				// becomes its URL, and a missing attribute leaves URL unset.
				request = new RequestAttribute();
				elementTag.setAttribute(attributeName, request);
				if (obTemp != null) {
					oldRequest = obTemp;
					request.m_request.put("URL", oldRequest.toString());
				}
			}

			//
			// If the URL refers to a protocol, or the servlet path, then
			// we don't have to set it.
			// Also tag the URL if it's a Mailto or local bookmark.
			ensureContainedURLIsAbsolute(request.m_request, targetDocument);

			//
			// Go through the existing tag's arguments and remove them
			String docUrl = inputDocument.getURL();
			// The input document's query parameters are added to every tag's request. URL is
			// dropped first so it cannot replace the tag's own URL.
			String queryString = CGIUtils.getQueryString(docUrl);
			ConnectRequest urlAttribs = Interpretor.queryStringParse(queryString);
			urlAttribs.remove("URL");
			docUrl = CGIUtils.removeQueryString(docUrl);

			//
			// Put in the arguments from the tag
			request.m_request.putAll(urlAttribs);

			//
			// Modify the path to refer to the context root
			String servletPath = context.getPath();
			docUrl = CGIUtils.changeLocalToServerRequest( docUrl,context.getInvocationURL().toString(),
														  servletPath);

			// The path is encoded only when it contains a space.
			if (docUrl != null && docUrl.indexOf(' ') != -1) {
				docUrl = encodeURL(docUrl);
			}

			// Set the servlet path
			request.m_servletPath = docUrl;

			//
			// Remove the module entity
			request.m_request.remove("MOD");
			// MOD, SRV and ACTION are each stripped from the request map, the tag's attributes and
			// its child elements.
			elementTag.removeAttribute("MOD");
			elementTag.removeElement("MOD");

			//
			// Remove the service request
			request.m_request.remove("SRV");
			elementTag.removeAttribute("SRV");
			elementTag.removeElement("SRV");

			//
			// Remove the ACTION token
			request.m_request.remove("ACTION");
			if (elementName != "FORM") {
				elementTag.removeAttribute("ACTION");
			}
			elementTag.removeElement("ACTION");

			//
			// Save the location of the HTML link. If a TARGET attribute
			// was available, then use that. If not, then use the link
			// tag type
			if (linkTag.getAttribute("TARGET") != null) {
				// TARGET is read from the link meta tag but removed from the element being
				// rewritten.
				request.m_request.put("FRAME", linkTag.getAttribute("TARGET"));
				elementTag.removeAttribute("TARGET");
			} else {
				request.m_request.put("FRAME", linkTag.getName());
			}

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "PlutoContentMerger.T0003: Tag is now --> " + elementTag);
			}

			// Find the next tag of the same type
			elementTag = targetDocument.getElementOfType(	elementName,
															elementTag.getId() + 1);
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting( "PlutoContentMerger",
						   "containTag(ServletContext, XMLDocument, XMLDocument,"	+
						   "String, String, ConnectTag)");
		}
	}
}
