/* Stand-in for the portal server's content mapping service (no public artifact), bound at
   portal:service/contentmapping/ContentMappingInfoHome: the portal here maps no content to its pages,
   so a page has no mappings and no content item has a system mapping. */
package com.ibm.portal.services.contentmapping;

import java.util.Collections;
import java.util.List;

import com.ibm.portal.ObjectID;

public class ContentMappingInfoHomeImpl implements ContentMappingInfoHome {
    public ContentMappingLocator getContentMappingLocator() {
        return new ContentMappingLocator() {
            public ContentMapping findSystemContentMappingByContentID(String contentID) {
                return null;
            }
        };
    }

    public ContentMappingInfo getContentMappingInfo(ObjectID resourceID) {
        return new ContentMappingInfo() {
            public List getContentMappings() {
                return Collections.EMPTY_LIST;
            }

            public ContentMapping getDefaultContentMapping() {
                return null;
            }

            public ContentMapping getSystemContentMapping() {
                return null;
            }
        };
    }
}
