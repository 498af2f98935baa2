/*
 * Base for virtual instances whose identity is a PortalObjectIdentifier, with the identifier and
 * the initialised flag both set by subclasses. Object id, hash code and equality all read that
 * identifier, so setUniqueIdentifier must be called before any of them.
 */
package com.selmevio.pluto;

import com.ibm.portal.ObjectID;

public abstract class AbstractVirtualInstance implements Instance<PortalObjectIdentifier> {

    /**
     * Is this instance initialised or not.
     */
    private boolean m_initialized = false;

    /**
     * The id of this instance.
     */
    private PortalObjectIdentifier m_id;

    public boolean isInitialized() {
        return m_initialized;
    }

    protected void setInitialized(boolean initialized) {
        m_initialized = initialized;
    }

    public PortalObjectIdentifier getUniqueIdentifier() {
        return m_id;
    }

    protected void setUniqueIdentifier(PortalObjectIdentifier id) {
        m_id = id;
    }

    public ObjectID getObjectID() {
        return m_id.getObjectID();
    }

    public int hashCode() {
        return m_id.hashCode();
    }

    public boolean equals(Object object) {
        boolean equals = false;

        if (object == null) {
            equals = false;
        } else if (object instanceof AbstractVirtualInstance) {

            AbstractVirtualInstance that = (AbstractVirtualInstance) object;
            // Any two AbstractVirtualInstance subclasses with equal identifiers compare equal,
            // even when their classes differ.
            equals = this.m_id.equals(that.m_id);
        }
        return equals;
    }
}
