package com.ibm.workplace.wcm.resolver;

/**
 * Get the portlet path on the page. This interface is used to 
 * specify which describes which portlet on the page is to be searched for portlet mode  
 * portlet context information. 
 */
public interface PortletPathResolver
{
    /**
     * Name of the portlet context bean
     */
    public  static final String  PORTLET_CONTEXT_BEAN = "model_view";

    
    /**
     * Get the portlet path
     */
    String  getPath();
}
