/*
 * Stores and restores no fields of a Taxonomy in this class: both field methods have empty bodies,
 * and the constructor switches off child-node prefetching.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.taxonomy.Taxonomy;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class TaxonomyTransformer extends AbstractControllableTransformer<Taxonomy>
{
    
    private static Logger s_log = WCMLogger.getLogger(TaxonomyTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");  

    public TaxonomyTransformer()
    {
        // Passes false to the base class's prefetch setting on every construction.
        setPrefetchChildNodes(false);
    }

    public Class getObjectClass(Node resource) 
    {
        return Taxonomy.class;
    }

    public void addControllableFields(Node resource, Taxonomy taxonomy)
            throws RepositoryException
    {
    }

    public void implodeControllable(Node resource, Taxonomy taxonomy)
    {
    }
   
}
