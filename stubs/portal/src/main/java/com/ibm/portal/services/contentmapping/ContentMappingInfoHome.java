/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.services.contentmapping;

import com.ibm.portal.ObjectID;
import com.ibm.portal.services.contentmapping.exceptions.ContentMappingDataBackendException;

public interface ContentMappingInfoHome {
    ContentMappingLocator getContentMappingLocator();

    /** The content mappings of the resource (a page). */
    ContentMappingInfo getContentMappingInfo(ObjectID resourceID) throws ContentMappingDataBackendException;
}
