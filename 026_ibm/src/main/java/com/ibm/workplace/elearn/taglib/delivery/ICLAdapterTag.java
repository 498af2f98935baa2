package com.ibm.workplace.elearn.taglib.delivery;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This is a web page onload API adapter for pages in the ICL.
 */
public class ICLAdapterTag 
extends APIAdapterTag
{
    private static final long serialVersionUID = -8991581125310562661L;
    
    public static final String EXIT_ACTION = "/exitAll.do";
    
    public static final String PARAMETER_EXIT_URL = "exit_url";
    
    public static final String SLASH = "/";
    
    protected Map getParameters()
    {
        Map table = new HashMap(3);
        StringBuffer buffer = ((HttpServletRequest)pageContext.getRequest()).getRequestURL();
        
        // the exit URL is the request URL up to its last slash,
        // followed by the exitAll.do command
        int last = buffer.lastIndexOf(SLASH);
        // A request URL ending in /app/dir/page.jsp yields one ending in /app/dir/exitAll.do.
        // EXIT_ACTION restores the slash that the substring drops.
        table.put(PARAMETER_EXIT_URL, new StringBuffer(buffer.substring(0,last)).append(EXIT_ACTION).toString());

        return table;
    }
}
