/*
 * Base for the body tags here, giving them the delivery constants and a logger tied to the package
 * resource bundle.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import java.util.logging.Logger;

import javax.servlet.jsp.tagext.BodyTagSupport;

abstract class DeliveryBodyTagSupport extends BodyTagSupport
    implements DeliveryTagConstants
{
    protected static final Logger LOGGER = Logger.getLogger(DeliveryBodyTagSupport.class.getName(),
                            RESOURCE_BUNDLE);
}
