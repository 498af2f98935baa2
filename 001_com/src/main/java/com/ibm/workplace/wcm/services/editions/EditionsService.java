package com.ibm.workplace.wcm.services.editions;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.ibm.workplace.wcm.api.editions.query.EditionQuery;
import com.ibm.workplace.wcm.services.WCMService;
import com.ibm.workplace.wcm.services.editions.query.EditionsIterator;

import java.util.Locale;

/**
 * Creates, finds, renames, compares and deletes editions: named, dated sets of the item versions
 * that were current when each edition was created.
 */
public interface EditionsService extends WCMService
{
    /**
     * @return whether editions can be used
     */
    public boolean hasEditions();

    /**
     * @return whether a version of the item belongs to an edition
     */
    public boolean existsInEdition(IdentityReference p_itemId)
    throws AuthorisationException, EditionsException;

    /**
     * Creates an edition of the current versions of the items of all libraries. Needs version
     * administrator access.
     */
    public EditionData create(AccessContext p_context, String p_name, Locale p_locale)
    throws AuthorisationException, EditionsException;

    public EditionData get(String p_id)
    throws AuthorisationException, EditionNotFoundException, EditionsException;

    public EditionData rename(EditionData p_edition, String p_newName, Locale p_locale)
    throws AuthorisationException, EditionNotFoundException, EditionsException;

    public EditionData rename(String p_id, String p_newName, Locale p_locale)
    throws AuthorisationException, EditionNotFoundException, EditionsException;

    /**
     * Deletes an edition. Needs version administrator access.
     */
    public void delete(AccessContext p_context, EditionData p_edition)
    throws AuthorisationException, EditionsException;

    public void delete(AccessContext p_context, String p_id)
    throws AuthorisationException, EditionsException;

    public EditionsIterator<EditionData> find(EditionQuery p_query)
    throws AuthorisationException, EditionsException;

    public long count(EditionQuery p_query)
    throws AuthorisationException, EditionsException;

    /**
     * @return the differences from the earlier edition to the later one, or null when the first
     *         edition was created after the second
     */
    public EditionDelta compare(EditionData p_start, EditionData p_end)
    throws AuthorisationException, EditionsException;

    public EditionDelta compare(String p_startId, String p_endId)
    throws AuthorisationException, EditionsException;
}
