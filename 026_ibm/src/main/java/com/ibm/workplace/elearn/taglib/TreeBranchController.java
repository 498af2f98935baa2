package com.ibm.workplace.elearn.taglib;

import java.util.List;

/**
 * Exposes a branch's parent trail as a List. This interface does not fix the element type.
 */
public interface TreeBranchController
{ 

    /**
     * Return the parent trail
     * @return List
     */ 
    public List getParentTrail();
}
