/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;

import javax.servlet.http.HttpSession;

/**
 * A command listener that passes each command to the listener it wraps, then has the page
 * reloaded from the given URL: the URL, relative to the portlet's servlet path, is kept in the
 * session under the name of the reload action.
 */
public class ReloadCommandListener implements ICommandListener {
    private final ICommandListener listener;
    private final String url;
    private final String action;
    private final String servletPath;
    private final transient HttpSession session;

    public ReloadCommandListener(ICommandListener listener, String url, String target, String action,
            String parameterName, String parameterValue, String servletPath, HttpSession session) {
        this.listener = listener;
        this.url = url;
        this.action = action;
        this.servletPath = servletPath;
        this.session = session;
    }

    public void commandPerformed(CommandEvent event) {
        if (listener != null) {
            listener.commandPerformed(event);
        }
        if (session != null && url != null) {
            session.setAttribute(action, servletPath + url);
        }
    }
}
