/*
 * Declares deletion checks over a whole project or a single Controllable, and a query for a
 * project's marked items. Most checks signal failure by throwing, and each takes an isPublish
 * flag.
 */
package com.ibm.workplace.wcm.services.project;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.api.exceptions.MarkForDeletionFailedException;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.reference.ControllableReference;
import com.ibm.workplace.wcm.services.repository.RepositoryException;

import java.util.List;

public interface MarkForDeleteHelper 
{

    /**
     * Reports a failure by throwing MarkForDeletionFailedException, RepositoryException or
     * SelmevioException rather than by returning a value.
     */
    public void validateDeletionItemsForProject (IdentityReference project, boolean isPublish)
    throws MarkForDeletionFailedException, RepositoryException, SelmevioException;

    /**
     * Publish variant that returns its outcome as a boolean and declares no checked exceptions.
     */
    public boolean validateDeletionItemsForProjectPublish (IdentityReference project);
    
    /**
     * Checks a single item; the exceptions and the isPublish flag match the project-wide check.
     */
    public void validateForDeletion (Controllable itemToValidate, boolean isPublish)
    throws MarkForDeletionFailedException, RepositoryException, SelmevioException;
    
    /**
     * Returns nothing and instead fills the two lists the caller passes in, so both must be
     * mutable; blockingRefs and outsideRefs receive separate sets of references.
     */
    public void calculateValidReferencesList(Controllable itemToValidate, List<ControllableReference> blockingRefs, List<ControllableReference> outsideRefs) 
    throws ItemNotFoundException, AuthorisationException, RepositoryException;
    


    /**
     * Method to return the list of items which are marked for deletion
     * in the Project provided.
     *
     */
    public List<Controllable> getMarkedForDeletetionItems(IdentityReference project);


}
