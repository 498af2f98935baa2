/*
 * Runs the platform logout in a background system job under the same kind of login/logout
 * scheduling rule as the login job.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.rcp.security.auth.SecurePlatform;
import com.ibm.rcp.security.auth.service.ILoginContextService;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Job to perform the logout logic. This is executed in background mode.
 */
public class PlatformLogoutJob extends SecurityJob {

    private static final String CLASSNAME = PlatformLogoutJob.class.getName();

    private static Logger _logger = SecurityPlugin.getLogger();

    public PlatformLogoutJob(String name) {
        super(name);
        // The rule lets the job manager keep this job from running beside jobs whose rules
        // conflict with it.
        LoginLogoutSchedulingRule rule = new LoginLogoutSchedulingRule();
        setRule(rule);
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.internal.notes.security.SecurityJob#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    protected IStatus run(IProgressMonitor monitor) {
        IStatus retVal = Status.OK_STATUS;
        try {
            ILoginContextService loginContext = SecurePlatform.getLoginContext();
            // No login context service means nothing to log out, and the job returns OK.
            if (loginContext != null) {
                loginContext.logout();
            }
        } catch (LoginException e) {
            _logger.logp(Level.WARNING, CLASSNAME, "run", SecurityPlugin.getResourceString("NotesAuthenticationListener.logout_err"), e); //$NON-NLS-1$ //$NON-NLS-2$
            // Unlike the login job, a failed logout is both logged and returned as an ERROR status
            // carrying the exception and its message.
            retVal = new Status(IStatus.ERROR, SecurityPlugin.class.toString(), IStatus.ERROR, e.getMessage(), e);
        }
        
        return retVal;
    }

}
