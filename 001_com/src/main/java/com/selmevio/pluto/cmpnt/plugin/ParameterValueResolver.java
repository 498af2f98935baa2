/*
 * Describes one parameter value: a raw form for display and logging, a form resolved against a
 * render context, and a copy operation.
 */
package com.selmevio.pluto.cmpnt.plugin;

import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.io.Serializable;

public interface ParameterValueResolver extends Serializable, Cloneable
{

    public String getValue();

    /**
     * Implementations may fail for rendering, access, lookup or repository reasons.
     */
    public String getResolvedValue(RenderContext rc) throws RenderException,
            AuthorisationException, ItemNotFoundException, RepositoryException;

    public ParameterValueResolver clone();

}
