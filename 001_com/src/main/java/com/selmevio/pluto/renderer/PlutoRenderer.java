package com.selmevio.pluto.renderer;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.http.HttpSession;

/**
 * This class provides static render functions for rendering
 * a page into different places.
 */
public class PlutoRenderer
{
	//
	// Member Variables
	//

	// the implementation of the renderer - this is volatile since we will
	// read it in code that is protected against concurrency - the double
	// lock pattern - so it must be made volatile to ensure that it can safely
	// be shared between threads.
	private volatile static IRenderer s_service = null;
	
	// a private mutex used to serialize access to setting up the service
	// and instance.
	private final static Object s_mutex = new Object();
	
	
	/**
	 * Get preferred buffer size for rendering results.
	 */
	public static int getBufferSize()
	{
		// Every static method looks the service up on each call, so a service set later is used by
		// the next call.
		return getService().getBufferSize();
	}

	//
	// Constructor
	//

	/**
	 * The constructor is private as a hint that this class
	 * should not be instantiated.
	 */
	private PlutoRenderer()
	{
	}

	//
	// Public Methods
	//

	/**
	 * Set the IRenderer implementation to use as the service.
	 * 
	 * @param p_renderer is the IRenderer implementation to use.
	 */
	public static void setService(IRenderer p_renderer)
	{
		// The write is unsynchronized, and visibility comes from the volatile field. Calls that
		// already read the old service finish with it, while later calls use the new one. Passing
		// null makes the next getService create a default PlutoRenderService.
		s_service = p_renderer;
	}
	
	/**
	 * Get the IRenderer implementation being used as the service,
	 * creating the default one if none has been set.
	 * 
	 * @return the IRenderer implementation.
	 */
	public static IRenderer getService()
	{
		// This is a fast check that skips a synchronized block
		// if the service already exists.
		if (s_service == null)
		{
			// acquire a lock on the mutex
			synchronized (s_mutex)
			{
				// sanity check that our lock is valid
				if (s_service == null)
				{
					// create the instance
					s_service = new PlutoRenderService();
				}
			}
		}
		// The null check inside the lock stops a thread that waited on s_mutex from creating a
		// second PlutoRenderService after another thread already made one.
		return s_service;
	}

	/**
	 * Render the given dynamic page into a String using the context given.
	 * The context will contain the item being rendered etc.
	 * 
	 * @param p_context is the render context controlling the request.
	 */
	public static String render(RenderContext p_context)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		return getService().render(p_context);
	}

	/**
	 * Render the given dynamic page into the given writer using the context given.
	 * The context will contain the item being rendered etc.
	 * 
	 * @param p_context is the render context controlling the request.
	 * @param p_writer is the writer used to write the presentation to.
	 */
	public static void render(RenderContext p_context, Writer p_writer)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		getService().render(p_context, p_writer);
	}

	/**
	 * Render the given dynamic page into the writer associated with the context.
	 * The context will contain the item being rendered etc.
	 * 
	 * @param p_context is the render context controlling the request.
	 */
	public static void fastRender(RenderContext p_context)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		getService().fastRender(p_context);
	}
	
	/**
	 * Render a component into the given writer.
	 * 
	 * @param p_writer is the writer to render to.
	 * @param p_renderContext is the current rendering context.
	 * @param p_cmpnt is the component to render.
	 * @return true if anything was rendered.
	 */
	public static boolean renderCmpnt(Writer p_writer, RenderContext p_renderContext, Cmpnt p_cmpnt)
		throws AuthorisationException, RepositoryException, IOException, RenderException, ItemNotFoundException
	{
		return getService().renderCmpnt(p_writer, p_renderContext, p_cmpnt);
	}
	
	/**
	 * Returns a boolean indicating whether we rendering some context or not.
	 * 
	 * @return boolean indicating if we are rendering or not
	 */
	public static boolean isRendering() {
		return getService().isRendering();
	}

	/**
	 * Indicate that we are starting to render a context
	 * 
	 * @param isRootRender <tt>true</tt> if this is the root rendering, <tt>false</tt>
	 * 			otherwise
	 */
	public static void pushRenderingFlag(boolean isRootRender) {
		// The push and its matching pop each look the service up again, so both must reach a
		// service that keeps the same stack for it to stay balanced.
		getService().pushRenderingFlag(isRootRender);
	}

	/**
	 * Indicate that we are ending rendering a context
	 */
	public static void popRenderingFlag() {
		getService().popRenderingFlag();
	}
	
	/**
	 * Reset all the "group" keys associated to a Session, so that no values
	 * (start, maxentries, startoverride) is being considered when rendering in 
	 * preview or preview in context
	 * @param p_session
	 */
	public static void cleanSessionForPreview(HttpSession p_session)
	{
		// The default service treats a null session as a no-op.
		getService().cleanSessionForPreview(p_session);
	}
}
