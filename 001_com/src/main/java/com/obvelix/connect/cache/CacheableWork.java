package com.obvelix.connect.cache;

import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.io.IOException;

/**
 * Interface for defining cacheable work - i.e. construction of objects that can
 * then be cached.
 * This is simple implementation of the 'Command' pattern where work is defined
 * in one place (the concrete subclass), instantiated and then executed in
 * another place.
 */
public interface CacheableWork
{
    /**
     * Constructs a cacheable object using the provided key. Abstract method
     * which must be provided by subclasses to return appropriately configured
     * objects.
     *
     * @param key The construction key
     * @return Cacheable object which has been constructed.
     * @throws com.selmevio.pluto.security.AuthorisationException
     *          if there is an authorisation problem.
     * @throws com.ibm.workplace.wcm.services.repository.RepositoryException
     *          If anything goes wrong with the repository.
     * @throws com.ibm.workplace.wcm.services.content.ItemNotFoundException
     * @throws RenderException
     * @throws IOException
     */
    public Cacheable constructCacheable(final Object key) throws AuthorisationException, RepositoryException, ItemNotFoundException, IOException, RenderException;
}
