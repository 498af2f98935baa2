package com.selmevio.pluto.renderer;

import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.data.TextMime;

import java.io.IOException;

/**
 * This interface is implemented by all request processors - typically implementations
 * will need to access the render context. Request processors implement the logic that
 * handle particular requests. The PageRequestProcessor
 * resolves requests to render a page and so on.
 * 
 */
public interface RequestProcessor
{
	/**
	 * This processes a request and either sets the appropriate parameter in the render
	 * context or returns a TextMime with the rendered content.
	 * 
	 * @param p_renderContext is the render context to process the request for.
	 * @return a TextMime with the rendered content (or null).
	 *  
	 * @throws AuthorisationException if access cannot be authorised.
	 * @throws RepositoryException if there is a problem with the repository.
	 * @throws ItemNotFoundException if the specified item cannot be found.
	 * @throws IOException if there is a problem with the I/O streams.
	 * @throws RenderException if there is a problem with the rendering code.
	 */
	public TextMime processRequest(RenderContext p_renderContext)
		throws AuthorisationException,
			   RepositoryException,
 			    ItemNotFoundException,
			   IOException,
			   RenderException;

    /**
     * This method tells the renderer framework whether or not this request
     * requires connect processing.
     */
	public boolean processConnectTags();
}
