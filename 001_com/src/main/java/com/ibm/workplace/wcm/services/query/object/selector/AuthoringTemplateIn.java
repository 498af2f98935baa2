/*
 * Selects items whose ibmcontentwcm:authoringTemplateUuid matches one of the stored ids. It gives
 * InSelector the id count, an in-predicate over all ids, an equals predicate on the first id and a
 * false negation flag.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class AuthoringTemplateIn extends InSelector {
	
	private static Logger s_log = WCMLogger.getLogger(AuthoringTemplateIn.class);
	
	/**
	 * JAXB writes each id as its own id element.
	 */
	@XmlElement(name="id")
	private String[] m_ids;
	
	protected AuthoringTemplateIn() {
	}
	
	public AuthoringTemplateIn(final String... ids) {
		m_ids = ids;
	}
	
	/**
	 * A null argument leaves m_ids null, which length reports as 0.
	 */
	public AuthoringTemplateIn(final Identity... ids) {
		if (ids != null) {
			m_ids = identitiesToUuids(ids);
		}
	}
	
	@Override
	protected int length() {
		return m_ids == null ? 0 : m_ids.length;
	}
	
	@Override
	protected InPredicate createInPredicate() {
		return new InPredicate("ibmcontentwcm:authoringTemplateUuid",
				m_ids);
	}
	
	/**
	 * Reads only m_ids[0], so it needs length() to be at least 1.
	 */
	@Override
	protected EqualsPredicate createEqualsPredicate() {
		return new EqualsPredicate("ibmcontentwcm:authoringTemplateUuid", m_ids[0]);
	}
	
	@Override
	protected boolean negatePredicate() {
		return false;
	}
	
}
