/*
 * Matches items whose icm:title fits a LIKE-style pattern given as one string; a null pattern
 * produces no constraint.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.LikePredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TitleLike extends SimpleXPathSelector {

    @XmlElement(name = "title")
    private String m_title;

    /**
     * JAXB needs this no-argument constructor to unmarshal; m_title is restored from the "title"
     * element.
     */
    private TitleLike()
    {
    }

    public TitleLike(String title)
    {
        m_title = title;
    }

    /**
     * Built lazily through SimpleXPathSelector.getPredicate, so after unmarshalling the predicate
     * comes from the restored m_title. An empty string is not treated like null.
     */
    public Expression createPredicate()
    {
        if (m_title == null)
        {
            return Predicate.NONE;
        }
        else
        {
            return new LikePredicate("icm:title", m_title);
        }
    }

}
