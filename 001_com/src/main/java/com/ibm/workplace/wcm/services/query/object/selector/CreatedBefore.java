/*
 * Selects items whose jcr:created date is earlier than the stored date, or returns Predicate.NONE
 * when no date is set.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.query.object.xpath.ComparisonPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CreatedBefore extends SimpleXPathSelector {

	private static Logger s_log = WCMLogger.getLogger(CreatedBefore.class);
	
	@XmlElement(name="date")
	private Date m_date;
	
	/**
	 * JAXB needs this no-argument constructor; an instance built this way has a null date until
	 * unmarshalling fills it in.
	 */
	private CreatedBefore() {
		
	}
	
	public CreatedBefore(final Date date) {
		m_date = date;			
	}
	
	@Override
	public Expression createPredicate() {
		if (m_date == null) {
			return Predicate.NONE;
		}		
		
		// XPathUtil.formatDate turns the date into text, which is compared with LESS_THAN, so
		// items created at exactly that instant do not match.
		String strDate = XPathUtil.formatDate(m_date);
		ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
		return new ComparisonPredicate("jcr:created", operator, strDate);
	}

}
