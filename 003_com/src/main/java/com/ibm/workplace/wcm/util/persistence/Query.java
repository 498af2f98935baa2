package com.ibm.workplace.wcm.util.persistence;

import java.io.Serializable;
import java.util.Map;

/**
 * Query represents a persistent query.  A query is serializable and may be
 * serialized/deserialized prior to being executed.  When executed, a query
 * will be provided with a params argument and may optionally return a
 * Serializable object.
 */
public interface Query extends Serializable {
    
    /**
     * Execute the query.  External entities may supply parameters to the
     * query in which case the params argument will be valued.  The query may
     * optionally return a value (or null for none).
     * @param params an optional map of parameters to the query.
     * @return an optional value (or null).
     */
    public Serializable execute(Map params);
    
}
