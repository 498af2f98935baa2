/*
 * Single-identity form of CategoryIn, built through the parent's Identity varargs constructor as a
 * one-element id array.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CategoryEquals extends CategoryIn {
	
	private static Logger s_log = WCMLogger.getLogger(CategoryEquals.class);
	
	protected CategoryEquals() {
	}
	
	public CategoryEquals(final Identity id) {
		super(id);
	}
	
}
