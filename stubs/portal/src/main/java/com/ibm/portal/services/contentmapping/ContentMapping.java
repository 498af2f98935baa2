/* Stand-in for the portal server's content mapping (no public artifact): a content item mapped to the
   portal page (resource) that shows it. */
package com.ibm.portal.services.contentmapping;

import com.ibm.portal.ObjectID;

public interface ContentMapping {
    ObjectID getResourceID();

    /** The path of the mapped content item, or null when it is mapped by id. */
    String getContentPath();

    String getContentID();
}
