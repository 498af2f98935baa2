/*
 * Builds a query predicate on the ibmcontentwcm:workflowStage field from a set of workflow stage
 * ids. It supplies the id count and the in-form and equals-form predicates to InSelector.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;
import com.ibm.workplace.wcm.services.query.object.xpath.EqualsPredicate;
import com.ibm.workplace.wcm.services.query.object.xpath.InPredicate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Selector matching entries in any of the given workflow stages.
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkflowStageIn extends InSelector {
    private static Logger s_log = WCMLogger.getLogger(WorkflowStageIn.class);

    /**
     * JAXB marshals each stage id as a repeated id element.
     */
    @XmlElement(name = "id")
    private String[] m_ids;

    protected WorkflowStageIn() {
        // Defined for JAXB
    }

    /**
     * A null array leaves m_ids null, so length() reports zero.
     */
    public WorkflowStageIn(Identity... stageIds) {
        if (stageIds != null) {
            m_ids = identitiesToUuids(stageIds);
        }
    }

    public WorkflowStageIn(String... stageIds) {
        m_ids = stageIds;
    }

    @Override
    protected int length() {
        return m_ids == null ? 0 : m_ids.length;
    }

    @Override
    protected InPredicate createInPredicate() {
        return new InPredicate("ibmcontentwcm:workflowStage", m_ids);
    }

    @Override
    protected EqualsPredicate createEqualsPredicate() {
        // Reads only the first id, so this needs length() of at least one; with no ids, indexing
        // m_ids[0] fails.
        return new EqualsPredicate("ibmcontentwcm:workflowStage", m_ids[0]);
    }
}
