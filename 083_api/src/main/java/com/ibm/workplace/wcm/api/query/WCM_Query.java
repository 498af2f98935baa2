package com.ibm.workplace.wcm.api.query;

import com.ibm.workplace.wcm.api.Item;
import com.ibm.workplace.wcm.services.query.object.QueryObject;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Logger;

/**
 * All query state and behaviour come from QueryObject. These constructors only pass their
 * arguments through.
 */
public final class WCM_Query extends QueryObject implements Query
{
    // Shared logger
    private static Logger s_log = WCMLogger.getLogger(WCM_Query.class);

    /**
     * Creates a query.
     */
    public WCM_Query()
    {
    }

    /**
     * Creates a query for the given item type.
     * @param p_type
     */
    public WCM_Query(Class<? extends Item> p_type)
    {
        // The raw cast passes the Item-bounded type to the superclass constructor.
        super((Class) p_type);
    }

    /**
     * Creates a query for the given item type below a parent query.
     * @param p_type
     * @param p_query
     * @param p_depth
     */
    public WCM_Query(Class<? extends Item> p_type,
                     Query p_query,
                     QueryDepth p_depth)
    {
        // The parent query and depth are handed unchanged to QueryObject.
        super((Class) p_type, p_query, p_depth);
    }
}
