package com.ibm.workplace.wcm.context;

import com.selmevio.pluto.renderer.DefaultWorkspaceRetriever;
import com.selmevio.util.CGIUtils;
import com.selmevio.util.StringUtils;
import com.ibm.portal.ObjectID;
import com.ibm.portal.services.contentmapping.ContentMapping;
import com.ibm.portal.services.contentmapping.ContentMappingInfo;
import com.ibm.portal.services.contentmapping.ContentMappingInfoHome;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Iterator;
import java.util.List;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Helper for reading the content mappings of portal pages.
 */
public class ContentMappingHelper
{

    /**
     * logger
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        ContentMappingHelper.class);

    /**
     * This is volatile so that the double-checked read in getInstance sees a fully constructed
     * instance.
     */
    private static volatile ContentMappingHelper INSTANCE;

    private static final Object MUTEX_1 = new Object();

    // Reference to the content mapping home interface.
    protected ContentMappingInfoHome contentMappingHome;

    /**
     * <code>getInstance</code> is a singleton pattern to be used by other
     * clients for retrieving an instance of this class
     * 
     * @return ContentMappingHelper instance
     * @throws NamingException
     */
    public static ContentMappingHelper getInstance() throws NamingException
    {
        // If the JNDI lookup fails, the NamingException propagates and INSTANCE stays null, so a
        // later call tries again.
        if (INSTANCE == null)
        {
            synchronized (MUTEX_1)
            {
                if (INSTANCE == null)
                {
                    INSTANCE = new ContentMappingHelper();
                }
            }
        }

        return INSTANCE;
    }

    private ContentMappingHelper() throws NamingException
    {
        InitialContext initialContext = new InitialContext();
        this.contentMappingHome = (ContentMappingInfoHome) initialContext
            .lookup("portal:service/contentmapping/" + "ContentMappingInfoHome");
    }

    public ContentMappingInfo getContentMappingInfo(ObjectID objectID)
        throws ContentMappingDataBackendException
    {
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
            LOGGER.entry(112, "getContentMappingInfo",
                new Object[] { objectID });

        ContentMappingInfo info = this.contentMappingHome
            .getContentMappingInfo(objectID);
        if (isLog)
            LOGGER
                .exit(112, "getContentMappingInfo", info);
        return info;
    }

    /**
     * May return null when the page has neither a default nor a system mapping, or when that
     * mapping has no path and no content ID.
     */
    public String getDefaultContentMappingPath(ContentMappingInfo info)
        throws ContentMappingDataBackendException, ItemNotFoundException,
        RepositoryException
    {
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
            LOGGER.entry(112, "getDefaultContentMappingPath",
                new Object[] { info });

        String contentPath = getContentPath(getDefaultContentMapping(info));

        if (isLog)
            LOGGER.exit(112, "getDefaultContentMappingPath",
                contentPath);

        return contentPath;
    }

    /**
     * This method will look at all content mappings of the given page and
     * determines an appropriate relative mapping path based on the given
     * request.
     */
    public String getContentMappingPath(ContentMappingInfo info,
            String requestURI) throws ContentMappingDataBackendException,
            RepositoryException, ItemNotFoundException
    {
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
            LOGGER.entry(112, "getContentMappingPath",
                    new Object[] { info });

        String defaultPath = getDefaultContentMappingPath(info);

        String path = null;

        // requestURI must be non-null. The comparison is case-insensitive with leading and
        // trailing slashes removed, but the path returned keeps the mapping's own case.
        requestURI = StringUtils.removeLeadingTrailingSlash(
                requestURI.toLowerCase());

        // Check for a match to the default mapping.
        if (defaultPath != null
                && requestURI.startsWith(defaultPath.toLowerCase()))
        {
            // The default mapping was a match...
            path = defaultPath;
        }

        // If we haven't found a match yet, scan the alternate mappings for a
        // relative path contained in the given request...
        if (path == null)
        {
            List mappings = info.getContentMappings();

            // Count the path elements and find the path most closely matching
            // the request.
            int pathMatch = 0;
            // Elements are compared index by index from the start. The mapping with the deepest
            // matching element wins, and on equal depth the earlier mapping is kept. For
            // "lib/site/news/a", "lib/site/news" (index 2) beats "lib/site" (index 1).
            String[] requestPathElems = requestURI.split(CGIUtils.URL_PATH_SEP_STR);
            for (Iterator iterator = mappings.iterator(); iterator.hasNext();)
            {
                ContentMapping cm = (ContentMapping) iterator.next();
                try
                {
                    String mappingPath = getContentPath(cm);
                    if (mappingPath == null)
                        continue;
                    String[] mappingPathElems = mappingPath.toLowerCase().split(
                            CGIUtils.URL_PATH_SEP_STR);
                    for (int i = 0; i < requestPathElems.length
                            && i < mappingPathElems.length; i++)
                    {
                        if (requestPathElems[i].equals(mappingPathElems[i]))
                        {
                            if (i > pathMatch)
                            {
                                pathMatch = i;
                                path = mappingPath;
                            }
                        }
                        else
                        {
                            break;
                        }
                    }
                }
                catch (ItemNotFoundException e)
                {
                    // A mapping whose content cannot be resolved is logged and skipped, so the
                    // remaining mappings are still compared.
                    if (isLog)
                        LOGGER.entry(112,
                                "getContentMappingPath", new Object[] { e });
                }
            }
        }

        if (isLog)
            LOGGER.exit(112, "getContentMappingPath", path);

        return path;
    }

    /**
     * Gets the default content mapping on given ContentMapppingInfo object.
     * 
     * @param info
     * @return ContentMapping
     * @throws ContentMappingDataBackendException
     */
    public ContentMapping getDefaultContentMapping(ContentMappingInfo info)
        throws ContentMappingDataBackendException
    {
        boolean isLog = LOGGER.isLogging(112);
        if (isLog)
            LOGGER
                .entry(112, "getDefaultContentMapping",
                    new Object[] { info });
        // Falls back to the system mapping when no default is set. The result is null if neither
        // exists.
        ContentMapping mapping = info.getDefaultContentMapping();
        // A default mapping may not exist, we should fall
        // back to system default mapping in that case.
        if (mapping == null)
        {
            mapping = info.getSystemContentMapping();
            if (mapping != null)
            {
                if (isLog)
                    LOGGER
                        .text(
                            112,
                            "getDefaultContentMapping",
                            "Could not find a default mapping, using system mapping instead.");
            }
        }

        if (isLog)
            LOGGER.exit(112, "getDefaultContentMapping",
                mapping);
        return mapping;
    }

    /**
     * Get the content path of the given content mapping.
     * <p>
     * This method checks if the content path is empty and tries to get it from
     * the contentID using the item path service
     * 
     * @param cm
     * @return the content path
     * @throws ItemNotFoundException
     * @throws RepositoryException
     */
    public String getContentPath(ContentMapping cm)
        throws ItemNotFoundException, RepositoryException
    {
        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
            LOGGER.entry(112, "getContentPath", new Object[]
            { cm });

        String contentPath = null;
        // Returns null for a null mapping, or when both the stored path and the content ID are
        // empty. Otherwise a stored path wins, and a content ID is resolved in the default
        // workspace.
        if (cm != null)
        {
            // try to get the content path directly
            contentPath = cm.getContentPath();

            // if not found, try to get it from the content id
            if (StringUtils.isEmpty(contentPath))
            {
                String contentID = cm.getContentID();
                if (!StringUtils.isEmpty(contentID))
                {
                    contentPath = ServiceLayerManager.getItemPathUtil().getItemPath(
                        DefaultWorkspaceRetriever.get(),
                        DataLayerManager.getTransformerUtils().implodeIdentityReference(contentID))
                        .toString("/", false);
                    // Slashes are trimmed so that a resolved path has the same form as the trimmed
                    // request paths it is compared against.
                    contentPath = StringUtils.removeLeadingTrailingSlash(
                            contentPath);
                }
            }
        }

        if (isLog)
            LOGGER.exit(112, "getContentPath", contentPath);

        return contentPath;
    }
}
