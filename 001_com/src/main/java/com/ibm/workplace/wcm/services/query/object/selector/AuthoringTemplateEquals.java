/*
 * Single-identity form of AuthoringTemplateIn: the one Identity goes through the parent's Identity
 * varargs constructor and becomes a one-element id array.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AuthoringTemplateEquals extends AuthoringTemplateIn {
	
	private static Logger s_log = WCMLogger.getLogger(AuthoringTemplateEquals.class);
	
	protected AuthoringTemplateEquals() {
	}
	
	public AuthoringTemplateEquals(final Identity id) {
		super(id);
	}
	
}
