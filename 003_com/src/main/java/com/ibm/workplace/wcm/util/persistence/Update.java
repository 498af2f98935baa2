package com.ibm.workplace.wcm.util.persistence;

import java.io.Serializable;
import java.util.Map;

/**
 * Update represents a persistent update.  A update is serializable and may be
 * serialized/deserialized prior to being executed.  When executed, a update
 * will be provided with a params argument and will not supply a return value.
 */
public interface Update extends Serializable {
    
    /**
     * Execute the update.  External entities may supply parameters to the
     * update in which case the params argument will be valued. 
     * @param params an optional map of parameters to the update.
     */
    public void execute(Map params);
    
}
