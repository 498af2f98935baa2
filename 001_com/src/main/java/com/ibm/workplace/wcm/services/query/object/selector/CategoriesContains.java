/*
 * Selects items by the ibmcontentwcm:categoriesUuids property with a ContainsPredicate over the
 * stored ids. The predicate is wrapped in a NotPredicate when a subclass turns negatePredicate on.
 * Null or empty ids give Predicate.NONE.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.query.object.xpath.ContainsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CategoriesContains extends SimpleXPathSelector {
	
	private static Logger s_log = WCMLogger.getLogger(CategoriesContains.class);
	
	@XmlElement(name="id")
	private String[] m_ids;
	
	protected CategoriesContains() {
	}
	
	public CategoriesContains(final String... ids) {
		m_ids = ids;
	}
	
	/**
	 * A null argument leaves m_ids null, so createPredicate returns Predicate.NONE.
	 */
	public CategoriesContains(final Identity... ids) {
		if (ids != null) {
			m_ids = identitiesToUuids(ids);
		}
	}
	
	@Override
	public Expression createPredicate() {
		if (m_ids == null || m_ids.length == 0) {
			return Predicate.NONE;
		}
		
		Predicate predicate = new ContainsPredicate(
				"ibmcontentwcm:categoriesUuids",
				m_ids);
		
		// The NONE return comes first, so an empty negated selector yields NONE, not a negated
		// empty predicate.
		if (negatePredicate()) {
			predicate = new NotPredicate(predicate);
		}
		
		return predicate;
	}
	
	/**
	 * Hook for CategoriesNotContains, which returns true.
	 */
	protected boolean negatePredicate() {
		return false;
	}
	
}
