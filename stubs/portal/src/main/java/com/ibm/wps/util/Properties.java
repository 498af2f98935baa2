/* Stand-in for the portal server's internal API (no public artifact): the configuration properties
   that the portal hands to a portal service's init(Properties). */
package com.ibm.wps.util;

public class Properties extends java.util.Properties {
    private static final long serialVersionUID = 1L;
}
