/* Stand-in for the portal server's content mapping finder (no public artifact): called members only. */
package com.ibm.portal.services.contentmapping;

import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;

public interface ContentMappingLocator {
    /** The system mapping of the content item, or null when it has none. */
    ContentMapping findSystemContentMappingByContentID(String contentID) throws ContentMappingDataBackendException;
}
