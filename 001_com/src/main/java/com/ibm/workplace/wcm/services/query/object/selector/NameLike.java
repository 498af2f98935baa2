/*
 * Matches items whose ibmcontentwcm:name fits a LIKE-style pattern held in a single XML-bound
 * string; a null pattern imposes no constraint.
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
public class NameLike extends SimpleXPathSelector {

    @XmlElement(name = "name")
    private String m_name;

    /**
     * JAXB needs this no-argument constructor to unmarshal; m_name is then restored from the
     * "name" element.
     */
    private NameLike()
    {
    }

    public NameLike(String name)
    {
        m_name = name;
    }

    /**
     * Reached lazily through SimpleXPathSelector.getPredicate, which caches the result. An empty
     * string is not treated like null and goes to LikePredicate unchanged.
     */
    public Expression createPredicate()
    {
        if (m_name == null)
        {
            return Predicate.NONE;
        }
        else
        {
            return new LikePredicate("ibmcontentwcm:name", m_name);
        }
    }

}
