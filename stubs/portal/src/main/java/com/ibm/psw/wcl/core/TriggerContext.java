/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** The context in which a request triggers components: commands, validation, model updates. */
public class TriggerContext extends AContext {
    public TriggerContext(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }
}
