/* Stand-in for the content repository server (no public artifact): a lock on a node of the in-memory
   repository, held by the user who took it until it is unlocked or the node is removed. */
package com.ibm.icm.jcr;

import javax.jcr.RepositoryException;
import javax.jcr.lock.Lock;

final class LockImpl implements Lock {
    final WorkspaceStore m_store;
    final String m_uuid;
    final String m_owner;
    final boolean m_deep;

    LockImpl(WorkspaceStore store, String uuid, String owner, boolean deep) {
        m_store = store;
        m_uuid = uuid;
        m_owner = owner;
        m_deep = deep;
    }

    public boolean isLive() throws RepositoryException {
        synchronized (m_store) {
            return m_store.locks.get(m_uuid) == this;
        }
    }

    /**
     * The id of the user who took the lock: of a user known by a distinguished name, the value of its
     * first part ("uid=wpsadmin,o=realm" gives "wpsadmin").
     */
    public String getOwner() {
        int equals = m_owner.indexOf('=');
        int comma = m_owner.indexOf(',');
        return (equals > 0 && comma > equals) ? m_owner.substring(equals + 1, comma) : m_owner;
    }
}
