/*
 * Builds a condition that matches items whose icm:expirationDate is on or after a stored date. The
 * date is set by the public constructor or by JAXB from the date element. createPredicate formats
 * it through XPathUtil into a greater-or-equal comparison, and returns Predicate.NONE when the
 * date is null.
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
public class ExpireAfter extends SimpleXPathSelector
{
    private static Logger s_log = WCMLogger.getLogger(ExpireAfter.class);

    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
	@SuppressWarnings("unused")
	private ExpireAfter()
    {
    }

    /**
     * Constructs the selector with the date, inclusive.
     * 
     * @param date
     *            the date, inclusive.
     */
    public ExpireAfter(Date date)
    {
        m_date = date;
    }

    @Override
    public Expression createPredicate()
    {
        // Without a date there is nothing to compare, so the method returns Predicate.NONE before
        // it formats anything.
        if (m_date == null)
        {
            return Predicate.NONE;
        }
        // The Date becomes the XPath date string that the comparison holds as its right-hand
        // value.
        String xpathDate = XPathUtil.formatDate(m_date);
        // The bound is inclusive: an item that expires exactly at m_date passes, while
        // ExpireBefore with the same date would reject it.
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.GREATER_EQUAL;
        return new ComparisonPredicate("icm:expirationDate", operator, xpathDate);
    }

    /**
     * JAXB fills this from the date element through field access. It is null when the element is
     * missing.
     */
    @XmlElement(name = "date")
    private Date m_date;
}
