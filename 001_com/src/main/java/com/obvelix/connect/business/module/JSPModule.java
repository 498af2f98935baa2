package com.obvelix.connect.business.module;

import com.obvelix.connect.business.JSPContext;
import com.obvelix.connect.connector.http.HttpResponse;

/**
 * <p>A Module that wishes to enable JSP processing should
 * implement this interface.</p>
 * 
 * 
 */
public interface JSPModule
{
    /**
     * Returns an HttpResponse with JSP data, if required by this module.
     * 
     * @param context The JSPContext required to process this module
     * @return An HttpResponse to embed
     * @throws ServiceException If a problem occurs during processing
     *             
     */
    HttpResponse processJSP( JSPContext context )
        throws ServiceException;
        
}
