/* Stand-in for the content repository server's JCR implementation (no public artifact): a visitor that
   fixes references on export and import. A reference to a node inside the export is written as a
   temp UUID that holds the node's path and UUID, so the import can point it at the imported node.
   Called members only. */
package com.ibm.icm.jcr.serialization.visitor;

import javax.jcr.Property;
import javax.jcr.RepositoryException;

public abstract class FixUUIDVisitor extends ChainableItemVisitor {

    protected static final String UUID_START = "{tempuuid:";

    protected static final String UUID_END = "}";

    private static final char SEPARATOR = '|';

    /** Whether the property holds references that this visitor fixes. */
    protected abstract boolean isPropertyFixable(Property property) throws RepositoryException;

    protected boolean isTempUUID(String value) {
        return value.startsWith(UUID_START) && value.endsWith(UUID_END)
                && value.indexOf(SEPARATOR) > UUID_START.length();
    }

    protected String tempUUIDFromPath(String path, String uuid) {
        return UUID_START + path + SEPARATOR + uuid + UUID_END;
    }

    protected String pathFromTempUUID(String tempUUID) {
        return tempUUID.substring(UUID_START.length(), tempUUID.lastIndexOf(SEPARATOR));
    }

    protected String uuidFromTempUUID(String tempUUID) {
        return tempUUID.substring(tempUUID.lastIndexOf(SEPARATOR) + 1, tempUUID.length() - UUID_END.length());
    }
}
