/*
 * Runs the platform login in a background system job and, except on Mac OS X, then schedules a UI
 * job that reattaches the root ID through the native BSAFE call. The scheduling rule set in the
 * constructor keeps the job manager from running this job together with jobs whose rules conflict
 * with it.
 */
package com.ibm.workplace.internal.notes.security;

import com.ibm.lotus.notes.internal.security.BSAFE;
import com.ibm.rcp.security.auth.SecurePlatform;
import com.ibm.rcp.security.auth.service.ILoginContextService;
import com.ibm.workplace.noteswc.util.NotesErrorToStatus;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.login.LoginException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * Job to perform the login logic. This is executed in background mode.
 */
public class PlatformLoginJob extends SecurityJob {
    private static final String CLASSNAME = PlatformLoginJob.class.getName();

    private static Logger _logger = SecurityPlugin.getLogger();

    public PlatformLoginJob(String name) {
        super(name);
        LoginLogoutSchedulingRule rule = new LoginLogoutSchedulingRule();
        setRule(rule);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.internal.notes.security.SecurityJob#run(org.eclipse.core.runtime.IProgressMonitor
     * )
     */
    protected IStatus run(IProgressMonitor monitor) {
        // Never changed below: the job reports OK even when login fails, since a LoginException is
        // only logged.
        IStatus retVal = Status.OK_STATUS;;
        try {
            ILoginContextService loginContext = SecurePlatform.getLoginContext();
            // With no login context service the login step is skipped and the reattach job is
            // still scheduled.
            if (loginContext != null) {
                loginContext.login();
            }

            if(!(Platform.getOS().equals(Platform.OS_MACOSX))){
            /* Re-attach the root ID in a UI job by calling SECReAttachToRootID.
             * A non-zero result is turned into a status via NotesErrorToStatus. */
            SecurityUIJob reattachJob = new SecurityUIJob(
                    SecurityPlugin.getResourceString("NotesAuthenticationListener.ReattachName")) { //$NON-NLS-1$
                public IStatus runInUIThread(IProgressMonitor monitor) {
                    IStatus status = Status.OK_STATUS;
                    try {
                        int result = (int) BSAFE.SECReAttachToRootID();
                        if (result != 0) {
                            /* Report error */
                            status = NotesErrorToStatus.getStatus(result, PlatformLoginJob.class);
                        }
                    } catch (UnsatisfiedLinkError ule) {
                        // If the native library cannot be linked, the error is logged and the UI
                        // job still returns OK.
                        _logger
                                .logp(
                                        Level.SEVERE,
                                        CLASSNAME,
                                        "run", SecurityPlugin.getResourceString("NotesAuthenticationListener.UnsatisfiedLinkError"), ule); //$NON-NLS-1$ //$NON-NLS-1$
                    }
                    return status;
                }
            };
            // schedule returns at once, so the reattach outcome never affects this job's returned
            // status.
            reattachJob.schedule();
            }
        } catch (LoginException e) {
            // A failed login skips the reattach scheduling because the exception leaves the try
            // block before it.
            _logger.logp(Level.WARNING, CLASSNAME, "run", SecurityPlugin.getResourceString("NotesAuthenticationListener.login_error"), e); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return retVal;
    }

}
