package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

/**
 * Turns components into their rendered form within the context returned by getContext.
 * Implementations may throw repository, authorisation, render or item-not-found errors from either
 * resolve method.
 */
public interface Resolver {
	/**
	 * Resolves the given component into an array of resolved components.
	 * <p>
	 * For example, converts the component <i>$local.name</i> into the 
	 * component <i>John</i>.
	 * @param cmpnt cmpnt to resolve
	 * @return array of resolved components
	 */
	public Cmpnt[] resolveCmpnt(Cmpnt cmpnt) throws RepositoryException, AuthorisationException, RenderException, ItemNotFoundException;
	
	/**
	 * Resolves the given component into a single string.
	 * @param cmpnt cmpnt to resolve
	 * @return component as string
	 */
	public String resolveCmpntAsString(Cmpnt cmpnt) throws RepositoryException, AuthorisationException, RenderException, ItemNotFoundException;
	
	/**
	 * Returns the current rendering context.
	 * @return context
	 */
	public RenderContext getContext();
}
