/*
 * Runs a work item's inherited runImpl, and so its runWork, with raised rights chosen by whether a
 * current portal user can be resolved. With no user, the work runs inside a domain-admin action
 * from AuthenticationUtils and, nested in that, inside PACService.runAsAdmin. With a user, it runs
 * inside PACService.runAsPrivileged under that user's own identity. Any exception from either path
 * is logged at SEVERE and swallowed, so run() in the superclass still reaches postWork and the
 * calling thread sees no failure.
 */
package com.ibm.workplace.wcm.services.workmanager;

import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.workplace.wcm.factory.WPSWCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.AuthenticationUtils;

import java.security.PrivilegedExceptionAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All WCM WorkManager work items that need to run in privileged mode must extend
 * AbstractWcmSystemWork. If there is no current user the work runs as domain admin,
 * otherwise it runs privileged as the current user.
 * 
 * <p>
 * The concrete implementation should override the runWork() method to provide
 * the actual work for the thread.
 * </p>
 */

public abstract class AbstractWcmSystemWork extends AbstractWcmWork
{
    /**
     * Fixed serial id, needed because the superclass makes every work item Serializable.
     */
    private static final long serialVersionUID = -4468794847761933964L;

    private final static Logger s_log = WCMLogger.getLogger(AbstractWcmSystemWork.class);

    protected AbstractWcmSystemWork()
    {
        super();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.services.workmanager.AbstractWcmWork#runImpl()
     */
    @Override
    public void runImpl()
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(getClass().getName(), "runImpl");
        }

        // The user is resolved once, before the try, and alone decides the branch; a null here
        // also covers a failed Puma lookup.
        User user = getCurrentUser();

        try
        {
            if (user == null)
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.fine(getClass().getName() + ": Running as Domain Admin...");
                }

                // Two layers wrap the work: first the domain-admin identity, then PACService admin
                // mode; the real work runs only in the innermost action.
                AuthenticationUtils.runAsDomainAdmin(new PrivilegedExceptionAction<Object>() {
                    public Object run() throws Exception
                    {
                        final PACService pacService = WCMServiceManager.getService(PACService.class);
                        return pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>() {
                            public Object runAsAdmin() throws Exception
                            {
                                // The qualified super call reaches AbstractWcmWork.runImpl, which
                                // calls runWork; an unqualified runImpl() would re-enter this
                                // override and recurse without end.
                                AbstractWcmSystemWork.super.runImpl();
                                return null;
                            }
                        });
                    }
                });
            }
            else
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.fine(getClass().getName() + ": Running with current user as Privileged...");
                }

                PACService pacService = WCMServiceManager.getService(PACService.class);
                // Unlike the null-user branch, there is no identity switch here, so the work keeps
                // the current user's identity with raised rights.
                pacService.runAsPrivileged(new PrivilegedExceptionAction<Object>() {
                    public Object run() throws Exception
                    {
                        AbstractWcmSystemWork.super.runImpl();
                        return null;
                    }
                });
            }
        }
        catch (Exception e)
        {
            // Just log the exception but move on.
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(getClass().getName(), "runImpl for" + getClass().getName());
        }
    }

    /**
     * Returns null both when no user is logged on and when the Puma lookup throws PumaException.
     * That exception is only logged at FINEST, so runImpl cannot tell the two apart and runs the
     * work as domain admin in both cases.
     */
    private User getCurrentUser()
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(getClass().getName(), "getCurrentUser");
        }

        User user = null;

        try
        {
            user = WPSWCMServiceManager.getPumaHome().getProfile().getCurrentUser();
        }
        catch (PumaException e)
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, e.getMessage(), e);
            }
        }

        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(getClass().getName(), "getCurrentUser", user);
        }

        return user;
    }
}
