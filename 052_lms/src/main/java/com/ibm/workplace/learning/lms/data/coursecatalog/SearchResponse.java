/*
 * Holds an array of search result beans, empty by default, and renders them as one comma-separated
 * line built from each bean's own text form.
 */
package com.ibm.workplace.learning.lms.data.coursecatalog;

import com.ibm.learning.common.data.BaseLearningDataObject;

public final class SearchResponse extends BaseLearningDataObject
{
    
    
	private static final long serialVersionUID = 1L;
	SearchResponseBean[] results;

    public SearchResponse()
    {
        results = new SearchResponseBean[0];
    }

    public SearchResponse(SearchResponseBean results[])
    {
        this.results = results;
    }

    public final SearchResponseBean[] getResults()
    {
        return results;
    }

    public final void setResults(SearchResponseBean results[])
    {
        this.results = results;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        // A null array ends the loop at once and yields an empty string; two results yield "first,
        // second", with no separator before the first.
        for(int i = 0; results != null && i < results.length; i++)
        {
            if(i > 0)
                buf.append(", ");
            buf.append(results[i].toString());
        }

        return buf.toString();
    }
}
