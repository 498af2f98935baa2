/*
 * Matches entries whose workflow status is one of the given values, reusing WorkflowStatusIn's
 * predicate building; the private no-argument constructor, for JAXB, starts with a null status
 * array.
 */
package com.ibm.workplace.wcm.services.query.object.selector;

import com.ibm.workplace.wcm.api.query.WorkflowSelectors;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class WorkflowStatusEquals extends WorkflowStatusIn {
    private WorkflowStatusEquals() {
        // Defined for JAXB
        super((WorkflowSelectors.Status[]) null);
    }

    /**
     * Constructor.
     * 
     * @param status
     *            status to match
     */
    public WorkflowStatusEquals(WorkflowSelectors.Status... status) {
        super(status);
    }
}
