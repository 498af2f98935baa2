package com.obvelix.connect.business.module;

import com.obvelix.connect.business.ConnectTagContext;
import com.obvelix.connect.connector.http.HttpResponse;

/**
 * <p>A Module that wishes to embed content inside a JSP should
 * implement this interface. The user calls the <i>connectTag</i> 
 * tag, and specifies the name of a module to execute within
 * the JSP page. On execution, the specified module will have its 
 * embed method called, with a context object representing the 
 * current running context.</p>
 * 
 * 
 */
public interface EmbeddedModule extends Module
{
    /**
     * Embeds an HttpResponse within a JSP calling tag.
     * 
     * @param context The ConnectTagContext from the calling tag
     * @return An HttpResponse to embed
     * @throws ServiceException If a problem occurs during processing
     *             
     */
    HttpResponse embed( ConnectTagContext context )
        throws ServiceException;
        
}
