/*
 * Selects items by the ibmcontentwcm:projectUuid property. Ids come either from Identity objects,
 * converted to their IDs, or from raw strings. The predicate goes from none to equals to an
 * in-list as the id count grows.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Expression;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.Predicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProjectIn extends SimpleXPathSelector {

    private static Logger s_log;

    static
    {
        s_log = WCMLogger.getLogger(ProjectIn.class);
    }

    /**
     * Project ids as strings; stays null when the Identity constructor receives a null array.
     */
    @XmlElement(name = "id")
    private String[] m_ids;

    protected ProjectIn()
    {
    }

    public ProjectIn(Identity...projects)
    {
        if (projects != null)
        {
            // identitiesToUuids skips null entries, so {p, null} becomes a single id and later an
            // equals test.
            m_ids = identitiesToUuids(projects);
        }
    }

    public ProjectIn(String...ids)
    {
        m_ids = ids;
    }

    @Override
    public Expression createPredicate()
    {
        // Worked cases: no ids gives NONE, {"x"} gives an equals test on "x", and {"x","y"} gives
        // an in-list of both.
        if (m_ids == null || m_ids.length == 0)
        {
            return Predicate.NONE;
        }
        else if (m_ids.length == 1)
        {
            return new EqualsPredicate("ibmcontentwcm:projectUuid", m_ids[0]);
        }
        else
        {
            return new InPredicate("ibmcontentwcm:projectUuid", m_ids);
        }
    }
}
