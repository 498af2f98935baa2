/*
 * Extends the workflowable reference handling for style items so that, when copying, reference
 * validation runs after the inherited handling. Outside copy mode the behaviour is the inherited
 * one.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.pluto.control.Controllable;

import java.util.List;

public class StyleReferenceHandler extends WorkflowableReferenceHandler
{
    @Override
    public List handleReferences(Controllable controllable, boolean copyMode)
            throws MissingCompulsoryReferenceException
    {
        List errors = super.handleReferences(controllable, copyMode);
        
        // Validation comes after the inherited handling, so a failed check throws
        // MissingCompulsoryReferenceException instead of returning the collected list.
        if (copyMode)
            validateReferences(controllable);
        
        return errors;
    }

    @Override
    public void validateReferences(Controllable controllable)
            throws MissingCompulsoryReferenceException
    {
        super.validateReferences(controllable);
    }    
}
