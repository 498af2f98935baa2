/*
 * Base for the simple tags here, sharing the delivery constants and a logger bound to the package
 * resource bundle.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import java.util.logging.Logger;

import javax.servlet.jsp.tagext.TagSupport;

abstract class DeliveryTagSupport extends TagSupport
    implements DeliveryTagConstants
{
    protected static final Logger LOGGER = Logger.getLogger(DeliveryTagSupport.class.getName(),
                            RESOURCE_BUNDLE);
}
