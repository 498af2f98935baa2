/*
 * A CompulsoryReferenceHandler that enforces nothing. It reports no compulsory references, ignores
 * any registrations and defaults, returns an empty list from handleReferences and never fails
 * validation.
 */
package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NullReferenceHandler implements CompulsoryReferenceHandler
{
    public NullReferenceHandler()
    {
        // empty constructor
    }

    public Set getCompulsoryReferences()
    {
        // A new empty set is returned on every call, so a caller that adds to it changes nothing
        // in this handler.
        return new HashSet();
    }

    public void registerCompulsoryReference(CompulsoryReference compulsoryReference)
    {
    // ignore
    }

    public void setDefaultReference(CompulsoryReference reference, IdentityReference reference2)
    {
    // ignore
    }

    public IdentityReference getDefaultReference(CompulsoryReference compulsoryReference)
    {
        // Returns null for every reference because no defaults are ever stored.
        return null;
    }

    public List handleReferences(Controllable controllable, boolean failOnMissing)
            throws MissingCompulsoryReferenceException
    {
        // Even with failOnMissing set, validateReferences does nothing, so this method never
        // throws MissingCompulsoryReferenceException.
        if (failOnMissing)
        {
            validateReferences(controllable);
        }
        return new ArrayList();
    }

    public void validateReferences(Controllable controllable)
            throws MissingCompulsoryReferenceException
    {
    // ignore
    }
}
