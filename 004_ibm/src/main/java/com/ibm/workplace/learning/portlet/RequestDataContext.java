package com.ibm.workplace.learning.portlet;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * RequestDataContext is a session scoped bean for holding objects that
 * would normally be placed into request scope.
 * 
 *
 */
public class RequestDataContext
{
    /**
     * Map that holds data being passed between action methods.
     */
    private final HashMap dataMap = new HashMap();

    /**
     * Create a RequestDataContext.
     */
    private RequestDataContext(){}
    
    
    /**
     * Get the context for this request.
     * @param request The current httpServletRequest.
     * @return The RequestDataContext for the current
     * request.
     */
    public static RequestDataContext getInstance(HttpServletRequest request)
    {
        // One context per session, kept under "requestDataContext". Its data outlives the request
        // until clearData is called.
        Object dataContext = request.getSession().getAttribute("requestDataContext");
        // A missing attribute, or one of another type, is replaced by a new empty context.
        if (!(dataContext instanceof RequestDataContext)){
            dataContext = new RequestDataContext();
            request.getSession().setAttribute("requestDataContext", dataContext);
        }
        return (RequestDataContext) dataContext;
    }

    /**
     * Get a data item for the context.
     * @param key The key associated with the object
     * that should be returned.
     *
     * @return The object with the specified key or 
     * null if no entry exits for that key.
     */
    public Object getData(String key)
    {
        // Returns null both for an absent key and for a key stored with a null value.
        return this.dataMap.get(key);
    }

    /**
     * Set data in the request data context.
     * @param key The key to be used to retreive the
     * input data object.
     * @param data The data object that should be
     * decorated with the input key.
     */
    public void setData(String key, Object data)
    {
        // Replaces any earlier value for the same key.
        this.dataMap.put(key, data);
    }

    /**
     * Clear the map used to pass data between actions.
     */
    public void clearData()
    {
        this.dataMap.clear();
    }
}
