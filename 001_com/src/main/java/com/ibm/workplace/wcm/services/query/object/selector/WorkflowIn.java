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

/**
 * Selector selecting entries with a workflow instance within the given set of
 * workflow instances.
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkflowIn extends SimpleXPathSelector {
    private static Logger s_log = WCMLogger.getLogger(WorkflowIn.class);

    /**
     * Workflow instance ids serialized as repeated "id" elements; null when built from a null
     * identity array.
     */
    @XmlElement(name = "id")
    private String[] m_ids;

    protected WorkflowIn() {
        // Defined for JAXB
    }

    /**
     * @param workflows
     *            one or more workflow instances to be matched
     */
    public WorkflowIn(Identity... workflows) {
        if (workflows != null) {
            m_ids = identitiesToUuids(workflows);
        }
    }

    /**
     * @param workflowIds
     *            one or more workflow instance ids to be matched
     */
    public WorkflowIn(String... workflowIds) {
        m_ids = workflowIds;
    }

    @Override
    public Expression createPredicate() {
        // With no ids the result is Predicate.NONE rather than a condition on the workflow field.
        if (m_ids == null || m_ids.length == 0)
            return Predicate.NONE;

        // One id uses an equality test; two or more use an in-list.
        if (m_ids.length == 1)
            return new EqualsPredicate("ibmcontentwcm:workflow", m_ids[0]);
        else
            return new InPredicate("ibmcontentwcm:workflow", m_ids);
    }
}
