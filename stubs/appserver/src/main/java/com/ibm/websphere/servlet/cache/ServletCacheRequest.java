/* Stand-in for the application server's API (no public artifact): called members only. */
package com.ibm.websphere.servlet.cache;

import javax.servlet.http.HttpServletRequest;

public interface ServletCacheRequest extends HttpServletRequest {
    void setUncacheable(boolean uncacheable);
}
