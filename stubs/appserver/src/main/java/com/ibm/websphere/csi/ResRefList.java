/* Stand-in for the application server's list of resource references of a component. */
package com.ibm.websphere.csi;

public interface ResRefList {
    ResRef findByName(String name);

    ResRef findByJNDIName(String jndiName);

    void setLookupString(String lookupString);

    int size();

    ResRef get(int i);
}
