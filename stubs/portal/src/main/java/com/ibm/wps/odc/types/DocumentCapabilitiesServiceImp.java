/* Stand-in for the portal server's internal API (no public artifact): called members only., answered from the JVM's file-name map */
package com.ibm.wps.odc.types;

import java.net.FileNameMap;
import java.net.URLConnection;

public class DocumentCapabilitiesServiceImp implements DocumentCapabilitiesService {
    private final FileNameMap m_map = URLConnection.getFileNameMap();

    public String getContentType(String extension) {
        String type = m_map.getContentTypeFor("file." + extension);
        return type == null ? "unknown/unknown" : type;
    }

    public String getExtension(String contentType) {
        int slash = contentType == null ? -1 : contentType.indexOf('/');
        return slash < 0 ? null : contentType.substring(slash + 1);
    }
}
