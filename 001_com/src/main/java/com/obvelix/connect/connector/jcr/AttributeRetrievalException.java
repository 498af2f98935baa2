/*
 * Signals that an attribute could not be read from a JCR item; each constructor takes its message
 * text from the jcr resource bundle rather than from the caller.
 */
package com.obvelix.connect.connector.jcr;

import com.selmevio.util.ResourceBundleUtils;

public class AttributeRetrievalException extends JCRException {

	public AttributeRetrievalException() {
		super(ResourceBundleUtils.getString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE")); //$NON-NLS-1$
	}
	
	public AttributeRetrievalException(String propertyName) {
		// The property name fills the single placeholder of the _1 message key.
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1", new Object[] {propertyName} )); //$NON-NLS-1$
	}
	
	public AttributeRetrievalException(String propertyName, Throwable cause) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ATTRIBUTE_1", new Object[] {propertyName} ), cause); //$NON-NLS-1$
	}
	
}
