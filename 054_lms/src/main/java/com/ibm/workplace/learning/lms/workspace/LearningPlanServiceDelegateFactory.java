/*
 * Abstract factory whose shared INSTANCE comes from BaseDelegateFactory by this class's name;
 * concrete subclasses implement create.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 * @ibm-private-in-use
 */
public abstract class LearningPlanServiceDelegateFactory extends BaseDelegateFactory
{
    /**
     * Assigned during class initialization; the cast throws ClassCastException if getInstance
     * returns another type.
     */
    public static LearningPlanServiceDelegateFactory INSTANCE = (LearningPlanServiceDelegateFactory)getInstance(LearningPlanServiceDelegateFactory
            .class.getName());

    public abstract Delegate create();

}
