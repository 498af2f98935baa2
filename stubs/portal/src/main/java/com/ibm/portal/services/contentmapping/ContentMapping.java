/* Stand-in for the portal server's content mapping (no public artifact): a content item mapped to the
   portal page (resource) that shows it. */
package com.ibm.portal.services.contentmapping;

import com.ibm.portal.ObjectID;

public interface ContentMapping {
    ObjectID getResourceID();
}
