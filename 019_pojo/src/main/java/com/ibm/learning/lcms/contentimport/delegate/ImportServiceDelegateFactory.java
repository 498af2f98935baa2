package com.ibm.learning.lcms.contentimport.delegate;

import com.ibm.learning.common.delegate.BaseDelegateFactory;

/**
 * Factory of the content import service's delegate; the concrete factory and the delegate class
 * come from the configuration (see BaseDelegateFactory).
 */
public abstract class ImportServiceDelegateFactory extends BaseDelegateFactory {

	public static ImportServiceDelegateFactory INSTANCE =
				(ImportServiceDelegateFactory) getInstance(
						ImportServiceDelegateFactory.class.getName());

	public abstract ImportServiceDelegate create();
}
