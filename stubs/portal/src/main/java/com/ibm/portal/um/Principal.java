/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.um;

import com.ibm.portal.ObjectID;

public interface Principal {
    ObjectID getObjectID();
}
