package com.selmevio.pluto.renderer;

import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.StreamedTextMime;
import com.obvelix.connect.data.TextMime;

import java.io.IOException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Builds the TextMime for a page request. Rendering happens first because the etag and cache data
 * read the response hash keys that rendering adds.
 */
public class PageRequestProcessor implements RequestProcessor

{
	private static Logger s_log = WCMLogger.getLogger(PageRequestProcessor.class);

	/**
	 * Set on each processRequest call; false until the first one.
	 */
	private boolean m_processConnectTags = false;

	//
	// Member Variables
	//

	private RendererModule m_renderer = null;

	private static final String CONTENT_TYPE_SUBTYPE = "subtype";
	private static final String CONTENT_LAST_MODIFIED = "returnLastModified";

	//
	// Constructor
	//

	/**
	 * Constructor 
	 * 
	 * @param p_renderer is the RenderModule being used to handle the request.
	 *  
	 */
	public PageRequestProcessor(RendererModule p_renderer)
	{		
		m_renderer = p_renderer;
	}

	//
	// Public Methods
	//

	/**
	 * Implements a request processor - this handles standard page requests.
	 */
	public TextMime processRequest(RenderContext p_renderContext)
		throws AuthorisationException,
			   RepositoryException,
			   ItemNotFoundException,
			   IOException,
			   RenderException
	{
		// get the servlet context and extract the request URL.
		ServletContext servletContext = p_renderContext.getServletContext();

		// Set the content as a streamed text mime now.
		String encoding = m_renderer.getEncoding();
		TextMime content = new StreamedTextMime(p_renderContext, encoding);
		((StreamedTextMime)content).render();
		// Print some debugging information.
		if (s_log.isLoggable(Level.FINER))
		{
			s_log.finer("processRequest(): Rendering streamed mime: " + encoding + " size = " + ((StreamedTextMime)content).size());
		}

		// set the correct mime type
		String subtype = p_renderContext.getParameter(CONTENT_TYPE_SUBTYPE, null);
		// A "subtype" parameter of "xml" gives "text/xml". Without it the type is "text/html".
		if (subtype != null)
			content.setMimeType("text/" + subtype);
		else
			content.setMimeType("text/html");

				
		content.setEncoding(encoding);
		
		content.setURL(servletContext.getRequestURL().toString());

		// Only the exact value "NONE" disables caching, and a missing parameter defaults to
		// "SOME". An expiry of Date(0), the epoch, makes the content already expired, and no etag
		// is set.
		if (p_renderContext.getParameter("CACHE", "SOME").equals("NONE"))
		{
			// Set the content cache data.
			//Don´t cache the content
			content.getCacheData().setExpiryDate(new Date(0));
			//Do not use etags if we have no caching
		}
		else
		{
			// The etag is the hash code of the keys collected while rendering above.
			content.setEtag(p_renderContext.getResponseHashKeys().hashCode());
			content.getCacheData().setExpiryDate(m_renderer.getProcessingCacheExpiry());

			//Add the response HashKeys to the cache data for dependent requests
			content.getCacheData().setResponseHashKeys(p_renderContext.getResponseHashKeys());
		}

		// store whether the renderer requires connect processing.
		m_processConnectTags = p_renderContext.getPresentationTemplate().requiresConnectProcessing();
		
		// return the content
		return content;		
	}

	/**
	 * @see RequestProcessor#processConnectTags()
	 */
	public boolean processConnectTags()
	{
		return m_processConnectTags;
	}
}
