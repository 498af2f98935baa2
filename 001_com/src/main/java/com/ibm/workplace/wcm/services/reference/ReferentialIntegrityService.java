package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.ibm.workplace.wcm.services.WCMService;

import java.util.List;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;

/**
 * This service manages and inspects references amongst WCM objects.
 */
public interface ReferentialIntegrityService extends WCMService
{
    /**
     * Returns all the references amongst the object in the specified branch that the
     * caller is allowed to see.
     *
     * @param branch The referee for which references are to be collected.
     * @param accessContext The access context for validation reference access.
     * @return An object describing references to and from the specified object.
     */
    public References getBranchReferences (
        IdentityReference branch,
        AccessContext accessContext );

    /**
     * Returns true if the specified object is referenced by at least one object.
     *
     * @param reference The entity whose references are being queries.
     * @param multipleReferenceProperties Flag whether multi-valued reference properties are included.
     * @return True if there are references, false otherwise.
     */
    public boolean hasReferences (
        IdentityReference reference,
        boolean multipleReferenceProperties )
            throws ItemNotFoundException, RepositoryException;

    /**
     * Returns all the references between the specified object and other objects
     * that the caller is allowed to see.
     *
     * @param reference The object in question.
     * @param accessContext The access context for allows view access checking.
     * @return An object describing references to and from the specified object.
     */
    public References getReferences (
        IdentityReference reference,
        AccessContext accessContext );

    /**
     * Gets the objects referenced by the specified object.
     *
     * @param reference The referer for which the references are to be gotten.
     * @param accessContext The object describing the user.
     * @return A list of references describing all the object that are being
     *      referenced by the specified object.
     */
    public References getReferencesFrom (
        IdentityReference reference,
        AccessContext accessContext );

    // configuration property accessors
    public String getStringProperty (
        String key );
    /**
     * Key-based configuration lookups; string and int have forms with and without a default value.
     */
    public String getStringProperty (
        String key,
        String defaultValue );
    public int    getIntProperty (
        String key );
    public int    getIntProperty (
        String key,
        int defaultValue );
    /**
     * Boolean properties have only the single-argument form, with no default-value overload.
     */
    public boolean getBooleanProperty (
        String key );
    
    /**
     * Declares no checked exceptions and returns nothing, unlike hasReferences, so callers learn
     * neither failure cause nor how much was cleared.
     */
    public void clearReferencesFrom(IdentityReference reference, AccessContext context, List<String> propsToIgnore);
}
