/*
 * Signals that no node exists at a requested JCR path, with its message taken from the jcr
 * resource bundle rather than from the caller.
 */
package com.obvelix.connect.connector.jcr;

import com.selmevio.util.ResourceBundleUtils;

public class ItemDoesNotExistException extends JCRException {

	public ItemDoesNotExistException() {
		super(ResourceBundleUtils.getString("com.obvelix.connect.connector.jcr.jcr", "FRAM_ITEM_DOES_NOT_EXIST")); //$NON-NLS-1$
	}
	
	public ItemDoesNotExistException(String nodePath) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_ITEM_DOES_NOT_EXIST_1", new Object[] {nodePath} )); //$NON-NLS-1$
	}
	
	/**
	 * JCRConnection.getItem uses this form to wrap the repository's ItemNotFoundException.
	 */
	public ItemDoesNotExistException(String nodePath, Throwable cause) {
		super(ResourceBundleUtils.getFormattedString("com.obvelix.connect.connector.jcr.jcr", "FRAM_ITEM_DOES_NOT_EXIST_1", new Object[] {nodePath} ), cause); //$NON-NLS-1$
	}
	
}
