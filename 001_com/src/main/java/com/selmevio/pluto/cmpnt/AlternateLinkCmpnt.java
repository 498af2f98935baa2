/*
 * Builds a link URL for the item being rendered and returns it as a single text component. The URL
 * starts with the web app's complete servlet path. If a path has been set, it follows, wrapped in
 * single slashes. Then comes an `id` query parameter holding the rendered item's identity ID.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AlternateLinkCmpnt extends Cmpnt
{
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor, for persistency
	 */
	private AlternateLinkCmpnt(PersistencyConstructorArgument o)
	{
		super(o);
	}

	/**
	 * Construct an AlternateLinkCmpnt without a path.
	 */
	public AlternateLinkCmpnt()
	{
	}
	
	public String getPath()
	{
	    return m_path;
	} 
	
	public void setPath(String sPath)
	{
	    m_path = sPath;
	}
	/**
	 * @see com.selmevio.pluto.cmpnt.Cmpnt#checkNull()
	 */
	@Override
	public boolean checkNull()
	{
		// A path counts as unset when it is null or empty, and `resolve` relies on this check
		// before calling `charAt(0)`, which would throw on an empty string.
		return ((null == m_path) || (0 == m_path.length()));
	}

	/**
	 * @see com.selmevio.pluto.cmpnt.Cmpnt#resolve(com.selmevio.pluto.renderer.RenderContext)
	 */
	@Override
	public Cmpnt[] resolve(RenderContext context) throws AuthorisationException,
			RepositoryException, RenderException
	{
		boolean loggable = s_log.isLoggable(Level.FINER);
		if(loggable)
			s_log.entering("AlternateLinkCmpnt", "resolve", context);
		TemplatedControllable controllable = context.getRenderedItem();
		StringBuilder buffer = new StringBuilder(64);
		IdentityControl id = controllable.getControl(IdentityControl.class);
		   
	        s_log.finer("The content id  is " + ((id != null)  ? id.getID() : null));
		
                
	
		  buffer.append(context.getWebAppUrl().getCompleteServletPath());
	
		if (!checkNull())
		{
			// Slashes are added only where missing: a path of "docs" yields
			// "<servlet>/docs/?id=…", while "/docs/" is appended unchanged.
			if(m_path.charAt(0) != '/')
			buffer.append('/');
			s_log.finer("The m_path is " + m_path);
			buffer.append(m_path);	
			if(!m_path.endsWith("/"))
			buffer.append('/');
		}
		buffer.append('?');
		buffer.append("id");
		buffer.append('=');
		// When the item has no identity control, the URL still ends in "?id=" with an empty value.
		buffer.append((id != null) ? id.getID() : "");
		String path = buffer.toString();
		if(loggable)
			s_log.exiting("AlternateLinkCmpnt", "resolve", path);

		return new Cmpnt[] { new TextCmpnt<String>(path) };
	}	private String m_path = null;

	private static Logger s_log = WCMLogger.getLogger(AlternateLinkCmpnt.class);
	
	
}
