package com.ibm.workplace.elearn.action;

import javax.servlet.http.HttpServletRequest;

/**
 * Implemented by action forms or other beans that fill their attributes
 * from the request before use.
 */
public interface Prepopulate
{
   /**
    * Fills the bean's attributes.
    * 
    * @param request the user's HTTPServletRequest
    */
   public void prepopulate(HttpServletRequest request);
   
}
