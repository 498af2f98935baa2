/* Stand-in for the content repository server's JCR implementation (no public artifact): what is known of a node without loading it: path, UUID and type. Called members only. */
package com.ibm.icm.jcr;

public interface NodeInfo {
    String getNodeType();

    String getPath();

    String getUUID();
}
