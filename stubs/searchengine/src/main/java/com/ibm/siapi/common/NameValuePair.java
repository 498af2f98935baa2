/* Stand-in for the portal's search API (SIAPI; no public artifact): one field of a search result. Called members only. */
package com.ibm.siapi.common;

public interface NameValuePair {
    String getName();

    String getValue();
}
