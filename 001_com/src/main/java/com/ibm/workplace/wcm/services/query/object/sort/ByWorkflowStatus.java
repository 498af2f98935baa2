package com.ibm.workplace.wcm.services.query.object.sort;

import com.ibm.workplace.wcm.api.query.SortDirection;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Sorts on ibmcontentwcm:workflowStatus, the workflow status of an item.
 */
@XmlRootElement
public class ByWorkflowStatus extends InternalSort
{
    private ByWorkflowStatus()
    {
        //For JAXB
        super("ibmcontentwcm:workflowStatus");
    }
    
    public ByWorkflowStatus(SortDirection sortDirection)
    {
        super("ibmcontentwcm:workflowStatus", sortDirection);
    }
}
