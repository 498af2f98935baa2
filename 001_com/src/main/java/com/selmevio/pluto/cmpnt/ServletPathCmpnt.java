/*
 * Renders the web application's servlet path as text, wrapped in optional start and end tags.
 * Requests from a JSR content viewer portlet get only the web app URL prefix, and all others get
 * the complete servlet path. checkNull reports the component as empty when neither tag is set.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.app.ui.portlet.PortletContextUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * A component that generates the servlet path name.
 *
 */
public class ServletPathCmpnt extends Cmpnt implements WrappableCmpnt
{
    private String m_start = null;
    private String m_end = null;

    /**
    * Create a new ServletPathCmpnt.
    *
    */
    public ServletPathCmpnt()
    {
    }

    /**
     * Takes the persistence argument and hands it to Cmpnt, without the setup of the public
     * constructor.
     */
    private ServletPathCmpnt(PersistencyConstructorArgument pca)
    {
        super(pca);
    }

    public Cmpnt[] resolve(RenderContext context) throws AuthorisationException, RepositoryException, RenderException
    {
		// The portlet check reads the HTTP request from the render context's servlet context, so
		// both must be present when resolving.
		if (PortletContextUtils.isJSRContentViewerPortlet(context.getServletContext().getHttpServletRequest()))
        {	
	    	// The start and end tags wrap the single text component, and either may be null.
	    	return CmpntUtils.appendTags(
	    			new Cmpnt[]{new TextCmpnt(context.getWebAppUrl().getPrefix())},
	    			getStartTag(),
	    			getEndTag());
        } 
       	else {
       		return CmpntUtils.appendTags(
    			new Cmpnt[]{new TextCmpnt(context.getWebAppUrl().getCompleteServletPath())},
    			getStartTag(),
    			getEndTag());
        }
    }

    //	---------------------------------------------------------------
    //	GETTERS & SETTERS
    //	---------------------------------------------------------------
    public String getStartTag()
    {
        return m_start;
    }

    public String getEndTag()
    {
        return m_end;
    }

    public void setStartTag(String tag)
    {
        m_start = tag;
    }

    public void setEndTag(String tag)
    {
        m_end = tag;
    }

    /**
     * Only the two tags matter, because the rendered path comes from the render context and not
     * from this component.
     */
    public boolean checkNull()
    {
        return (
            (m_start == null || m_start.length() == 0) &&
            (m_end == null || m_end.length() == 0));
    }
}
