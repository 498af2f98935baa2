package com.ibm.workplace.wcm.services.pzn;

import com.selmevio.pluto.control.Controllable;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * The helper class simply provides a place to check if a JCR node exists in the
 * internal WCM cache, and if it is not present, transform the node and plop it
 * in there.
 */

public class WCMHelperImpl implements WCMHelper
{

    private static Logger s_log = WCMLogger
            .getLogger(WCMHelperImpl.class);

    /**
     * constructor to ensure creation is internal to the package
     */
    WCMHelperImpl()
    {
        super();
    }

    /**
     * Determines whether the cache entry for the specified content item is in
     * the cache
     * 
     * @param uuid The id of the document in the data layer
     * @return true if the item is in the cache
     */
    public boolean existsInInternalCache(String uuid)
    {
        // The service registered under ContentService must implement InternalContentService;
        // otherwise the cast throws ClassCastException.
        return ((InternalContentService) WCMServiceManager
                .getService(ContentService.class))
                .existsInCache(uuid);
    }

    /**
     * Checks whether a transformed content item exists in the internal cache,
     * if the node is not in the cache, transform it and push to the cache.
     * 
     * @param node
     * @return boolean
     */
    public boolean checkInternalCache(Node node)
    {
        boolean inserted = false;

        String uuid = null;
        try
        {
            uuid = node.getUUID();
        }
        catch (RepositoryException e)
        {
            // log error and return not inserted
            if (s_log.isLoggable(Level.FINE))
            {
                s_log
                        .log(
                                Level.FINE,
                                "Unable to retrieve id of node; unable to get node from cache.");
            }
            // Without a uuid there is no cache lookup, so the method reports "not inserted".
            return false;
        }

        if (!(existsInInternalCache(uuid)))
        {
            Object transformedObject = DataLayerManager
                    .getTransformerUtils().transformNode(node, true);
            if (transformedObject instanceof Controllable)
            {
                ((InternalContentService) WCMServiceManager
                        .getService(ContentService.class))
                        .putInCache((Controllable) transformedObject,
                                uuid, false);
            }
            // True whenever the node was missing from the cache, even when the transformed object
            // is not Controllable and nothing was put in the cache.
            inserted = true;
        }
        return inserted;
    }
}
