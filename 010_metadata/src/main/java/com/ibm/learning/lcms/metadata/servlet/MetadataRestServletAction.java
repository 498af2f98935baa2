package com.ibm.learning.lcms.metadata.servlet;

import com.ibm.learning.lcms.metadata.service.MetadataRestAction;
import com.ibm.learning.lcms.metadata.service.MetadataRestService;
import com.ibm.workplace.elearn.model.MetaDataBean;

import javax.servlet.http.HttpServletRequest;

/**
 * The metadata REST servlet "action" parses the incoming HTTP Servlet request URI.
 * 
 * 
 */
final class MetadataRestServletAction implements MetadataRestAction {
	private static final String URI_SEPARATOR = "/";
	private static final String URI_IDENTIFIER_HTML_TYPE = "html";
	private static final String URI_IDENTIFIER_XML_TYPE = "xml";
	private static final String URI_IDENTIFIER_DEBUG = "debug";

	protected static final int CONTENT_TYPE_HTML = 1;
	protected static final int CONTENT_TYPE_XML = 2;

	/**
	 * These defaults are kept whole when the token is not found in the request URI.
	 */
	private String _metadataRestServletUri = null;
	private String _baseServletUri;
	private String _metadataResourceUri = "all";
	private String _method = "GET";
	private int _contentType = CONTENT_TYPE_HTML;
	private boolean _debug = false;

	/**
	 * The constructor method for the <code>MetadataRestServletAction</code>.
	 * 
	 * @param request the HTTP servlet request.
	 * @param servletUriToken the servlet URI token used to anchor the metadata string.
	 */
	protected MetadataRestServletAction(final HttpServletRequest request, final String servletUriToken) {
		_metadataRestServletUri = request.getRequestURI();
		// The token must occur after position 0; if it is absent (-1) or at the start,
		// _baseServletUri stays null.
		int contextIndex = _metadataRestServletUri.indexOf(servletUriToken);
		if (contextIndex > 0) {
			// Example: URI "/ctx/meta/xml/debug/123" with token "meta" gives base "/ctx/meta" and
			// then "/ctx/meta/".
			_baseServletUri = _metadataRestServletUri.substring(0, contextIndex + servletUriToken.length());
			if (!_baseServletUri.endsWith(URI_SEPARATOR))
				_baseServletUri = new StringBuffer().append(_baseServletUri).append(URI_SEPARATOR).toString();
			// Example: the resource part becomes "xml/debug/123".
			if (_metadataRestServletUri.length() > _baseServletUri.length()) {
				_metadataResourceUri = _metadataRestServletUri.substring(_baseServletUri.length());
				// The format token must come before "debug"; "debug/xml/..." sets debug and leaves
				// "xml/..." in the resource. The example ends with resource "123" and base
				// "/ctx/meta/xml/debug/".
				if (processUriToken(URI_IDENTIFIER_XML_TYPE))
					_contentType = CONTENT_TYPE_XML;
				else if (processUriToken(URI_IDENTIFIER_HTML_TYPE))
					_contentType = CONTENT_TYPE_HTML;
				_debug = processUriToken(URI_IDENTIFIER_DEBUG);
			}
			String method = request.getMethod();
			if (method != null && method.length() > 0)
				_method = method.toUpperCase();
			// Each invalid part falls back on its own; a resource/method pair that does not
			// conform resets both.
			if (MetadataRestService.validateResourceUri(_metadataResourceUri) == false)
				_metadataResourceUri = "all";
			if (MetadataRestService.validateMethod(_method) == false)
				_method = "GET";
			if (MetadataRestService.validateConformance(_metadataResourceUri, _method) == false) {
				_metadataResourceUri = "all";
				_method = "GET";
			}
		}
		return;
	}

	/**
	 * Get the debugging information for this action.
	 * 
	 * @return the debugging information for this action is returned.
	 */
	public String getDebugInformation() {
		String debugInformation = "Metadata REST Servlet URI: " + _metadataRestServletUri + " ... ";
		debugInformation = debugInformation + "Base Servlet URI: " + _baseServletUri + " ... ";
		debugInformation = debugInformation + "Response Content Type: " + _contentType;
		return debugInformation;
	}

	/**
	 * Get the metadata resource URI.
	 * 
	 * @return the metadata resource URI is returned.
	 */
	public String getMetadataResourceUri() {
		return _metadataResourceUri;
	}

	/**
	 * Get the resource URI for the current metadata.
	 * 
	 * @param object the metadata "object".
	 * @return the resource URI for the current metadata is returned.
	 */
	public String getMetadataResourceUri(MetaDataBean object) {
		// The base keeps any format and debug tokens already taken, so generated links repeat that
		// prefix.
		return new StringBuffer().append(_baseServletUri).append(object.getOid()).toString();
	}

	/**
	 * Get the HTTP request method for this servlet request.
	 * 
	 * @return the HTTP request method for this servlet request is returned.
	 */
	public String getMethod() {
		return _method;
	}

	/**
	 * Get the flag that indicates if debugging should be output for this action.
	 * 
	 * @return the flag that indicates if debugging should be output for this action is returned.
	 */
	public boolean getOutputDebugInformation() {
		return _debug;
	}

	/**
	 * Get the response content type for this servlet action.
	 * 
	 * @return the response content type for this servlet actions is returned.
	 */
	protected int getResponseContentType() {
		return _contentType;
	}

	/**
	 * Process the URI token.
	 * 
	 * @param uriToken the URI token to be processed.
	 * @return a flag that indicates if the URI token is processed is returned.
	 */
	private boolean processUriToken(final String uriToken) {
		// Matching is by prefix only, so "xmlfoo" is taken as "xml" and leaves "foo".
		boolean processed = _metadataResourceUri.startsWith(uriToken);
		if (processed) {
			_metadataResourceUri = _metadataResourceUri.substring(uriToken.length());
			// A lone trailing separator, as in "xml/", gives "all"; a bare "xml" leaves an empty
			// resource.
			if (_metadataResourceUri.startsWith(URI_SEPARATOR)) {
				if (_metadataResourceUri.length() > URI_SEPARATOR.length())
					_metadataResourceUri = _metadataResourceUri.substring(URI_SEPARATOR.length());
				else
					_metadataResourceUri = "all";
			}
			// The token is appended to the base so the base and resource together still rebuild
			// the request URI.
			_baseServletUri = new StringBuffer().append(_baseServletUri).append(uriToken).append(URI_SEPARATOR).toString();
		}
		return processed;
	}
}
