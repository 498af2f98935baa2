package com.ibm.workplace.wcm.services.library;

import com.ibm.workplace.wcm.services.query.XPathUtil;

import java.util.List;

/**
 * LibraryXPathBuilder facilitates the query path matching it contains most of the XPath syntax
 * required to query libraries.
 */
public class LibraryXPathBuilder
{
    /**
     * The library category ID
     */
    private String m_wcmLibraryCategoryId;

    /**
     * Each cached query is built on first use from m_wcmLibraryCategoryId, which is fixed at
     * construction, so the cache never goes stale.
     */
    private String m_recursiveGetLibrariesXpath;

    private String m_libraryByNameXpathStart;

    private String m_libraryByNameXpathEnd;

    private String m_librariesByParentXpathEnd;
    
    private String m_recursiveGetAllLibraryParentsXpath;
    
    private String m_librariesUnderContentRootXpath;

    /**
     * Initializes an instance with the given base Library Category ID
     *
     * @param iss_baseCID
     */
    public LibraryXPathBuilder ( final String iss_baseCID )
    {
        m_wcmLibraryCategoryId = iss_baseCID;
    }


    /**
     * Gets an XPath query that finds all the libraries categorized with the
     * library category.
     *
     * @return The XPath string for a recursive Document library (a library) matching Xpath search.
     */
    public String getRecursiveGetLibrariesXpath()
    {
    	if ( m_recursiveGetLibrariesXpath == null )
    	{
    		// 256 is only the initial capacity; the builder grows if the query is longer.
    		StringBuilder l_xpathString = new StringBuilder(256);

    		// The descendant step "//" matches libraries at any depth, which is why this query is
    		// called recursive.
    		l_xpathString.append("//");
    		XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
    		l_xpathString.append("[");

    		// Keeps only library nodes whose icm:categories include the library category id.
    		l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:categories", m_wcmLibraryCategoryId));
    		l_xpathString.append("]");

    		m_recursiveGetLibrariesXpath = l_xpathString.toString();
    	}

		return m_recursiveGetLibrariesXpath;
    }
    
    /**
     * Gets an XPath query that finds all nodes of type clb:clbLibrary which are
     * parents of libraries.
     * 
     * @return
     */
    public String getRecursiveAllLibraryParentsXpath()
    {
    	if ( m_recursiveGetAllLibraryParentsXpath == null )
    	{
    		StringBuilder l_xpathString = new StringBuilder(256);

    		l_xpathString.append("//");
    		XPathUtil.elementByType("*", "clb:clbLibrary", l_xpathString);
    		// The nested element step inside the predicate keeps clbLibrary nodes that have a
    		// child documentLibrary with the library category.
    		l_xpathString.append("[");
    		XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
    		l_xpathString.append("[");

    		l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:categories", m_wcmLibraryCategoryId));
    		l_xpathString.append("]]");

    		m_recursiveGetAllLibraryParentsXpath = l_xpathString.toString();
    	}

		return m_recursiveGetAllLibraryParentsXpath;
    }

    /**
     * Gets an XPath query that finds the library with the specified label.
     *
     * @param iss_local_name
     *          String identifier for a Library.
     *
     * @return The XPath string for the library matching search.
     */
    public String getLibraryByNameXpath( final String iss_local_name )
    {
        // The query prefix is cached because only the label literal changes from call to call.
        if ( m_libraryByNameXpathStart == null )
        {
            StringBuilder l_xpathString = new StringBuilder(256);

            l_xpathString.append("//");
            XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
            l_xpathString.append("[");
            l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:categories", m_wcmLibraryCategoryId));
            l_xpathString.append(" ").append("and");
            // The prefix ends with an opening apostrophe, and the end part closes the literal and
            // the predicate. For example, a name of O'Neil becomes ...='O''Neil'].
            l_xpathString.append(" @").append("icm:label").append("='");

            m_libraryByNameXpathStart = l_xpathString.toString();
        }

        if ( m_libraryByNameXpathEnd == null )
        {
          m_libraryByNameXpathEnd = "']";
        }

          // apostrophes inside the quoted literal are escaped by doubling
          String ls_escaped_name = iss_local_name == null ? null : iss_local_name.replace("'", "''");

          // If the name is null, StringBuilder appends the text "null" as the label.
          StringBuilder l_xpathString = new StringBuilder(256);
          l_xpathString.append(m_libraryByNameXpathStart).append(ls_escaped_name).append(m_libraryByNameXpathEnd);

        return l_xpathString.toString();
    }

    /**
     * Gets an XPath query that finds all the libraries directly under the parent node specified by
     * the specified parent type and ID.
     *
     * @param iss_parent_node_type
     *          The node type of the parent.
     * @param iss_parent_id
     *          String ID for a parent, which supposes to be the parent of all the libraries found.
     *
     * @return The XPath string for the Document libraries (libraries) matching Xpath search.
     */
    public String getLibrariesByParentXpath( final String iss_parent_node_type, final String iss_parent_id )
    {
        // Only the tail is cached because the parent path differs per call and has to be prepended
        // each time.
        if ( m_librariesByParentXpathEnd == null )
        {
            StringBuilder l_xpathString = new StringBuilder(256);

            // The single "/" is a child step, so only libraries directly under the parent match,
            // not deeper ones.
            l_xpathString.append("/");
            XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
            l_xpathString.append("[");
            l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:categories", m_wcmLibraryCategoryId));
            l_xpathString.append("]");

            m_librariesByParentXpathEnd = l_xpathString.toString();
        }

          StringBuilder l_xpathString = new StringBuilder(256);

          XPathUtil.pathById( iss_parent_node_type, iss_parent_id, l_xpathString);
          l_xpathString.append(m_librariesByParentXpathEnd);

        return l_xpathString.toString();
    }

	/**
	 * Gets an XPath query that finds all the libraries in a content root.
	 * 
	 * @return The XPath String
	 */
	public String getLibrariesUnderContentRootXpath ()
	{
    	if ( m_librariesUnderContentRootXpath == null )
    	{
    		StringBuilder l_xpathString = new StringBuilder(256);

    		// This is an absolute path, so only libraries that are direct children of contentRoot
    		// match.
    		l_xpathString.append("/").append("contentRoot").append("/");
    		XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
    		l_xpathString.append("[");
    		l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:categories", m_wcmLibraryCategoryId));
    		l_xpathString.append("]");

    		m_librariesUnderContentRootXpath = l_xpathString.toString();
    	}

		return m_librariesUnderContentRootXpath;
	}
	
    /**
     * Gets an XPath query that finds all the libraries in the content root matching
     * the given uuids.
     *
     * @param ia_uuids
     *        The library uuids to match.
     *
     * @return The XPath string for the Library matching the search.
     */
    public String getLibraryByNameXpath( final List<String> ia_uuids )
    {
        // Not cached, since the uuid list differs per call.
        StringBuilder l_xpathString = new StringBuilder(256);

        l_xpathString.append("/").append("contentRoot").append("/");
        XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
        l_xpathString.append("[");
        l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_IN, "icm:categories", m_wcmLibraryCategoryId));
        l_xpathString.append("and").append(" ").append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "jcr:uuid", ia_uuids.toArray( new String[ ia_uuids.size() ] )));
        l_xpathString.append("]");

        return l_xpathString.toString();
    }

    /**
     * Gets an XPath query that finds all libraries in the content root matching the given
     * virtual portal scope.
     *
     * @param is_virtual_portal_wcmid
     *        A virtual portal scope of which the libraries should match 
     *
     * @return The XPath string for the Library matching the search.
     */
    public String getLibrariesForVirtualPortalXpath( final String is_virtual_portal_wcmid) {
    	
        // Filters on the virtual portal scope only; unlike the other queries, there is no category
        // condition. Not cached, because the scope id varies.
        StringBuilder l_xpathString = new StringBuilder(256);
        
        l_xpathString.append("/").append("contentRoot").append("/");
        XPathUtil.elementByType("*", "icm:documentLibrary", l_xpathString);
        l_xpathString.append("[");
        l_xpathString.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_EQ, "icm:virtualPortalScope", is_virtual_portal_wcmid));
        l_xpathString.append("]");
        
        return l_xpathString.toString();
        
    }
    
}
