/*
 * Persists a NoPrefixBasePathCmpnt by handing both writing and reading to CmpntTransformer; it
 * writes and reads no properties of its own.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.NoPrefixBasePathCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class NoPrefixBasePathCmpntTransformer extends CmpntTransformer<NoPrefixBasePathCmpnt> {
    private static final Logger s_log = WCMLogger.getLogger(NoPrefixBasePathCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    public void addControllableFields(Node jcrNode, NoPrefixBasePathCmpnt noPrefixBasePathCmpnt) throws RepositoryException {
        super.addControllableFields(jcrNode, noPrefixBasePathCmpnt);
    }
    
    /**
     * The node is not examined; every node given to this transformer maps to
     * NoPrefixBasePathCmpnt.
     */
    public Class<NoPrefixBasePathCmpnt> getObjectClass(Node jcrNode) {
        return NoPrefixBasePathCmpnt.class;
    }
    
    public void implodeControllable(Node jcrNode, NoPrefixBasePathCmpnt controllable) {
        super.implodeControllable(jcrNode, controllable);
    }
}
