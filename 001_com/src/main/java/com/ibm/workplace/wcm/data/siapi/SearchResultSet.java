/*
 * Wraps a search ResultSet, turning each Result into a SearchResult wrapper and passing the result
 * counts through. A null backing set is treated as empty: an empty list and zero counts.
 */
package com.ibm.workplace.wcm.data.siapi;

import com.ibm.siapi.search.Result;
import com.ibm.siapi.search.ResultSet;

import java.util.ArrayList;

public class SearchResultSet
{
    private ResultSet m_resultSet;
    
    public SearchResultSet(ResultSet resultSet)
    {
        super();
        m_resultSet = resultSet;
    }
    
    public ArrayList getResults()
    {
        // Builds a fresh list of new wrappers on each call, so calls never share SearchResult
        // instances. Order follows the backing set's array.
        ArrayList results = null;
        
        if (m_resultSet != null)
        {
            Result [] ibmResults = m_resultSet.getResults();
            results = new ArrayList(ibmResults.length);
            
            for (int i = 0; i < ibmResults.length; i++)
                results.add(new SearchResult(ibmResults[i]));
        }
        else
        {
            results = new ArrayList(0);
        }
        
        return results;
    }
    
    public int getEstimatedNumberOfResults()
    {
        // Zero without a backing set; otherwise the backing set's estimate is returned as is.
        int results = 0;
        
        if (m_resultSet != null)
            results = m_resultSet.getEstimatedNumberOfResults();
        
        return results;
    }
    
    public int getAvailableNumberOfResults()
    {
        int results = 0;
        
        if (m_resultSet != null)
            results = m_resultSet.getAvailableNumberOfResults();
        
        return results;
    }

    public String toString()
    {
    	StringBuilder builder = new StringBuilder();
        builder.append("[");
        // Calls getResults, so fresh wrappers are built just for rendering. Each one runs its own
        // getters through SearchResult.toString.
        for (SearchResult result : (ArrayList<SearchResult>) getResults())
        {
        	builder.append(result.toString());
            builder.append(", ");
        }

        builder.append("]");
        return builder.toString();
    }
}
