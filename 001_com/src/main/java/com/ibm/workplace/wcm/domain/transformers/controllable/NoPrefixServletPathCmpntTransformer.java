/*
 * Persists a NoPrefixServletPathCmpnt by handing both writing and reading to CmpntTransformer; it
 * writes and reads no properties of its own.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.NoPrefixServletPathCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

public class NoPrefixServletPathCmpntTransformer extends CmpntTransformer<NoPrefixServletPathCmpnt> {
    private static final Logger s_log = WCMLogger.getLogger(NoPrefixServletPathCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    public void addControllableFields(Node jcrNode, NoPrefixServletPathCmpnt noPrefixServletPathCmpnt) throws RepositoryException {
        super.addControllableFields(jcrNode, noPrefixServletPathCmpnt);
    }
    
    /**
     * The node is not examined; every node given to this transformer maps to
     * NoPrefixServletPathCmpnt.
     */
    public Class<NoPrefixServletPathCmpnt> getObjectClass(Node jcrNode) {
        return NoPrefixServletPathCmpnt.class;
    }
    
    public void implodeControllable(Node jcrNode, NoPrefixServletPathCmpnt controllable) {
        super.implodeControllable(jcrNode, controllable);
    }
}
