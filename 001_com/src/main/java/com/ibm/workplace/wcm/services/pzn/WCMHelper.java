package com.ibm.workplace.wcm.services.pzn;

import javax.jcr.Node;

/**
 * Helper object to ensure the the internal WCM cache is kept in synch with the
 * requests from PZN
 */
public interface WCMHelper
{

    /**
     * Determines whether the cache entry for the specified content item is in
     * the cache
     * 
     * @param uuid The id of the document in the data layer
     * @return true if the item is in the cache
     */
    public abstract boolean existsInInternalCache(String uuid);

    /**
     * Checks whether a transformed content item exists in the internal cache,
     * if the node is not in the cache, transform it and push to the cache
     * 
     * @param node
     * @return boolean
     */
    public abstract boolean checkInternalCache(Node node);

}
