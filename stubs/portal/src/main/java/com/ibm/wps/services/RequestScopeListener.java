/* Stand-in for the portal server's request handling (no public artifact): as the portal ends the state of
   a request when the request ends, this listener ends what the portal's services keep for the request's
   thread: the request, whose authenticated user is the current one, the user that a full login of the
   authentication service made current, and the project the request worked in. */
package com.ibm.wps.services;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

import com.ibm.wps.services.project.ProjectIdentificationServiceImpl;
import com.ibm.wps.um.PumaHomeImpl;

public class RequestScopeListener implements ServletRequestListener {
    public void requestInitialized(ServletRequestEvent event) {
        requestDestroyed(event);
        if (event.getServletRequest() instanceof HttpServletRequest) {
            PumaHomeImpl.setCurrentRequest((HttpServletRequest) event.getServletRequest());
        }
    }

    public void requestDestroyed(ServletRequestEvent event) {
        PumaHomeImpl.setCurrentRequest(null);
        PumaHomeImpl.setCurrentUser(null);
        new ProjectIdentificationServiceImpl().clearProjectID();
    }
}
