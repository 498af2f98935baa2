/*
 * Signals that a JCR item could not be retrieved; its bundle message names the path, plus the
 * version label when one is given.
 */
package com.obvelix.connect.connector.jcr;

import com.selmevio.util.ResourceBundleUtils;

public class ItemRetrievalException extends JCRException {

	public ItemRetrievalException(String nodePath) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[] {nodePath} )); //$NON-NLS-1$
	}
	
	/**
	 * Switches to the _2 key, whose two placeholders take the path, then the version label.
	 */
	public ItemRetrievalException(String nodePath, String versionLabel) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[] {nodePath,versionLabel} )); //$NON-NLS-1$
	}
	
	public ItemRetrievalException(String nodePath, Throwable cause) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ITEM_1", new Object[] {nodePath} ), cause); //$NON-NLS-1$
	}
	
	/**
	 * Same message as the two-string form, keeping the underlying failure as cause.
	 */
	public ItemRetrievalException(String nodePath, String versionLabel, Throwable cause) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_UNABLE_TO_RETRIEVE_ITEM_2", new Object[] {nodePath,versionLabel} ), cause); //$NON-NLS-1$
	}
	
}
