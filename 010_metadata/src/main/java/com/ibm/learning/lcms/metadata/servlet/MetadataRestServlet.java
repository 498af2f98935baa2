package com.ibm.learning.lcms.metadata.servlet;

import com.ibm.learning.delivery.utility.XmlUtil;
import com.ibm.learning.lcms.metadata.service.MetadataRestService;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;

/**
 * The metadata REST servlet passes each request to the underlying {@linkplain MetadataRestService}, which returns an XML
 * {@link Document}, and writes that document to the response when the XML content type is requested.
 */
public final class MetadataRestServlet extends HttpServlet {
	private static final long serialVersionUID = -3674932191673010329L;
	private static final String SERVLET_URI_TOKEN_PARAMETER = "servlet-uri-token";
	private static final String RESPONSE_CONTENT_TYPE_HTML = "text/html; charset=UTF-8";
	private static final String RESPONSE_CONTENT_TYPE_XML = "text/xml; charset=UTF-8";
	/**
	 * Shared by all requests; stays null until init runs, and also when the init parameter is not
	 * configured.
	 */
	private String _servletUriToken = null;

	/**
	 * Constructor method.
	 * 
	 */
	public MetadataRestServlet() {
		return;
	}

	/**
	 * The "init" lifecycle method for this servlet. The "init" lifecycle method is called when this servlet is installed.
	 * 
	 * @return No value is returned.
	 * @param servletConfig is the <code>ServletConfig</code> object.
	 * @throws ServletException if the servlet's lifecycle method call failed.
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
		_servletUriToken = servletConfig.getInitParameter(SERVLET_URI_TOKEN_PARAMETER);
		return;
	}

	/**
	 * The "service" lifecycle method for this servlet. The "service" lifecycle method is called when this servlet is invoked.
	 * 
	 * @return No value is returned.
	 * @param servletRequest is the <code>HttpServletRequest</code> object.
	 * @param servletResponse is the <code>HttpServletResponse</code> object.
	 * @exception ServletException if the servlet's lifecycle method call failed.
	 * @exception IOException if an I/O error has occurred.
	 */
	protected void service(HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws ServletException,
			IOException {
		// A new action is built per request, so parsed URI state never crosses requests; the
		// servlet itself holds only the token.
		final MetadataRestServletAction action = new MetadataRestServletAction(servletRequest, _servletUriToken);
		final Document resultDocument = MetadataRestService.handleAction(action);
		writeResponse(servletResponse, resultDocument, action);
		return;
	}

	/**
	 * Write the metadata "response document".
	 * 
	 * @return No value is returned.
	 * @param servletResponse is the <code>HttpServletResponse</code> object.
	 * @param resultDocument is the XML formatted result of the "service" call.
	 * @param action is the metadata action
	 * @exception IOException if an I/O error has occurred.
	 * @exception ServletException if an error has occurred in the "response" output.
	 */
	private void writeResponse(HttpServletResponse servletResponse, Document resultDocument, MetadataRestServletAction action)
			throws IOException, ServletException {
		// Any value other than the XML constant falls back to the HTML content type.
		int contentType = action.getResponseContentType();
		if (contentType == MetadataRestServletAction.CONTENT_TYPE_XML)
			servletResponse.setContentType(RESPONSE_CONTENT_TYPE_XML);
		else
			servletResponse.setContentType(RESPONSE_CONTENT_TYPE_HTML);
		// The content type is set before getWriter so its UTF-8 charset applies to the writer's
		// encoding.
		final PrintWriter writer = servletResponse.getWriter();
		try {
			// Only the XML type writes a body; an HTML response is sent with headers and an empty
			// body.
			if (contentType == MetadataRestServletAction.CONTENT_TYPE_XML) {
				try {
					XmlUtil.writeDocument(resultDocument, writer, true);
				} catch (TransformerConfigurationException exception) {
					// Transformer failures are wrapped so they surface through the
					// ServletException the service method declares.
					throw new ServletException(exception);
				} catch (TransformerException exception) {
					throw new ServletException(exception);
				}
			}
		} finally {
			// The writer is closed even when the transform fails part way.
			writer.close();
		}
		return;
	}
}
