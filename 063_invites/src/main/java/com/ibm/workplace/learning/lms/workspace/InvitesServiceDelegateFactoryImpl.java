package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;

/**
 * The concrete InvitesServiceDelegateFactory: hands back a new instance of the delegate class that the
 * configuration names under <code>com.ibm.workplace.learning.lms.workspace.InvitesServiceDelegateFactory.delegate</code>
 * (see BaseDelegateFactory).
 */
public class InvitesServiceDelegateFactoryImpl extends InvitesServiceDelegateFactory {

    /**
     * Create a delegate.
     * @return a new instance of the configured delegate class
     */
    public Delegate create() {
        return createDelegate(InvitesServiceDelegateFactory.class.getName());
    }
}
