package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.Delegate;

/**
 * The concrete CourseCatalogServiceDelegateFactory: hands back a new instance of the delegate class that the
 * configuration names under <code>com.ibm.workplace.learning.lms.workspace.CourseCatalogServiceDelegateFactory.delegate</code>
 * (see BaseDelegateFactory).
 */
public class CourseCatalogServiceDelegateFactoryImpl extends CourseCatalogServiceDelegateFactory {

    /**
     * Create a delegate.
     * @return a new instance of the configured delegate class
     */
    public Delegate create() {
        return createDelegate(CourseCatalogServiceDelegateFactory.class.getName());
    }
}
