package com.ibm.workplace.wcm.services.repository;

import com.selmevio.util.ResourceBundleUtils;

/**
 * Class DuplicatePathException
 * 
 * <p>
 * Exception thrown by repository when a node cannot be insert at the 
 * specifed location because a node with those attributes exists. 
 * </p>
 * 
 * <p>
 * Typically this is for when a target folder already contains a node
 * with the same name and the same nodetype
 * </p>
 * 
 * 
 */

public class DuplicatePathException extends RepositoryException
{
	/** the encountered path */
    private String m_path;
    
    /**
     * Constructor
     * @param p_path path that already exists in the underlying repository
     */
    public DuplicatePathException(String p_path)
    {
        // The message comes from the repository resource bundle with the path as its single
        // argument. The raw path is also kept for getPath.
        super(ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.services.repository.repository",
            "REPOS_DUPLICATE_PATH_1", new Object[]{p_path}));
        m_path = p_path;
    }
    
    /**
     * Returns the path that already exists in the underlying repository
     * 
     * @return the <code>String</code> object
     */
    public String getPath()
    {
        return m_path;
    }
}
