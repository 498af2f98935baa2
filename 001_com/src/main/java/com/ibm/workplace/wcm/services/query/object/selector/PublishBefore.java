/*
 * Selects items whose icm:effectiveDate is strictly earlier than a given date, the exclusive
 * counterpart of PublishAfter; a null date yields Predicate.NONE.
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
public class PublishBefore extends SimpleXPathSelector {

    private static Logger s_log;

    static {
        s_log = WCMLogger.getLogger(PublishBefore.class);
    }

    @XmlElement(name = "date")
    private Date m_date;

    /**
     * No-argument constructor for JAXB; m_date is restored from the "date" element.
     */
    private PublishBefore() {

    }

    public PublishBefore(Date date) {
        m_date = date;
    }

    public Expression createPredicate() {
        if (m_date == null) {
            return Predicate.NONE;
        } else {
            // PublishAfter uses the same formatter, so both bounds are compared in one string
            // format.
            String date = XPathUtil.formatDate(m_date);
            // LESS_THAN leaves out the boundary. An item that must match both PublishAfter(d1) and
            // PublishBefore(d2) is kept when dated d1 but dropped when dated d2, giving a
            // half-open range.
            ComparisonPredicate.Operator operator = ComparisonPredicate.Operator.LESS_THAN;
            return new ComparisonPredicate("icm:effectiveDate", operator,
                    date);
        }
    }
}
