package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 *  Factory for the generic InvitesService delegate.
 * The correct implementation will get returned depending on service
 * configuration.
 */
public abstract class InvitesServiceDelegateFactory
        extends BaseDelegateFactory {

    /** The singleton instance of this factory. */
    public static InvitesServiceDelegateFactory INSTANCE =
            (InvitesServiceDelegateFactory) getInstance(
                    InvitesServiceDelegateFactory.class.getName());

    /**
     *  Create a delegate.
     * @return The correct delegate type.
     */
    public abstract Delegate create();
}
