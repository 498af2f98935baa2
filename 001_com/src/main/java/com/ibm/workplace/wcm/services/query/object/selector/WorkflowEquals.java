package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This selector specifies one WorkflowInstance by ID.
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkflowEquals extends WorkflowIn {

    protected WorkflowEquals() {
        // Defined for JAXB
    }

    /**
     * @param workflowInstance
     *            an identity specifying a workflow instance to match
     * 
     */
    public WorkflowEquals(Identity workflowInstance) {
        // Same as WorkflowIn with one identity, so the predicate is a single equality on the
        // workflow field.
        super(workflowInstance);
    }

}
