/* Stand-in for the portal server's document conversion services (no public artifact): how a convertor to
   HTML renders: the body only or a whole page, and the URI its resources are served under. Called
   members only. */
package com.ibm.wps.odc.convert;

public class ConvertorContext {

    /** This build has no convertor to read the context, so it keeps nothing. */
    public ConvertorContext(boolean renderBodyOnly, String resourceURI) {
    }
}
