/*
 * Abstract factory whose shared INSTANCE, obtained once when the class is initialised, is used to
 * call create and obtain a Delegate.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class ScheduledActivitiesServiceDelegateFactory extends BaseDelegateFactory
{
    /**
     * Looked up by this class's fully qualified name; the cast throws ClassCastException if the
     * returned object is not a subclass of this factory.
     */
    public static ScheduledActivitiesServiceDelegateFactory INSTANCE =
                ( ScheduledActivitiesServiceDelegateFactory) getInstance(ScheduledActivitiesServiceDelegateFactory.class.getName());
    
    /**
     * @return the delegate
     */
    public abstract Delegate create();

} // end class
