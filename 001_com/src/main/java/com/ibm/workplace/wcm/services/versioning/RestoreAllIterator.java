package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * This is the class responsible for fetching library elements by libraries and
 * types and providing a next() method to access a map with elements to be
 * restored at a time.
 */
public class RestoreAllIterator extends BatchVersionIterator
{

    private static Logger s_log = WCMLogger
            .getLogger(RestoreAllIterator.class);

    // this field is used to indicate if collected entries are about deleted
    // items or non-drafts
    private boolean m_nextDeleted = false;

    public RestoreAllIterator(Library library)
    {
        super(library);
        // set the flag to true
        m_nextDeleted = true;
    }

    /**
     * method returns a map with elements (deleted or non-draft) to be
     * restored at a time.
     * 
     * @throws NoSuchElementException
     *             if there is no next()
     * @return a map of item ids to RestoringItemReference objects (deleted or
     *         non-draft items)
     */
    public Map next()
    {
        if (!m_hasNext)
            throw new NoSuchElementException();
        Map set = null;
        // Deleted items are gathered per library only, with no split by type.
        if (m_nextDeleted)
        {
            set = getDeletedIdsToRestore(m_nextLibrary);
            if (s_log.isLoggable(Level.FINER))
            {
                s_log
                        .log(Level.FINER,
                                "next() will return map of deleted items with size: "
                                        + set.size());
            }
            // move on iterators for deleted items
            moveOnDeletedItemIterators();
        }
        else
        {
            set = getNonDraftIdsToRestore(m_nextLibrary, m_nextType);
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER,
                        "next() will return map of non-draft items with size: "
                                + set.size());
            }
            // move on normal iterators for non-drafts
            moveOnIterators();
        }
        return set;
    }

    protected void moveOnDeletedItemIterators()
    {
        // m_localizedLibrariesCount is the index of the next library to hand out.
        if (m_localizedLibrariesCount < m_localizedLibraries.size())
        {
            m_nextLibrary = (Library) m_localizedLibraries
                    .get(m_localizedLibrariesCount);
            m_localizedLibrariesCount++;

            if (s_log.isLoggable(Level.FINER))
            {
                s_log
                        .log(Level.FINER,
                                "moveOnDeletedItemIterators() has got the next localized library: "
                                        + m_nextLibrary);
            }
        }
        else
        {
            // reset m_nextDeleted to indicate that iteration is over for
            // deleted items
            m_nextDeleted = false;
            // Switching to the non-draft phase rewinds to library 0 as the current library and
            // sets 1 as the next index. m_localizedLibraries must not be empty here, or get(0)
            // throws.
            m_nextLibrary = (Library) m_localizedLibraries.get(0);
            m_localizedLibrariesCount = 1;
        }
    }

    /**
     * Read before next(), this tells which kind of map the next call will return. After the last
     * deleted-item map it already reads false.
     */
    public boolean getNextDeleted()
    {
        return m_nextDeleted;
    }

    /**
     * Method used to fetch non-draft items IDs to be restored for a specific
     * localized library
     */
    private Map getNonDraftIdsToRestore(Library library, Class type)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log
                    .log(Level.FINEST,
                            "getNonDraftIdsToRestore() Retrieving all non-draft item ids");
        }
        Workspace workspace = ServiceLayerManager.getWorkspaceManager()
                .getWorkspace();
        // get list of all live and archived item ids
        Iterator iter = ServiceLayerManager.getCoreQueries().findByType(
                workspace, library, type, new IdentityReferenceTransformer(),
                WorkflowStatusSelector.select(false, true, false));

        // The query result must be a PagingIterator, or the cast throws. Its size sets the initial
        // map capacity.
        Map retSet = new HashMap(((PagingIterator) iter).getSize());
        while (iter.hasNext())
        {
            IdentityReference id = (IdentityReference) iter.next();
            // Keyed by item ID, so a repeated ID keeps only its last entry.
            retSet.put(id.getID(), new RestoringItemReference(id.getID(), id
                    .getType()));
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getNonDraftIdsToRestore() Retrieved non-draft item ids. Map size:"
                            + retSet.size());
        }
        return retSet;
    }

    /**
     * This method fetches ids of all deleted items for a certain localized
     * library
     */
    private Map getDeletedIdsToRestore(Library library)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getDeletedIdsToRestore() Retrieving all deleted item ids for localized library: "
                            + library);
        }
        Workspace workspace = ServiceLayerManager.getWorkspaceManager()
                .getWorkspace();
        Iterator iter = ServiceLayerManager.getCoreQueries()
                .findAllDeletedIdsInLocale(workspace, library);

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log
                    .log(Level.FINEST,
                            "getDeletedIdsToRestore() Retrieved deleted item ids iterator");
        }
        // arrange all these in a map
        Map set = new HashMap(100);
        while (iter.hasNext())
        {
            IdentityReference id = (IdentityReference) iter.next();
            set.put(id.getID(), new RestoringItemReference(id.getID(), id
                    .getType()));
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getDeletedIdsToRestore() Returning deleted items in map, size: "
                            + set.size());
        }
        return set;
    }

}
