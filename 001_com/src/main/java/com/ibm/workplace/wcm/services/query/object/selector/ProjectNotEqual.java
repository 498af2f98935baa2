/*
 * A query selector, bound by JAXB through its field, that builds an XPath predicate on the
 * ibmcontentwcm:projectUuid property, negating either an equality test on one project's id or a
 * null test.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.IsNullPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.NotPredicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Matches items whose ibmcontentwcm:projectUuid is not the given project. A null project matches
 * the items that are in some project.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectNotEqual extends SimpleXPathSelector {

    /**
     * Only the project's id string is kept, marshalled as the element "id".
     */
    @XmlElement(name = "id")
    private String m_id;

    /**
     * For JAXB, which fills m_id from the "id" element.
     */
    protected ProjectNotEqual()
    {
    }

    public ProjectNotEqual(Identity project)
    {
        // A null project leaves m_id null, which createPredicate turns into a match on items in
        // any project.
        if (project != null)
        {
            m_id = project.getID();
        }
    }

    @Override
    public Expression createPredicate()
    {
        if (m_id == null)
        {
            // Negating the null test keeps the items whose projectUuid is set.
            return new NotPredicate(new IsNullPredicate("ibmcontentwcm:projectUuid"));
        }
        return new NotPredicate(new EqualsPredicate("ibmcontentwcm:projectUuid", m_id));
    }
}
