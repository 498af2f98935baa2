/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.datastore.id;

import com.ibm.portal.ObjectID;

public abstract class ExtIDImpl implements ObjectID {
    public abstract String getReference();
}
