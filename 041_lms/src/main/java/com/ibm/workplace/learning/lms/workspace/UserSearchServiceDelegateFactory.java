/*
 * Gives callers one shared factory, resolved by class name, that builds user search delegates.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class UserSearchServiceDelegateFactory extends BaseDelegateFactory {

    /**
     * Set once at class load; the cast throws ClassCastException if the lookup returns another
     * type.
     */
    public static UserSearchServiceDelegateFactory INSTANCE =
        (UserSearchServiceDelegateFactory) BaseDelegateFactory.getInstance(UserSearchServiceDelegateFactory.class.getName());

    /**
     * Returns the plain Delegate type, so callers must cast it.
     */
    public abstract Delegate create();
}
