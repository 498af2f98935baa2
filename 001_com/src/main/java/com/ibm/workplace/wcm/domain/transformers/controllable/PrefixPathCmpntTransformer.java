/*
 * Handles prefix-path components by reporting PrefixPathCmpnt as the object class and passing both
 * the write and read directions straight to CmpntTransformer, so these components are stored with
 * exactly the generic component fields.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.PrefixPathCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Transformer that transforms between Pluto PrefixPathCmpnt objects and JCR
 * nodes.
 */
public class PrefixPathCmpntTransformer extends CmpntTransformer<PrefixPathCmpnt> {

    /** Logger */
    private static final Logger s_log = WCMLogger.getLogger(
            PrefixPathCmpntTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public void addControllableFields(Node node,
            PrefixPathCmpnt prefixPathCmpnt)
            throws RepositoryException {
        // Just use the parent's handling
        super.addControllableFields(node, prefixPathCmpnt);
    }

    @Override
    public Class<PrefixPathCmpnt> getObjectClass(Node node) {
        // Fixed class, independent of the node passed in.
        return PrefixPathCmpnt.class;
    }

    @Override
    public void implodeControllable(Node node,
            PrefixPathCmpnt prefixPathCmpnt) {
        // Just use the parent's handling
        super.implodeControllable(node, prefixPathCmpnt);
    }

}
