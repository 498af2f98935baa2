/*
 * Reference handler for portal pages that adds no compulsory references of its own. It relies on
 * the workflowable handling in its superclass and, when failOnMissing is set, validates only after
 * that handling has run.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.control.Controllable;

import java.util.List;

public class PortalPageReferenceHandler extends WorkflowableReferenceHandler
{
    public PortalPageReferenceHandler()
    {
        // empty constructor
    }

    public List handleReferences(Controllable controllable, boolean failOnMissing) throws MissingCompulsoryReferenceException
    {
        // The list from the superclass is returned unchanged; this class adds nothing to it.
        List list = super.handleReferences(controllable, failOnMissing);
        if (failOnMissing)
        {
            validateReferences(controllable);
        }
        return list;
    }

    public void validateReferences(Controllable controllable) throws MissingCompulsoryReferenceException 
    {
        super.validateReferences(controllable);
    }
}
