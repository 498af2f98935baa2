package com.ibm.workplace.learning.lms.workspace;

import com.ibm.learning.common.delegate.BaseDelegateFactory;
import com.ibm.learning.common.delegate.Delegate;

/**
 * Factory class for the CourseCatalogServiceDelegate, using the 
 * delegate factory design pattern.
 */

public abstract class CourseCatalogServiceDelegateFactory
		extends BaseDelegateFactory
{
	/**
	 * Class loading fails if getInstance returns a different type.
	 */
	public static CourseCatalogServiceDelegateFactory INSTANCE =
			(CourseCatalogServiceDelegateFactory) getInstance(
					CourseCatalogServiceDelegateFactory.class.getName());

	/**
	 * The return type is the base Delegate, so it needs a cast.
	 */
	public abstract Delegate create();
}
