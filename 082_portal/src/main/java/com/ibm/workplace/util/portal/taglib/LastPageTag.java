package com.ibm.workplace.util.portal.taglib;

/**
 * Page navigation tag that moves to the last page of the paged data source.
 */
public class LastPageTag extends PageBaseTag {

    public String getDebugInfo()
    {
        return "Last Page Tag";
    }
    
    protected String getPageCommand(){
        // Only this command string is overridden here.
        return "LwpPageNav=last";
    }
}
