package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;

/**
 * The concrete EnrollmentServiceDelegateFactory: hands back a new instance of the delegate class that the
 * configuration names under <code>com.ibm.workplace.learning.lms.workspace.EnrollmentServiceDelegateFactory.delegate</code>
 * (see BaseDelegateFactory).
 */
public class EnrollmentServiceDelegateFactoryImpl extends EnrollmentServiceDelegateFactory {

    /**
     * Create a delegate.
     * @return a new instance of the configured delegate class
     */
    public Delegate create() {
        return createDelegate(EnrollmentServiceDelegateFactory.class.getName());
    }
}
