/*
 * Renders the web application's base path, read from the render context, as one text component,
 * optionally wrapped in start and end tags. The component keeps only those two tags as state, and
 * checkNull reports true when both of them are null or empty.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * This component returns the base path of the web application.
 */

public class BasePathCmpnt extends Cmpnt implements WrappableCmpnt
{
    private static final long serialVersionUID = 1L;

    private String              m_start = null;
    private String              m_end = null;

    public BasePathCmpnt()
    {
        super();
    }

    private BasePathCmpnt(PersistencyConstructorArgument id)
    {
        super(id);
    }

    public Cmpnt[] resolve( RenderContext cx )
        throws AuthorisationException, RepositoryException, RenderException
    {
        // The base is read from the context on every resolve and is never stored, so it always
        // reflects the context passed in.
        String basePath = cx.getWebAppUrl().getBase();
        Cmpnt result[] = new Cmpnt[1]; 
        result[0] = new TextCmpnt( basePath );

        // The text is passed with the start and end tags to CmpntUtils.appendTags, and the array
        // it returns is the result.
        return CmpntUtils.appendTags( result, getStartTag(), getEndTag() );
    }

    public String getStartTag()
    {
        return m_start;
    }

    public String getEndTag()
    {
        return m_end;
    }

    public void setStartTag( String tag )
    {
        m_start = tag;
    }

    public void setEndTag( String tag )
    {
        m_end = tag;
    }

    public boolean checkNull()
    {
        // An empty start tag and an empty end tag count the same as unset ones.
        boolean ret = ((m_start == null || m_start.length() == 0) &&
                        (m_end == null || m_end.length() == 0));
        return ret;
    }
}
