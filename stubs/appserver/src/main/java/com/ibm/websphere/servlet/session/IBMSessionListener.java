/* Stand-in for the application server's API (no public artifact): called members only. */
package com.ibm.websphere.servlet.session;

import javax.servlet.http.HttpSessionListener;

public interface IBMSessionListener extends HttpSessionListener {
    void sessionRemovedFromCache(String sessionId);
}
