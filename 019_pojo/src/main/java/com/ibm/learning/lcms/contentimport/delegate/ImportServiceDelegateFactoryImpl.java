package com.ibm.learning.lcms.contentimport.delegate;

/**
 * The concrete ImportServiceDelegateFactory: hands back a new instance of the delegate class that
 * the configuration names under
 * <code>com.ibm.learning.lcms.contentimport.delegate.ImportServiceDelegateFactory.delegate</code>
 * (see BaseDelegateFactory).
 */
public class ImportServiceDelegateFactoryImpl extends ImportServiceDelegateFactory {

	/**
	 * Create a delegate.
	 * @return a new instance of the configured delegate class
	 */
	public ImportServiceDelegate create() {
		return (ImportServiceDelegate) createDelegate(ImportServiceDelegateFactory.class.getName());
	}
}
