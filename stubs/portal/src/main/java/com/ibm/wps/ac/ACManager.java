/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.ac;

import java.util.Map;

import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.services.ac.AccessControl;

public class ACManager {
    /** Setting key that asks the access control to prefetch the entitlements of child resources. */
    public static final Object SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING = "SETTING_DO_CHILD_ENTITLEMENTS_PREFETCHING";

    /** The portal's access control (AccessControlImpl), the same for every domain and setting. */
    public static AccessControl getAccessControl() {
        return AccessControlImpl.INSTANCE;
    }

    public static AccessControl getAccessControl(DatabaseDomain domain) throws AuthorizationDataException {
        return AccessControlImpl.INSTANCE;
    }

    public static AccessControl getAccessControl(Map settings) throws AuthorizationDataException {
        return AccessControlImpl.INSTANCE;
    }
}
