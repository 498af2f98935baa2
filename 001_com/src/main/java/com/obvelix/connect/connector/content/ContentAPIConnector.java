/*
 * Exposes content-item retrieval on top of the generic connector. Each public call takes a
 * connection from the inherited getConnection, casts it to ContentAPIConnection and forwards the
 * request. Connection failures are rewrapped in a new ConnectorException. All instances share one
 * static ContentAPIConnectionManager, so their pools are shared. The caching hooks and both Poc
 * URL methods return null.
 */
package com.obvelix.connect.connector.content;

import com.ibm.content.model.dataTypes.LoginContext;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItem;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.obvelix.connect.cache.Cacheable;
import com.obvelix.connect.connector.AbstractConnector;
import com.obvelix.connect.connector.AccessDeniedException;
import com.obvelix.connect.connector.CacheParam;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.ConnectionManager;
import com.obvelix.connect.connector.ConnectorException;
import com.obvelix.connect.data.BinaryMime;
import com.obvelix.connect.utils.ConnectResponse;

/**
 * This connector has the same API as the ContentAPIConnection.
 * 
 */
public class 
ContentAPIConnector
    extends
        AbstractConnector
{
    /**
     * Created once in the static initializer and shared by every connector instance.
     */
    private static final ContentAPIConnectionManager  m_conMgr;

    static
    {
        m_conMgr = new ContentAPIConnectionManager();
    }

    public
    ContentAPIConnector()
    {
        super();
    }

    @Override
    protected String
    getDefaultConnectionManagerClass()
    {
        // Names the manager class, while getConnectionManager below returns the shared instance
        // directly.
        return ContentAPIConnectionManager.class.getName();
    }

    @Override
    public ConnectionManager
    getConnectionManager()
    {
        return m_conMgr;
    }

    @Override
    protected Object
    getCacheKey()
    {
        // Each caching hook in this class returns null.
        return null;
    }

    @Override
    protected Cacheable
    getCacheableData(ConnectResponse response, CacheParam param)
        throws ConnectorException
    {
        return null;
    }

    @Override
    protected ConnectResponse
    buildResponseFromCachedData(Cacheable cache)
        throws ConnectorException
    {
        return null;
    }

    @Override
    protected ConnectResponse
    buildCheckedResponseFromCachedData(Cacheable cache)
        throws ConnectorException
    {
        return null;
    }

    @Override
    protected String
    getConfigurationKey()
    {
        // Configuration key returned to the base class for this connector.
        return "Connector/ContentModelConnector";
    }

    protected ContentAPIConnection
    getContentAPIConnection() {
        // The cast assumes the shared manager's pools hand out ContentAPIConnection objects; any
        // other connection type throws ClassCastException.
        return (ContentAPIConnection)getConnection();
    }

    public ContentItem
    getItem(ContentInformation ci)
        throws ConnectorException, AccessDeniedException
    {
        // Defaults to the latest revision.
        return getItem(ci, true);
    }

    public ContentItem
    getItem(ContentInformation ci, boolean latestRev)
        throws ConnectorException, AccessDeniedException
    {
        try {
            return getContentAPIConnection().getItem(ci, latestRev);
        } catch (ConnectorException e) {
            // The caught exception becomes the cause, and its message is copied to the new one.
            throw new ConnectorException(e.getMessage(), e);
        }
    }

    public ContentItem
    getItemById(String id)
        throws ConnectorException, AccessDeniedException
    {
        try {
            return getContentAPIConnection().getItemById(id);
        } catch (ConnectorException e) {
            throw new ConnectorException(e.getMessage(), e);
        }
    }

    public BinaryMime
    getItemContents(ContentItem item, String template, boolean includeBinary, String derivationId, boolean allowFallbackCaching)
    throws ConnectorException {
    try {
        // Only ConnectionException is caught and rewrapped here, with the original as its cause.
        return getContentAPIConnection().getItemContents(item, template, includeBinary, derivationId, allowFallbackCaching);
    } catch (ConnectionException e) {
        throw new ConnectorException(e.getMessage(), e);
    }
    }


    /**
     * Gets an item version
     * 
     * @param ci the item's content information
     * @return the item version
     */
    public ContentItemVersion 
    getItemVersion(ContentInformation ci) throws ConnectorException {
        try {
            // Same rewrapping as getItemContents: a ConnectionException becomes the cause of a new
            // ConnectorException.
            return getContentAPIConnection().getItemVersion(ci);
        } catch (ConnectionException e) {
            throw new ConnectorException(e.getMessage(), e);
        }           
    }

    public LoginContext
    getLoginContext() {
        // Delegates to the connection's login context without any exception rewrapping.
        return getContentAPIConnection().getLoginContext();
    }

    public String
    getPublicPocUrl(String id)
        throws ConnectorException
    {
        // Both URL methods return null for any id.
        return null;
    }

    public String
    getProtectedPocUrl(String id)
        throws ConnectorException
    {
        return null;
    }
}
