/*
 * Pages through query results by re-running one query per page, each time with new IndexOptions
 * set on the shared query object. The constructor fetches the requested page up front. Each
 * seekToPage call returns the result held for the current page, then advances and prefetches the
 * next one. hasNext therefore only checks whether that prefetch gave a non-null result, and next
 * hands the already fetched page back without running the query again.
 */
package com.ibm.workplace.wcm.services.query.object;

import com.ibm.workplace.wcm.api.query.PageIterator;
import com.ibm.workplace.wcm.api.query.QueryStructureException;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PageIteratorImpl
implements PageIterator
{
	private static final Logger s_log = WCMLogger.getLogger(PageIteratorImpl.class);
	
    private QueryServiceFacade m_service;
    private QueryObject 		  m_query;
    private int             	  m_pageSize;
    private int      			  m_currentPage;
    private ResultIterator      m_currentResult;
    
    PageIteratorImpl(QueryServiceFacade service, QueryObject query, int pageSize, int page)
    throws QueryStructureException
    {
        m_service = service;
        m_query = query;
        m_pageSize = pageSize;
        m_currentPage = page;
        // Prefetch the first result, so hasNext() can use null
        // to figure out there aren't any more.
        m_currentResult = fetch(m_currentPage);
    }

    public int getPageSize()
    {
        return m_pageSize;
    }

    public ResultIterator seekToPage(int page)
        throws QueryStructureException
    {
    	if (s_log.isLoggable(Level.FINEST))
    	{
    		s_log.entering("PageIteratorImpl","seekToPage()");
    		s_log.finest("page: "+page+" currentPage:"+m_currentPage+" pageSize:"+m_pageSize);
    	}
    	
        // Runs the query again only when a different page is asked for or the held prefetch is
        // null; otherwise it reuses the result fetched in advance.
        if (page != m_currentPage || m_currentResult == null)
        {
            m_currentResult = fetch(page);
            m_currentPage = page;
        }
        // Advance count and prefetch the next result.
        ResultIterator result = m_currentResult;
        // Moving on and prefetching here is what lets hasNext answer without running a query.
        m_currentPage++;
        m_currentResult = fetch(m_currentPage);

        if (s_log.isLoggable(Level.FINEST))
        {
    		s_log.exiting("PageIteratorImpl","seekToPage() result = " + result);
        }
        
        return result;
    }

    public boolean hasNext()
    {
        return m_currentResult != null;
    }

    public ResultIterator next()
        throws QueryStructureException
    {
        // m_currentPage already names the prefetched page, so seekToPage reuses it.
        return seekToPage(m_currentPage);
    }

    //******************************************************************
    // INTERNAL HELPERS
    //******************************************************************
    
    private ResultIterator fetch(int page)
        throws QueryStructureException
    {
        // Get the result of executing the query for this page.
    	ResultIterator result=null;

        // Set the options and executes our query.
        final IndexOptions options = new IndexOptions();
        // The 1-based start entry for a page; for page 3 with page size 10 this is 3*10-10+1 = 21,
        // so entries 21 to 30 are fetched.
        options.setStartIndex(page * m_pageSize - m_pageSize + 1);
        options.setNumberOfNodes(m_pageSize);
        
       	// Overwrites any options already set on the shared query.
       	m_query.setOptions(options);
        result = m_service.execute(m_query);
        
        if (s_log.isLoggable(Level.FINEST))
        {
    		s_log.finest("fetch():"+result);
        }
  
        return result;
    }
}
