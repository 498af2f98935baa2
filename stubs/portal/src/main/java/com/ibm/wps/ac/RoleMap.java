/* Stand-in for the portal server's internal API (no public artifact): the principals that hold roles on
   a resource. Called members only. */
package com.ibm.wps.ac;

import java.util.Collection;

public interface RoleMap {
    /** The principals of every role on the resource. */
    Collection getAllMappedPrincipals();
}
