/*
 * Signals that an item lacks one of its compulsory references. It carries the missing
 * CompulsoryReference instead of a message, so callers read getCompulsoryReference to learn which
 * reference is missing.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.Identity;
import com.ibm.workplace.wcm.services.content.ItemStateException;

public class MissingCompulsoryReferenceException extends ItemStateException
{
    private CompulsoryReference m_compulsoryReference = null;

    public MissingCompulsoryReferenceException(Identity identity, CompulsoryReference
            compulsoryReference)
    {
        // Casting null to String selects the superclass constructor that takes a String message,
        // so the exception is created with a null message.
        super(identity, (String) null);
        setCompulsoryReference(compulsoryReference);
    }

    /**
     * @param compulsoryReference
     *            The m_compulsoryReference to set.
     */
    private void setCompulsoryReference(CompulsoryReference compulsoryReference)
    {
        m_compulsoryReference = compulsoryReference;
    }

    /**
     * @return Returns the m_compulsoryReference.
     */
    public CompulsoryReference getCompulsoryReference()
    {
        return m_compulsoryReference;
    }
}
