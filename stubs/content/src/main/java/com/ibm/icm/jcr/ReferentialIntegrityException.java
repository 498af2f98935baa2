/* Stand-in for the content repository server's JCR implementation (no public artifact): a node could not be removed while other nodes refer to it; it holds the referring properties. Called members only. */
package com.ibm.icm.jcr;

import javax.jcr.PropertyIterator;

public class ReferentialIntegrityException extends javax.jcr.ReferentialIntegrityException {
    private final PropertyIterator m_references;
    
    public ReferentialIntegrityException(String message, PropertyIterator references) {
        super(message);
        m_references = references;
    }

    public PropertyIterator getReferences() {
        return m_references;
    }
}
