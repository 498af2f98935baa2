/*
 * Negated form of CategoryIn: the same id handling and predicates, with the negation flag set.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CategoryNotIn extends CategoryIn {
	
	private static Logger s_log = WCMLogger.getLogger(CategoryNotIn.class);
	
	protected CategoryNotIn() {
	}
	
	/**
	 * Only an Identity constructor is declared here, unlike CategoryIn's String form.
	 */
	public CategoryNotIn(final Identity... ids) {
		super(ids);
	}
	
	/**
	 * This flag is the only difference from CategoryIn.
	 */
	@Override
	protected boolean negatePredicate() {
		return true;
	}
	
}
