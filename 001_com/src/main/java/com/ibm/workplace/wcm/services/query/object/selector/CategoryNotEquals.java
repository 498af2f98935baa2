/*
 * Single-identity form of CategoryNotIn, so it keeps the negation flag while taking one Identity.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class CategoryNotEquals extends CategoryNotIn {
	
	private static Logger s_log = WCMLogger.getLogger(CategoryNotEquals.class);
	
	protected CategoryNotEquals() {
	}
	
	public CategoryNotEquals(final Identity id) {
		super(id);
	}
	
}
