/* Stand-in for the portal's search API (SIAPI; no public artifact): the application on whose behalf a call is made. Called members only. */
package com.ibm.siapi.common;

public interface ApplicationInfo {
}
