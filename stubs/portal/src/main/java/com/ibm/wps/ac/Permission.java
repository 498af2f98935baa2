/* Stand-in for the portal server's internal API (no public artifact): the right to do an action on one
   resource, as the access control checks it. Called members only. */
package com.ibm.wps.ac;

public interface Permission {
}
