package com.ibm.workplace.util.portal.taglib;

/**
 * Paging tag that navigates to the previous page of the enclosing
 * PageNavigatorTag.
 */
public class PreviousPageTag extends PageBaseTag
{    
    
    /**
     * Returns descriptive information about the tag
     * 
     * @return String "Previous Page Tag"
     */
    public String getDebugInfo()
    {
        return "Previous Page Tag";
    }
    
    /**
     * Called when selecting on a Previous page.
     * 
     * @return String "LwpPageNav=previous"
     */    
    protected String getPageCommand()
    {
        // The enclosing navigator moves back one page on this command. Name and value must match
        // what it checks for.
        return "LwpPageNav=previous";
    }
}
