/* Stand-in for the portal server's public API (no public artifact): a page or label of the portal's
   content model. Called members only. */
package com.ibm.portal.content;

import com.ibm.portal.ObjectID;

public interface ContentNode {
    ObjectID getObjectID();
}
