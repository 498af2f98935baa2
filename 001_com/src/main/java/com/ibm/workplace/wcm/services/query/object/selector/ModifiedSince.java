/*
 * Builds a condition that matches items whose jcr:lastModified is on or after a stored date. The
 * date comes from the public constructor or from the JAXB date element. createPredicate formats it
 * with XPathUtil into a greater-or-equal comparison, or returns Predicate.NONE when the date is
 * null.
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

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ModifiedSince extends SimpleXPathSelector
{
    private static Logger s_log = WCMLogger.getLogger(ModifiedSince.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private ModifiedSince()
    {
    }

    /**
     * Constructs the selector with the date, inclusive.
     * 
     * @param date
     *            the date, inclusive.
     */
    public ModifiedSince(Date date)
    {
        // The date may be null, and createPredicate then returns Predicate.NONE instead of a
        // comparison.
        m_date = date;
    }

    @Override
    public Expression createPredicate()
    {
        // The null check runs before formatting, so XPathUtil always gets a real Date.
        if (m_date == null)
        {
            return Predicate.NONE;
        }
        // XPathUtil turns the Date into the string that the comparison compares against.
        String xpathDate = XPathUtil.formatDate(m_date);
        // GREATER_EQUAL keeps the bound inclusive: an item modified exactly at m_date matches here
        // but not in ModifiedBefore with the same date.
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.GREATER_EQUAL;
        return new ComparisonPredicate("jcr:lastModified", operator, xpathDate);
    }

    /**
     * JAXB sets this from the date element through field access, and it stays null when the
     * element is absent.
     */
    @XmlElement(name = "date")
    private Date m_date;
}
