package com.ibm.workplace.wcm.services.versioning;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * This is the class responsible for fetching library elements by libraries and
 * types and providing a next() method to access a list with elements to be
 * labelled at a time.
 */
public class LabelAllIterator extends BatchVersionIterator
{
    private static Logger s_log = WCMLogger.getLogger(LabelAllIterator.class);

    public LabelAllIterator(Library library)
    {
        super(library);
    }

    /**
     * Next method returns the list of elements to be labelled at a time.
     * 
     * @throws NoSuchElementException
     *             if there is no next()
     * @return A list of IdentityReference objects
     */
    public List<IdentityReference> next()
    {
        // Callers must check hasNext() first. The list is fetched for the current library and type
        // before moveOnIterators() is called, so the fetch reads the pair as it stood when next()
        // was entered.
        if (!m_hasNext)
            throw new NoSuchElementException();
        List<IdentityReference> list = getNonDraftIdsToLabel(m_nextLibrary,
                m_nextType);
        // Advancing happens only after the fetch. Calling it first would change which library and
        // type the fetch reads.
        moveOnIterators();
        return list;
    }

    /**
     * Method used to fetch non-draft items IDs to be labelled for a specific
     * localized library
     */
    private List<IdentityReference> getNonDraftIdsToLabel(Library library,
            Class type)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log
                    .log(Level.FINEST,
                            "getNonDraftIdsToLabel() Retrieving all non-draft item ids for localized library: "
                                    + library + " and type: " + type);
        }

        Workspace workspace = ServiceLayerManager.getWorkspaceManager()
                .getWorkspace();
        // get list of all live and archived item ids
        Iterator iter = ServiceLayerManager.getCoreQueries().findByType(
                workspace, library, type, new IdentityReferenceTransformer(),
                WorkflowStatusSelector.select(false, true, false));

        // The whole query result is copied into memory. A query with no matches gives an empty
        // list, never null.
        List<IdentityReference> retLst = new ArrayList<IdentityReference>();
        while (iter.hasNext())
        {
            retLst.add((IdentityReference) iter.next());
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log
                    .log(Level.FINEST,
                            "getNonDraftIdsToLabel() Retrieved non-draft item ids. List size:"
                                    + retLst.size());
        }
        return retLst;
    }

}
