/*
 * Abstract factory for data loader delegates; one shared instance is fetched by class name from
 * the base factory when this class initializes.
 */
package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

public abstract class DataLoaderServiceDelegateFactory extends BaseDelegateFactory {
	
	public static DataLoaderServiceDelegateFactory INSTANCE = (DataLoaderServiceDelegateFactory) BaseDelegateFactory
	.getInstance(DataLoaderServiceDelegateFactory.class.getName());

	public abstract Delegate create();
}
