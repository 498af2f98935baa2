/* Stand-in for the portal server's public API (no public artifact): called members only. */
package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface UserSessionEventListener extends EventListener {
    void start(HttpServletRequest request);

    void end(HttpServletRequest request);

    void loginFailed(HttpServletRequest request, int reason);

    void timedOut(HttpSession session);
}
