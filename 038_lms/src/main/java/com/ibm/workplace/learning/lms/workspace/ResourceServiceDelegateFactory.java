package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 * INSTANCE is resolved once at class initialization; its cast throws ClassCastException if the
 * looked-up object is another type.
 */
public abstract class ResourceServiceDelegateFactory extends BaseDelegateFactory
{
    /**
     * Create the instance of a ResourceServiceDelegate.
     */
    public abstract Delegate create();

    /**
     * Shared instance of the DelegateFactory, looked up by this class's name.
     */
    public static ResourceServiceDelegateFactory INSTANCE = (ResourceServiceDelegateFactory) getInstance(ResourceServiceDelegateFactory.class.getName());
}
