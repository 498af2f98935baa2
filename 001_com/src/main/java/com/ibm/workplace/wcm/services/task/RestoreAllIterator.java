package com.ibm.workplace.wcm.services.task;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Workspace;

/**
 * An iterator over the ids of the items in the library 
 * that are to be restored
 */
public class RestoreAllIterator extends BatchVersionIterator
{
    /** The standard serialVersionUID */
    private static final long serialVersionUID = 1L;

    /** The log appender for source */
    private static Logger s_log = WCMLogger.getLogger(RestoreAllIterator.class);
    
    /** Flag that dictates whether the next ids returned are for deleted items
     *  or not. Deleted items are returned first. */
    private boolean m_nextDeleted = true;

    /** Set of all items that were restored as deleted so far */
    private Set<String> m_allRestoredAsDeletedItems = new HashSet<String>();
    
    /**
     * Constructor to create an RestoreAllIterator. See description of parameters
     * in superclass.
     * 
     * @param library the library whose ids are to be iterated
     */
    public RestoreAllIterator(Library library)
    {
        // Use super constructor to set the standard fields
        super(library);
    }

    /**
     * Gets the next IDs that need to be restored: first the deleted items of
     * each localized library, then the non-draft items
     * 
     * @return the next ids for restore
     */
    public Object next()
    {
        // Check we are in the right state
        if (!m_hasNext)
        {
            // We do not have any data so we throw the appropriate exception
            throw new NoSuchElementException();
        }
        // Returned as a plain Object, so callers cast it back to a map of item id to
        // RestoringItemReference. The map is new on every call, and callers may change it freely.
        Map map = null;
        // The flag becomes false only in moveOnDeletedItemIterators. So the deleted ids of every
        // localized library are returned before any non-draft ids.
        if (m_nextDeleted)
        {
            // Means we process deleted item ids for libraries in all locales
            map = getDeletedIdsToRestore(m_nextLibrary);
            // The set keeps the ids across calls so that later non-draft batches can drop them. It
            // only grows while this iterator exists.
            m_allRestoredAsDeletedItems.addAll((Set<String>)map.keySet());
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "next() will return map of deleted items with size: " + map.size());
            }
            
            // Move on the pointers to the localized libraries and other iterators
            moveOnDeletedItemIterators();
        }
        else
        {
            // Means we process non deleted item ids for libraries in all locales
            map = getNonDraftIdsToRestore(m_nextLibrary, m_nextType);
            // Entries are removed through the key-set iterator, which also removes them from the
            // map. Calling map.remove inside this loop would throw ConcurrentModificationException
            // instead.
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext())
            {
                // remove items from map that were a part of previous batch of deleted items
                if (m_allRestoredAsDeletedItems.contains(iterator.next()))
                {
                    // For example, if the deleted batches returned A and B and this query returns
                    // A and C, only C is returned.
                    iterator.remove();
                }
            }
            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "next() will return map of non-draft items with size: " + map.size());
            }
            
            // Move on the pointers to the localized libraries and other iterators
            moveOnIterators();
        }

        // Return the map of ids to restore
        return map;
    }

    /**
     * Moves on to the next localized library for deleted items, switching to
     * the non-deleted items once all localized libraries have been processed
     */
    protected void moveOnDeletedItemIterators()
    {
        // Move on the localized libraries
        if (m_localizedLibrariesCount < m_localizedLibraries.size())
        {
            // We have another so set it
            m_nextLibrary = m_localizedLibraries.get(m_localizedLibrariesCount);
            // The count is the index of the next library to take. It is increased after the get,
            // so it stays between 0 and size.
            m_localizedLibrariesCount++;
            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.log(Level.FINER, "moveOnDeletedItemIterators() has got the next localized library: "
                        + m_nextLibrary);
            }
        }
        else
        {
            // Means we've run out of deleted items and it is now time to
            // run through the non-deleted
            // In that case we reset the localized libraries count, set the
            // first library again and set the m_nextDeleted flag to false
            m_nextDeleted = false;
            // The non-draft pass restarts at the first localized library. The count is set to 1
            // because index 0 is already taken here. An empty list makes get(0) throw
            // IndexOutOfBoundsException.
            m_nextLibrary = m_localizedLibraries.get(0);
            m_localizedLibrariesCount = 1;
        }
    }
    
    /**
     * Getter method for m_nextDeleted field
     * 
     * @return <code>m_nextDeleted</code>
     */
    public boolean getNextDeleted()
    {
        return m_nextDeleted;
    }
    
    /**
     * Retrieves the ids of the non-draft items of the given type in the library
     * 
     * @param library the library to query
     * @param type the item type to query
     * @return map of item id to restoring item reference
     */
    private Map<String, RestoringItemReference> getNonDraftIdsToRestore(Library library, Class type)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getNonDraftIdsToRestore()" + " Retrieving all non-draft item ids");
        }
        
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        
        // The map's starting capacity comes from the result size. This needs findByType to return
        // a PagingIterator, or the cast throws ClassCastException.
        Iterator iterator = ServiceLayerManager.getCoreQueries().findByType(workspace, library, 
                type, new IdentityReferenceTransformer(), WorkflowStatusSelector.select(false, true, true));
        
        // Create the map to hold the information and put the data in it
        Map<String, RestoringItemReference> map = new HashMap<String, RestoringItemReference>(
                ((PagingIterator)iterator).getSize());
        IdentityReference idRef = null;
        while (iterator.hasNext())
        {
            idRef = (IdentityReference)iterator.next();
            // If the query returns the same id twice, the later reference replaces the earlier
            // one, so there is one entry per id.
            map.put(idRef.getID(), new RestoringItemReference(idRef.getID(), idRef.getType()));
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getNonDraftIdsToRestore()" + " Retrieved non-draft item ids. Map size:"
                            + map.size());
        }
        
        // Return the map
        return map;
    }
    
    /**
     * Retrieves the ids of the deleted items in the given localized library
     * 
     * @param library the localized library to query
     * @return map of item id to restoring item reference
     */
    private Map<String, RestoringItemReference> getDeletedIdsToRestore(Library library)
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getDeletedIdsToRestore()"
                            + " Retrieving all deleted item ids for localized library: " + library);
        }
        
        Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();
        
        // Query for the deleted ids
        Iterator iterator = ServiceLayerManager.getCoreQueries().findAllDeletedIdsInLocale(workspace, library);
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getDeletedIdsToRestore()" + " Retrieved deleted item ids iterator");
        }
        
        // Create the map to hold the information and put the data in it
        Map<String, RestoringItemReference> map = new HashMap<String, RestoringItemReference>(100);
        // The capacity of 100 is only a starting size; the map grows when there are more deleted
        // ids.
        IdentityReference idRef = null;
        while (iterator.hasNext())
        {
            idRef = (IdentityReference)iterator.next();
            map.put(idRef.getID(), new RestoringItemReference(idRef.getID(), idRef.getType()));
        }
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.log(Level.FINEST,
                    "getDeletedIdsToRestore()" + " Returning deleted items in map, size: "
                            + map.size());
        }
        
        // Return the map
        return map;
    }
}
