package com.selmevio.pluto.renderer;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.factory.Computables;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.concurrent.ConcurrencyService;
import com.ibm.workplace.wcm.services.config.WCMConfigService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.query.ItemPath;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.Callable;
import com.ibm.workplace.wcm.util.LocalDataManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

/**
 * Default IRenderer, created by PlutoRenderer. It renders a presentation template by resolving its
 * design component and writing the text of each resolved text component.
 */
public class PlutoRenderService implements IRenderer
{
	/** Logger used for this class */
	private final static Logger s_log = WCMLogger.getLogger(PlutoRenderer.class);

	/**
	 * The logger and class name are those of PlutoRenderer, so entries from this service appear
	 * under that class.
	 */
	private final static String CLASS_NAME = PlutoRenderer.class.getName();

	/**
	 * Flag used to enable to recursive rendering
	 */
	private final static String WCM_RENDERING_KEY = "WCM_RENDERING_REQUEST";
	
	/**
	 * The size of the buffer to use for rendering. Not final as needs
	 * to be initialized
	 */
	private static int s_bufferSize = 0;

	/**
	 * The constructor is protected as a hint that this class should not be instantiated.
	 */
	protected PlutoRenderService() {
		// initialize the size of the rendering buffer.
		String property = null;
    	// The buffer size is static but set by every constructor. A missing or blank property
    	// leaves it unchanged, initially 0. A value that does not parse, or any failure getting
    	// the configuration, sets 32768 and logs a warning with the raw value (null if it was
    	// never read).
    	try
    	{
        	Map props = WCMServiceManager.getService(WCMConfigService.class).
        		getProperties();
        	if ( (props != null) && (props.containsKey("pluto.rendering.buffer.size")) ){
        		property = props.get("pluto.rendering.buffer.size").toString();
        		if ((property.trim().length() > 0))
                {
            		// Integer.parseInt does not trim, so " 512" passes the blank check but throws
            		// and falls back to 32768.
            		s_bufferSize = Integer.parseInt(property);
                }
        	}
    	}
    	catch (Throwable t)	
    	{
        	if (s_log.isLoggable(Level.FINEST)) { s_log.log(Level.FINEST, CLASS_NAME, t);}
        	s_bufferSize = 32768;
    		s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.resource.resource",
    				"SERV_ERROR_PROP_INVALID_3", new Object[]
    				{"pluto.rendering.buffer.size", property, String.valueOf(s_bufferSize)}));
    	}
	}

	/**
	 * Get preferred buffer size for rendering results.
	 */
	public int getBufferSize() {
		return s_bufferSize;
	}

	//
	// Public Methods
	//

	/**
	 * Render the given presentation template into a String using the context given.
	 * The context will contain the item being rendered etc.
	 * 
	 * @param p_context is the render context controlling the request.
	 * @return a String containing the rendered result.
	 */
	public String render(RenderContext p_context)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		// create a writer with the default buffer size
		StringWriter w = new StringWriter(s_bufferSize);
		if(s_log.isLoggable(Level.FINEST))
		{
			// A capacity of 0 is valid for StringWriter; the buffer grows as text is written.
			s_log.finest("rendering buffer capacity in characters: " + w.getBuffer().capacity());
		}
		// do the actual rendering 
		render(p_context, w);
		// convert the StringWriter contents to a String and return that.
		return w.toString();
	}

	/**
	 * Render the given presentation template into the given writer using the context given.
	 * The context will contain the item being rendered etc.
	 * 
	 * @param p_context is the render context controlling the request.
	 * @param p_writer is the writer used to write the presentation to.
	 */
	public void render(RenderContext p_context, Writer p_writer)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		// Any non-null value of WCM_Page.ResetAll clears the paging session keys before rendering.
		if (p_context.getParameter("WCM_Page.ResetAll", null) != null)
		{
			this.cleanSessionForPreview(p_context.getSession());
		}
		Style presentationTemplate = p_context.getPresentationTemplate();
		// These three keys feed the etag and cache data built in PageRequestProcessor. Here they
		// are added before rendering, while fastRender adds them after.
		p_context.addResponseHashKey(presentationTemplate.getLastModifiedDate());
		p_context.addResponseHashKey(presentationTemplate.extractReference().getID());
		p_context.addResponseHashKey(p_context.getSitePath());
		// Render the design part of the page template.
		renderCmpnt(p_writer, p_context, presentationTemplate.getDesign());
	}

	/**
	 * Render the given presentation template using the context given.
	 * The context will contain the item being rendered etc.
	 * 
	 * This renderer writes into a writer associated with the context.
	 * 
	 * @param p_context is the render context controlling the request.
	 */
	public void fastRender(RenderContext p_context)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		Style presentationTemplate = p_context.getPresentationTemplate();
		// Goes through the PlutoRenderer facade, so the registered service does the rendering,
		// which may not be this instance.
		PlutoRenderer.renderCmpnt(p_context.getFastWriter(), p_context, presentationTemplate.getDesign());
		p_context.addResponseHashKey(presentationTemplate.getLastModifiedDate());
		p_context.addResponseHashKey(presentationTemplate.extractReference().getID());
		p_context.addResponseHashKey(p_context.getSitePath());
		
	}

	/**
	 * Utility method to synchronize component resolution accross threads.
	 * The resolution is run through the WCM concurrency service using the key
	 * built by {@link #buildRenderKey(RenderContext)}.
	 * 
	 * @param p_renderContext is the current rendering context.
	 * @param p_cmpnt is the component to resolve.
	 * @return the resolved component.
	 */
	protected Cmpnt[] synchronizedResolve(Writer p_writer, final RenderContext p_renderContext, final Cmpnt p_cmpnt)
	{
		// Returns null when the concurrency service is unavailable or resolution throws. The error
		// is logged at SEVERE and not rethrown.
		String key = buildRenderKey(p_renderContext);
		Cmpnt[] resolvedCmpnt = null;
		try
		{
			ConcurrencyService concurrencyService = WCMServiceManager.getService(ConcurrencyService.class);
            Callable<Cmpnt[]> callable = new Callable<Cmpnt[]>(){
                public Cmpnt[] call() throws Exception {
            		return Cmpnt.resolveCmpnt(p_renderContext, p_cmpnt, true);
                }
            };
            // Resolution runs through the concurrency service under the key from buildRenderKey,
            // so calls that build equal keys meet there.
            resolvedCmpnt = concurrencyService.execute(key, Computables.create(callable, Cmpnt[].class, null));
		} catch (WCMServiceUnavailableException wcmSue) {
            s_log.log(Level.SEVERE, wcmSue.getMessage(), wcmSue);		
        } catch (Exception e) {
            s_log.log(Level.SEVERE, e.getMessage(), e);
		}
        return resolvedCmpnt;
	}
	
	// the key combines the access type, the item path and the request
	protected String buildRenderKey(RenderContext p_renderContext) {
		int accessType = p_renderContext.getRenderAcessContext().getAccessType();
		ItemPath item = p_renderContext.getItemPath();
		StringBuffer id = new StringBuffer();
		String request = p_renderContext.getRequest().toString();
		// There are no separators: access type 1, path "lib/area/page" and request text "{a=b}"
		// give "1lib/area/page{a=b}".
		id.append(accessType);
		id.append(item.toString());
		id.append(request);
		return id.toString();
	}
	/**
	 * Resolves the given component and writes the text of each resolved text
	 * component to the writer.
	 * 
	 * @param p_writer is the writer to render to.
	 * @param p_renderContext is the current rendering context.
	 * @param p_cmpnt is the component to render.
	 * @return true if any text was written.
	 */
	public boolean renderCmpnt(Writer p_writer, RenderContext p_renderContext, Cmpnt p_cmpnt)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		boolean success = false;
        boolean isFinestLoggable = s_log.isLoggable(Level.FINEST), isFinerLoggable = s_log.isLoggable(Level.FINER);
        if(isFinerLoggable) 
        { 
            s_log.entering(CLASS_NAME, "renderCmpnt", new Object[]{p_writer, p_renderContext, p_cmpnt});
            s_log.finer("webAppUrl prefix is: " + p_renderContext.getWebAppUrl().getPrefix());
        }
        // resolve the cmpnt reference
        Cmpnt[] resolvedCmpnt = Cmpnt.resolveCmpnt(p_renderContext, p_cmpnt, true);
        // Some debugging.
        if (isFinestLoggable)
        	s_log.finest("Rendering cmpnt : "+(null!=p_cmpnt ? p_cmpnt.getTitle() : null)+" The item path is "+p_renderContext.getItemPath()); 
		// render out the resolved cmpnt
		if (resolvedCmpnt != null)
		{
			// Only TextCmpnt instances with non-empty text reach the writer. A null result writes
			// nothing and returns false.
			for (int i = 0; (i < resolvedCmpnt.length); i++)
			{
				String text = null;
				Cmpnt cmpnt = resolvedCmpnt[i];
				if (cmpnt instanceof TextCmpnt)
				{
					text = ((TextCmpnt)cmpnt).getText();
					// render the cmpnt if present.
					if ((text != null) && (text.length() > 0))
					{
						p_writer.write(text);
						success = true;
					}
				}
				else
				{
					// An error case, this will not be rendered.
					if (s_log.isLoggable(Level.FINE))
					{
						// Non-text components are never written to the output. At FINE level they
						// are only logged as XML inside an HTML comment.
						s_log.log(Level.FINE, "Found bad component, writing xml...");
						StringWriter xmlBuf = new StringWriter(1024);
						xmlBuf.write("<!--\n");
						XMLConverter.newInstance().toXML(xmlBuf, null, cmpnt);
						xmlBuf.write("\n-->");
						s_log.log(Level.FINE, xmlBuf.toString());
						xmlBuf.flush();
						xmlBuf = null;
					}
				}
			}
		}
		// If debugging then put out some debugging.
		if(isFinerLoggable)
			s_log.exiting(CLASS_NAME, "renderCmpnt", "Success "+success);
		// return a success indicator
		return success;
	}	
	
	/**
	 * Returns a boolean indicating whether we rendering some context or not.<br>
	 * We use a stack so that we can know the depth level of the rendering
	 * 
	 * @return boolean indicating if we are rendering or not
	 */
	public boolean isRendering() {
		return LocalDataManager.peekStack(WCM_RENDERING_KEY);
	}
	
	/**
	 * Indicate that we are starting to render a context
	 * 
	 * @param isRootRender <tt>true</tt> if this is the root rendering, <tt>false</tt>
	 *              otherwise
	 */
	public void pushRenderingFlag(boolean isRootRender) {
		// Each push must be matched by popRenderingFlag, or the entry stays on the stack for later
		// isRendering checks.
		LocalDataManager.pushStack(WCM_RENDERING_KEY, isRootRender);
	}

	/**
	 * Indicate that we are ending rendering a context
	 */
	public void popRenderingFlag() {
		LocalDataManager.popStack(WCM_RENDERING_KEY);
	}
	
	/**
	 * Reset all the "group" keys associated to a Session, so that no values
	 * (start, maxentries, startoverride) is being considered when rendering in 
	 * preview or preview in context
	 * @param p_session
	 */
	public void cleanSessionForPreview(HttpSession p_session)
	{
		boolean isFinestLoggable = s_log.isLoggable(Level.FINEST);
		if(isFinestLoggable) s_log.entering(CLASS_NAME, "cleanSessionForPreview", p_session);
		// A null session does nothing.
		if(p_session != null)
		{
			// obtain the enumeration with all the variables
			Enumeration en = p_session.getAttributeNames();
			// iterate on the keys
			while(en.hasMoreElements())
			{
				// Attribute names are cast to String. Each prefix ends with a dot, so
				// "WCM_Page.menu" is removed but "WCM_Pager" is kept.
				String key = (String)en.nextElement();
				// if the serves has any of the RESET keys remove it from session
				if(key.startsWith("WCM_Page.") || key.startsWith("WCM_PageSize.") ||
				   key.startsWith("WCM_CurrentPage.") || key.startsWith("WCM_CurrentPageSize."))
				{
					p_session.removeAttribute(key);
				}
			}
		}
		if(isFinestLoggable) s_log.exiting(CLASS_NAME, "cleanSessionForPreview");
	}
	
}
