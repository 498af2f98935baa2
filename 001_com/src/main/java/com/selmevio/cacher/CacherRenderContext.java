/*
 * Render context for cacher runs that carries the site name and a collection that maps prerendered
 * resource ids to file names. Each constructor passes false as the base constructor's fourth
 * argument and stores both fields before calling generateContext. Resources are recorded through
 * addPreRenderedResource, with or without a file name.
 */
package com.selmevio.cacher;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.security.UserRetrievalException;
import com.selmevio.util.WebAppUrl;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;

import java.util.logging.Logger;

import javax.jcr.Workspace;

public class CacherRenderContext extends RenderContext
{
	/** PreRendered Resources*/
	private PrerenderResourceIdsCollection m_preRenderedResources;

	/** SiteName for which context is being generated*/
	private String m_siteName;
	
	private static Logger s_log = WCMLogger.getLogger(CacherRenderContext.class);
	
	public CacherRenderContext(ServletContext servletContext, WebAppUrl webAppUrl, AccessContext accessContext, PrerenderResourceIdsCollection preRenderedResources, String siteName) throws AuthorisationException, RepositoryException, ItemNotFoundException, RenderException, UserRetrievalException
	{
		super(servletContext, webAppUrl, accessContext, false);
		// The caller's collection is kept by reference, so resources added here also appear in
		// that collection.
		m_preRenderedResources = preRenderedResources;
		m_siteName = siteName;
		super.generateContext();
	}
	
	public CacherRenderContext(ServletContext servletContext, WebAppUrl webAppUrl, AccessContext accessContext, String siteName) throws AuthorisationException, RepositoryException, ItemNotFoundException, RenderException, UserRetrievalException
	{
		super(servletContext, webAppUrl, accessContext, false);
		// Without a supplied collection, the context starts with an empty one of its own.
		m_preRenderedResources = new PrerenderResourceIdsCollection();
		m_siteName = siteName;
		super.generateContext();
	}
	
	public PrerenderResourceIdsCollection getPreRenderedResources()
	{
		return m_preRenderedResources;
	}
	
	public void addPreRenderedResource(String id, String fileName)
	{
		m_preRenderedResources.put(id, fileName);
	}
	
	public void addPreRenderedResource(String id)
	{
		// Records the id with a null file name, marking it as prerendered without an associated
		// file.
		m_preRenderedResources.put(id, (String)null);
	}

	public String getSiteName()
	{
		return m_siteName;
	}
	
	@Override
	public Workspace getWorkspace(boolean system)
	{
		return super.getWorkspace(system);
	}
	
	@Override
	public String getWorkspaceName(boolean system)
	{
		return super.getWorkspaceName(system);
	}
}
