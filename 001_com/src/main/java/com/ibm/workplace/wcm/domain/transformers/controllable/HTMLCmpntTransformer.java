/*
 * Connects HTMLCmpnt to the array-component transformer, which handles all property reads and
 * writes in both directions. The overrides here only narrow the generic type and report the object
 * class.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * @arch Persistence.Transformation
 * 
 * Transformation from HTMLCmpnt object to JCR Node and back.
 */
public class HTMLCmpntTransformer extends ArrayCmpntTransformer<HTMLCmpnt>
{
    /**
     * Logger
     */
    private static Logger s_log = WCMLogger.getLogger(HTMLCmpntTransformer.class,  "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    public HTMLCmpntTransformer()
    {
        super();
    }

    @Override
    public void addControllableFields(Node node, HTMLCmpnt htmlCmpntC) throws RepositoryException
    {
        // The node receives exactly the fields the array-component superclass writes, with no
        // HTML-specific properties.
        super.addControllableFields(node, htmlCmpntC);
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // The node argument is ignored, so any node given to this transformer is treated as an
        // HTMLCmpnt.
        return HTMLCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node, HTMLCmpnt controllable)
    {
        // Restoring mirrors writing: the object is filled only from what the array-component
        // superclass reads.
        super.implodeControllable(node, controllable);
    }
}
