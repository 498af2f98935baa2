package com.selmevio.deployment;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.obvelix.connect.dispatcher.SelmevioListener;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.EventObject;

/**
 * Base class for deployment listeners.
 */
public abstract class DeploymentListener implements SelmevioListener
{
    /* The principal information -- namely, the system user */
    protected PrincipalInformation m_accessor;

    /**
     * Fetches the system user once, at construction, and every event this listener handles uses
     * that principal. The user management service must therefore be available when the listener is
     * built.
     */
    public DeploymentListener()
    {
        // Set the principal.
        m_accessor =
            WCMServiceManager.getService(UserManagementService.class)
                .getSystemUser();
    }

    /**
     * @see com.obvelix.connect.dispatcher.SelmevioListener#eventNotify(java.util.EventObject)
     */
    public void eventNotify(EventObject e)
    {
        // Passes every event on without filtering, so subclasses must check the event type
        // themselves.
        processEvent(e);
    }

    /**
     * Process the event.  The listener must override this method for it
     * to do real work.
     */
    protected abstract void processEvent(EventObject e);
}
