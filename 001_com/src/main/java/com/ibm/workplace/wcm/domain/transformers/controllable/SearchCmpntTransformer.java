package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Stores a SearchCmpnt's search settings as node properties on top of those handled by
 * IndexCmpntTransformer.
 */
public class SearchCmpntTransformer extends IndexCmpntTransformer<SearchCmpnt>
{
    private static final Logger s_log =  WCMLogger.getLogger(SearchCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");//$NON-NLS-1$

    private static final String PROPERTY_DEBUG_MODE =             "ibmcontentwcm:debugMode";  //$NON-NLS-1$
    private static final String PROPERTY_PAGE_NUM =               "ibmcontentwcm:pageNum";       //$NON-NLS-1$
    private static final String PROPERTY_SEARCH_COLLECTION =    "ibmcontentwcm:searchCollection";        //$NON-NLS-1$
    private static final String PROPERTY_SORT_RESULTS_BY =           "ibmcontentwcm:sortResultsBy";     //$NON-NLS-1$
    private static final String PROPERTY_ACCESS_TYPE =            "ibmcontentwcm:accessType";        //$NON-NLS-1$
    
    /**
     * Writes the search component's fields as properties of the node
     * 
     * @param node - Content node
     * @param cmpnt - Search component to write
     */
    public void addControllableFields(Node node, SearchCmpnt cmpnt) throws RepositoryException 
    {
        // The superclass writes first, and its exceptions reach the caller. Repository errors from
        // the writes below are logged and swallowed, so a failure partway leaves the earlier
        // properties set.
        super.addControllableFields(node, cmpnt);

        SearchCmpnt search = cmpnt;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + PROPERTY_DEBUG_MODE + "' = " + search.getDebugMode());//$NON-NLS-1$ //$NON-NLS-2$
            }
            node.setProperty(PROPERTY_DEBUG_MODE, search.getDebugMode());
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + PROPERTY_PAGE_NUM + "' = " + search.getPageNum());//$NON-NLS-1$ //$NON-NLS-2$
            }
            
            node.setProperty(PROPERTY_PAGE_NUM, search.getPageNum());
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + PROPERTY_SEARCH_COLLECTION + "' = " + search.getSearchCollection());//$NON-NLS-1$ //$NON-NLS-2$
            }
            
            // Collection and service are stored together as "collection,service"
            if(search.getSearchCollection() != null && search.getSearchService() != null)
            {
                // Neither value may contain a comma, because the read side splits on "," and takes
                // only the first two pieces.
                node.setProperty(PROPERTY_SEARCH_COLLECTION, search.getSearchCollection() + "," + search.getSearchService());//$NON-NLS-1$
            }
            else if(node.hasProperty(PROPERTY_SEARCH_COLLECTION))
            {
                node.remove(PROPERTY_SEARCH_COLLECTION);
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + PROPERTY_SORT_RESULTS_BY + "' = " + search.getSortResultsBy());//$NON-NLS-1$ //$NON-NLS-2$
            }
            
            node.setProperty(PROPERTY_SORT_RESULTS_BY, search.getSortResultsBy());
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting '" + PROPERTY_ACCESS_TYPE + "' = " + search.getAccessType());//$NON-NLS-1$ //$NON-NLS-2$
            }
            
            node.setProperty(PROPERTY_ACCESS_TYPE, search.getAccessType());

        } catch (javax.jcr.ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        }
    }

    /**
     * Gets the object class supported by this transformer.
     * 
     * @return Class - Object class
     */
    public Class<SearchCmpnt> getObjectClass(Node node) {
        return SearchCmpnt.class;
    }

    /**
     * Transforms from content node to Pluto Library Item
     * 
     * @param node - Content node
     * @param cmpnt - Search component to fill
     */
    public void implodeControllable(Node node, SearchCmpnt cmpnt) 
    {
        // A property missing from the node leaves the matching field unchanged. Any other
        // repository error, such as a failed type conversion, skips every read after it.
        super.implodeControllable(node, cmpnt);
        
        Property property = null;
        SearchCmpnt search = cmpnt;

        try
        {
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting '" + PROPERTY_DEBUG_MODE + "'" );//$NON-NLS-1$ //$NON-NLS-2$
            }
            try
            {
                property = node.getProperty(PROPERTY_DEBUG_MODE);
                search.setDebugMode(property.getBoolean());
            } catch (PathNotFoundException e)
            {
                // Property may or may not be present
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting '" + PROPERTY_PAGE_NUM + "'" );//$NON-NLS-1$ //$NON-NLS-2$
            }
            try
            {
                property = node.getProperty(PROPERTY_PAGE_NUM);
                // The stored long is narrowed to int; values above Integer.MAX_VALUE wrap, e.g.
                // 2147483648 becomes -2147483648.
                search.setPageNum((int)property.getLong());
            } catch (PathNotFoundException e)
            {
                // Property may or may not be present
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting '" + PROPERTY_SEARCH_COLLECTION + "'" );//$NON-NLS-1$ //$NON-NLS-2$
            }
            String service = "";
            try
            {
                property = node.getProperty(PROPERTY_SEARCH_COLLECTION);
                if(property.getValue() != null)
                {
                    // "coll1,svcA" gives ["coll1", "svcA"]. A value with no comma, or with an
                    // empty service such as "coll1," (split drops trailing empty strings), gives
                    // one piece, and the service is then set to an empty string.
                    String [] parts = property.getString().split(",");//$NON-NLS-1$
                    search.setSearchCollection(parts[0]);
                    search.setSearchService(parts.length > 1 ? parts[1] : service);
                }
            } catch (PathNotFoundException e)
            {
                // Property may or may not be present                
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting '" + PROPERTY_SORT_RESULTS_BY + "'" );//$NON-NLS-1$ //$NON-NLS-2$
            }
            try
            {
                property = node.getProperty(PROPERTY_SORT_RESULTS_BY);
                search.setSortResultsBy(property.getString());
            } catch (PathNotFoundException e)
            {
                // Property may or may not be present
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting '" + PROPERTY_ACCESS_TYPE + "'" );//$NON-NLS-1$ //$NON-NLS-2$
            }
            try
            {
                property = node.getProperty(PROPERTY_ACCESS_TYPE);
                // Narrowed from long to int in the same way as pageNum.
                search.setAccessType((int)property.getLong());
            } catch (PathNotFoundException e)
            {
                // Property may or may not be present
            }
        } catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", //$NON-NLS-1$
                        new Object[] { e.getMessage()});
                s_log.log(Level.WARNING, "", e);//$NON-NLS-1$
            }
        } 
    }
}
