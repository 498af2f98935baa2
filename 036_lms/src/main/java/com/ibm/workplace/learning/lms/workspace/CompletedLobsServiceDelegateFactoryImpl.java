package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;

/**
 * The concrete CompletedLobsServiceDelegateFactory: hands back a new instance of the delegate class that the
 * configuration names under <code>com.ibm.workplace.learning.lms.workspace.CompletedLobsServiceDelegateFactory.delegate</code>
 * (see BaseDelegateFactory).
 */
public class CompletedLobsServiceDelegateFactoryImpl extends CompletedLobsServiceDelegateFactory {

    /**
     * Create a delegate.
     * @return a new instance of the configured delegate class
     */
    public Delegate create() {
        return createDelegate(CompletedLobsServiceDelegateFactory.class.getName());
    }
}
