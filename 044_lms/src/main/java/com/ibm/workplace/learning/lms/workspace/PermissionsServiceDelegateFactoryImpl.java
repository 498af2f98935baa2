package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;

/**
 * The concrete PermissionsServiceDelegateFactory: hands back a new instance of the delegate class that the
 * configuration names under <code>com.ibm.workplace.learning.lms.workspace.PermissionsServiceDelegateFactory.delegate</code>
 * (see BaseDelegateFactory).
 */
public class PermissionsServiceDelegateFactoryImpl extends PermissionsServiceDelegateFactory {

    /**
     * Create a delegate.
     * @return a new instance of the configured delegate class
     */
    public Delegate create() {
        return createDelegate(PermissionsServiceDelegateFactory.class.getName());
    }
}
