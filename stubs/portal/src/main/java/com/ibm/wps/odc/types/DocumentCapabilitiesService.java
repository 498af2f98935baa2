/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.odc.types;

public interface DocumentCapabilitiesService {
    String getContentType(String extension);

    String getExtension(String contentType);
}
