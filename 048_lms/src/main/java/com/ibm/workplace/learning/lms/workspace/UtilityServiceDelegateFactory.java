/*
 * Abstract factory whose shared INSTANCE is resolved when the class initializes, by passing this
 * class's name to the inherited getInstance and casting the result; subclasses supply create.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class UtilityServiceDelegateFactory extends BaseDelegateFactory {

	public static UtilityServiceDelegateFactory INSTANCE =
				(UtilityServiceDelegateFactory) getInstance(
						UtilityServiceDelegateFactory.class.getName());

	public abstract Delegate create();

}
