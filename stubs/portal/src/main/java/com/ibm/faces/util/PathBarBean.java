/* Stand-in for the portal server's JSF extension components (no public artifact): called members only. */
package com.ibm.faces.util;

import java.io.Serializable;

/** One node of a path bar (breadcrumb): its label and the path it links to (none for the last). */
public class PathBarBean implements Serializable {
    private String label;
    private String path;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
