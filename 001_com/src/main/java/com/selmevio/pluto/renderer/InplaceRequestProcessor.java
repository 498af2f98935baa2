package com.selmevio.pluto.renderer;

import com.ibm.workplace.wcm.dispatcher.Handler;
import com.obvelix.connect.data.TextMime;

/**
 * The InplaceRequestProcessor defines the behaviour of the various RequestProcessors. These process HTTP requests and return HTML
 * using a special HTTP servlet.
 */
public interface InplaceRequestProcessor extends Handler<RenderContext, TextMime> {
	
	  // mime type values
	  public static final String TEXT = "text";
	  /**
	   * TEXT is only the top-level media type; TEXT_HTML is the full MIME type string.
	   */
	  public static final String TEXT_HTML = "text/html";

	/**
	 * Returns true if the handler is configued to handle the given type of object.
	 * @param rc
	 * @return true if the given context can be handled
	 */
	public boolean canHandle(RenderContext rc);

	/**
	 * Contruct an instance for processing a single item
	 * @param rc
	 * @return the new instance
	 */
	public InplaceRequestProcessor construct(RenderContext rc);	  


}
