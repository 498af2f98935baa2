/*
 * Builds a condition that matches items whose jcr:lastModified is strictly earlier than a stored
 * date. The date is set by the public constructor or read by JAXB from the date element.
 * createPredicate returns Predicate.NONE for a null date and otherwise a less-than comparison on
 * the XPath form of the date.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.query.object.xpath.ComparisonPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement()
@XmlAccessorType(XmlAccessType.FIELD)
public class ModifiedBefore extends SimpleXPathSelector
{
    /**
     * 
     * Do not remove - intended for JAXB
     * 
     *            CHANGE WITH CAUTION!
     */
    @SuppressWarnings("unused")
	private ModifiedBefore()
    {
    }

    /**
     * Constructs the selector with the date, exclusive.
     * 
     * @param date
     *            the date, exclusive.
     */
    public ModifiedBefore(Date date)
    {
        // A null date is accepted here and only handled later, when createPredicate runs.
        m_date = date;
    }

    @Override
    public Expression createPredicate()
    {
        // With no date, no comparison is built, and XPathUtil is never called with null.
        if (m_date == null)
        {
            return Predicate.NONE;
        }
        // The Date is turned into the XPath date string used as the comparison value.
        String xpathDate = XPathUtil.formatDate(m_date);
        ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
        // LESS_THAN excludes the bound: an item modified exactly at m_date fails here but matches
        // ModifiedSince with the same date.
        return new ComparisonPredicate("jcr:lastModified", operator, xpathDate);
    }

    /**
     * JAXB writes this from the date element through field access. It is null if the element is
     * missing.
     */
    @XmlElement(name = "date")
    private Date m_date;
}
