/*
 * Selects items whose icm:owners property contains the given owner values; no owners means no
 * constraint.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.services.query.object.xpath.ContainsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class OwnersContains extends SimpleXPathSelector{

    @XmlElement(name="owner")
    private String[] m_owners;

    /**
     * No-argument constructor for JAXB; m_owners is then filled from the repeated "owner"
     * elements.
     */
    private OwnersContains()
    {
    }

    public OwnersContains(String...owners)
    {
        m_owners = owners;
    }

    @Override
    public Expression createPredicate()
    {
        // A null array and an empty varargs call such as new OwnersContains() both give
        // Predicate.NONE. Null entries inside a non-empty array are not filtered and reach
        // ContainsPredicate.
        if(m_owners==null||m_owners.length<=0)
        {
            return Predicate.NONE;
        }
        else
        {
            return new ContainsPredicate("icm:owners", m_owners);
        }
    }

}
