package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.Identity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Selector matching entries in a single workflow stage.
 * 
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class WorkflowStageEquals extends WorkflowStageIn {
    protected WorkflowStageEquals() {
        // Defined for JAXB
    }

    public WorkflowStageEquals(Identity stage) {
        // Passes exactly one stage to WorkflowStageIn, so length() returns 1.
        super(stage);
    }
}
