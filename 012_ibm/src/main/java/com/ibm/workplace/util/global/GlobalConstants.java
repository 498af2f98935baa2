/*
 * Groups product-wide naming and version strings as interface constants that callers read directly
 * or inherit by implementing the interface.
 */
package com.ibm.workplace.util.global;

/**
 * Location for product wide constants
 */
public interface GlobalConstants {
    public static final String COMPANY_NAME = "IBM";
    public static final String PRODUCT_NAME = "IBM Lotus Workplace";
    public static final String PRODUCT_ACRONYM = "LWP";
    public static final String VERSION = "2.0";
    public static final String DEFAULT_COMPONENT = "Workplace DC";
}
