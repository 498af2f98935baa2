/*
 * Abstract factory whose concrete subclass builds the user-jobs delegate through create().
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class UserJobsServiceDelegateFactory extends BaseDelegateFactory {

	/**
	 * Resolved once when the class loads, by asking the base factory for the instance registered
	 * under this class's fully qualified name and casting it to this type.
	 */
	public static UserJobsServiceDelegateFactory INSTANCE = (UserJobsServiceDelegateFactory) BaseDelegateFactory
			.getInstance(UserJobsServiceDelegateFactory.class.getName());

	public abstract Delegate create();

}
