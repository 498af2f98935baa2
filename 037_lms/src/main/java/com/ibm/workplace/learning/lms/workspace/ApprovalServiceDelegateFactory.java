/*
 * Abstract factory for approval delegates. INSTANCE is set when the class loads, by looking up
 * this class name; callers then obtain a delegate through create.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class ApprovalServiceDelegateFactory extends BaseDelegateFactory
{
	/**
	 * The cast throws ClassCastException if getInstance returns an object of another type.
	 */
	public static ApprovalServiceDelegateFactory INSTANCE =(ApprovalServiceDelegateFactory) getInstance(ApprovalServiceDelegateFactory.class.getName());

	/**
	 * Class constructor
	 */
	public ApprovalServiceDelegateFactory()
	{
		super();
	}	

	/**
	 * Subclasses must implement this to return the appropriate
	 * delegate
	 */
	public abstract Delegate create();	
}
