/*
 * Reuses the migration array-component transformer for HTML components: storing and loading go
 * through the inherited methods, and only the reported object class differs.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * Converts between WCM object model and JCR representation of a 
 * HTML compoonent.
 */
public class MigrationHTMLCmpntTransformer extends MigrationArrayCmpntTransformer 
{
   
    /*----------------------------------------------------------------
     * Class variables
     *----------------------------------------------------------------*/
    
    /** logger */
    private static Logger s_log = WCMLogger.getLogger(
    		MigrationHTMLCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    
    /*----------------------------------------------------------------
     * Public methods
     *----------------------------------------------------------------*/

    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer#getObjectClass(javax.jcr.Node)
     */
    @Override
    public Class getObjectClass(Node p_node) 
    {
        // Returns HTMLCmpnt.class whatever node is passed, so every node handled by this
        // transformer is reported as an HTML component.
        return HTMLCmpnt.class;
    }

    
}
