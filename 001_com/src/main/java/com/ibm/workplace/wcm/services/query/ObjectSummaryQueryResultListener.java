package com.ibm.workplace.wcm.services.query;

import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.domain.transformers.summary.RepositoryColumn;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.Workspace;

/**
 * This class is meant for internal use only.
 * 
 * this class acts as a listener to the query and retrieves the ObjectSummary
 * objects and keeps them in cache. This avoids that the queryservice retrieves
 * the ObjectSummary objects again for retrieving the metadata.
 * 
 */
public class ObjectSummaryQueryResultListener implements
        WCMQueryResultListener<String, ObjectSummary>, Serializable
{

    /**
     * Map that contains the object summaries
     */
    private Map<String, ObjectSummary> m_objectSummaryMap;

    /**
     * The metadata columns that are to be included int he object summary
     */
    private List<? extends RepositoryColumn> m_columns;

    public ObjectSummaryQueryResultListener(Workspace workspace,
            List<? extends RepositoryColumn> columns)
    {
        // the workspace is not used.
        m_columns = columns;
    }

    /**
     * {@inheritDoc} Returns true when the query service still needs to produce
     * the result itself.
     */
    public boolean retrieveResult(String result, String transformedResult)
    {
        // Stays false only when a cached summary exists and holds a value for every requested
        // column. With no columns given, any cached summary is accepted.
        boolean setAside = false;

        // retrieve the objectSummary from the cache. In soke scenarios this can
        // be null, for instance when the corrosponding object is deleted before
        // the user performed the query.
        ObjectSummary objSummary = ((InternalContentService) WCMServiceManager
                .getService(ContentService.class))
                .getObjectSummaryFromCache(result);

        if (objSummary == null)
        {
            setAside = true;
        }
        else
        {
            if (m_columns != null)
            {
                // check whether the each column contains a value. When the
                // metadata column hasn't been generated the objectSummary
                // returned will not contain the value. In that case the
                // queryservice will need to generate it.
                for (RepositoryColumn column : m_columns)
                {
                    if (objSummary.getValue(column.getName()) == null)
                    {
                        setAside = true;
                        break;
                    }
                }
            }
            if (!setAside)
            {
                // The map is created when the first complete summary arrives. A repeated result
                // replaces the earlier entry.
                if (m_objectSummaryMap == null)
                    m_objectSummaryMap = new HashMap<String, ObjectSummary>();
                m_objectSummaryMap.put(result, objSummary);
            }
        }
        return setAside;
    }

    /**
     * returns the ObjectSummary for the object. When the result has not been
     * sent to this listener or this listener has been cleared, this method will
     * return null.
     */
    @Override
    public ObjectSummary getSetAsideObject(String result)
    {
        ObjectSummary summary = null;
        // The map holds only results for which retrieveResult returned false, and it stays null
        // until the first such result.
        if (m_objectSummaryMap != null)
        {
            summary = m_objectSummaryMap.get(result);
        }
        return summary;
    }

    /**
     * clears the listener from the found result.
     */
    @Override
    public void clear()
    {
        // Empties the map but keeps the instance, so later results go into the same map.
        if (m_objectSummaryMap != null)
            m_objectSummaryMap.clear();
    }

}
