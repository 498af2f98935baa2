package com.ibm.workplace.wcm.context;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Arrays;

/**
 * This class contains methods to support the resolution of the
 * page context (i.e. content path from the current page).
 */
public abstract class AbstractPageContextHelper implements Constants
{
    /** Logging */ 
    private static final Logger LOGGER = LogManager
            .getLogManager().getLogger(AbstractPageContextHelper.class);
    
    /**
     * Create a content path string from the friendly path info
     * 
     * @param basePath
     * @param friendlyPathInfo
     * @return the given base path with the given path info appended
     */
    public String createContentPathFromFriendlyPathInfo(String basePath,
            String[] friendlyPathInfo)
    {

        final boolean isLog = LOGGER.isLogging(112);
        if (isLog)
            LOGGER.entry(112,
                    "createContentPathFromFriendlyPathInfo", new Object[]
                    { basePath, Arrays.deepToString(friendlyPathInfo) });
        // The capacity is only a size hint of about ten characters per path element, and the
        // builder grows as needed.
        int length = basePath.length();
        if (friendlyPathInfo != null)
            length += (friendlyPathInfo.length * 10);
        StringBuilder buf = new StringBuilder(length);
        // basePath must be non-null and non-empty. One trailing slash is dropped so that exactly
        // one separator joins it to the first element.
        if (basePath.charAt(basePath.length() - 1) == '/')
        {
            buf.append(basePath, 0, basePath.length() - 1);
        } 
        else
        {
            buf.append(basePath);
        }
        if (friendlyPathInfo != null)
        {
            // Null and empty elements are skipped, so "lib/site/" with {"news", "", null, "a"}
            // gives "lib/site/news/a".
            for (String nextPathElem : friendlyPathInfo)
            {
                if (nextPathElem != null && nextPathElem.length() > 0)
                {
                    buf.append('/');
                    buf.append(nextPathElem);
                }
            }
        }
        if (isLog)
            LOGGER.exit(112,
                    "createContentPathFromFriendlyPathInfo", buf);
        return buf.toString();
    }
}
