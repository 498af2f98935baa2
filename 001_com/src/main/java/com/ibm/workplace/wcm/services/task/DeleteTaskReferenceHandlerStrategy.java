package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;

import java.io.Serializable;

/**
 * Extends Serializable, so implementations and their fields must be serializable too.
 */
public interface DeleteTaskReferenceHandlerStrategy extends Serializable {
    
    /**
     * Handles the references of an item before it is deleted.
     * 
     * @param identityReference the item to be deleted
     * @param path
     * @param library
     * @return whether the references were handled
     */
    public boolean handleReferences(final IdentityReference identityReference, final String path, final String library);
}
