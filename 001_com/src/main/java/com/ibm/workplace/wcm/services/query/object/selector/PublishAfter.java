/*
 * Selects items whose icm:effectiveDate is on or after a given date. The Date is formatted by
 * XPathUtil.formatDate into the string the comparison predicate takes, and a null date imposes no
 * constraint.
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
public class PublishAfter extends SimpleXPathSelector {
    private static Logger s_log;

    static {
        s_log = WCMLogger.getLogger(PublishAfter.class);
    }

    @XmlElement(name = "date")
    private Date m_date;

    /**
     * No-argument constructor for JAXB; m_date is restored from the "date" element.
     */
    private PublishAfter() {

    }

    public PublishAfter(Date date) {
        m_date = date;
    }

    public Expression createPredicate() {
        if (m_date == null) {
            return Predicate.NONE;
        } else {
            String date = XPathUtil.formatDate(m_date);
            // GREATER_EQUAL makes this bound inclusive. Paired with PublishBefore on the same
            // instant, an item dated exactly then matches this selector and not the other, so
            // adjacent ranges don't overlap.
            ComparisonPredicate.Operator op = ComparisonPredicate.Operator.GREATER_EQUAL;
            return new ComparisonPredicate("icm:effectiveDate", op, date);
        }
    }
}
