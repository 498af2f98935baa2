/*
 * Negated form of CategoriesContains: the same contains predicate on category ids, wrapped in a
 * NotPredicate.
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
public class CategoriesNotContains extends CategoriesContains {
	
	private static Logger s_log = WCMLogger.getLogger(CategoriesNotContains.class);
	
	protected CategoriesNotContains() {
	}
	
	public CategoriesNotContains(final Identity... ids) {
		super(ids);
	}
	
	/**
	 * Only this changes from the parent; with no ids the parent still returns Predicate.NONE.
	 */
	@Override
	protected boolean negatePredicate() {
		return true;
	}
	
}
