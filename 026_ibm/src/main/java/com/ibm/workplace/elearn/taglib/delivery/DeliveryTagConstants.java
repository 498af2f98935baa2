/*
 * Keys shared by the delivery tags, on top of the delivery constants: the resource bundle name and
 * the message keys that the tags' loggers resolve through that bundle.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.DeliveryConstants;

interface DeliveryTagConstants extends DeliveryConstants
{
    //
    // Log Services
    //
    
    static final String RESOURCE_BUNDLE = "com.ibm.workplace.elearn.taglib.delivery.delivery";
    
    static final String RESOURCE_ERROR_SERVICE_NOT_AVAILABLE = 
        "err_SERVICE_NOT_AVAILABLE";

    static final String RESOURCE_WARNING_ACTIVITY_TREE_NODE_NOT_FOUND = 
        "warn_ACTIVITY_TREE_NODE_NOT_FOUND";

    static final String RESOURCE_WARNING_NO_CURRENT_NODE = 
        "warn_NO_CURRENT_NODE";

    static final String RESOURCE_WARNING_NO_DELIVERY_CONTEXT = 
        "warn_NO_DELIVERY_CONTEXT";
}
