/*
 * A rendering component that outputs, as text, the path of the current servlet request without any
 * prefix. It reads the path from the render context's web app URL each time it resolves, and keeps
 * no state of its own.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * Renders the path used to make a servlet request (without any prefix)
 */
public class NoPrefixServletPathCmpnt extends Cmpnt
{
	private static final long serialVersionUID = 1L;

	/**
     * Default constructor
     */
    public NoPrefixServletPathCmpnt()
    {
    }

    /**
     * Persistency constructor
     */
    private NoPrefixServletPathCmpnt(PersistencyConstructorArgument args)
    {
    	super(args);
    }

    /**
     * {@inheritDoc}
     */
    public Cmpnt[] resolve(RenderContext p_rc)
        throws AuthorisationException, RepositoryException, RenderException
    {
        // Each call returns a new one-element array that wraps the path in a TextCmpnt.
        return new Cmpnt[]{new TextCmpnt<>(
        		p_rc.getWebAppUrl().getNoPrefixCompleteServletPath())};
    }

    /**
     * {@inheritDoc}
     */
    public boolean checkNull()
    {
        return false;
    }
}
