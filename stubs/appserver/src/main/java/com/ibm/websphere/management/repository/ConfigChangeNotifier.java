/* Stand-in for the application server's description of one changed configuration document. */
package com.ibm.websphere.management.repository;

public class ConfigChangeNotifier {
    private final String resourceURI;
    private final int changeType;

    public ConfigChangeNotifier(String resourceURI, int changeType) {
        this.resourceURI = resourceURI;
        this.changeType = changeType;
    }

    public String getResourceURI() {
        return resourceURI;
    }

    public String getUri() {
        return resourceURI;
    }

    public int getChangeType() {
        return changeType;
    }
}
