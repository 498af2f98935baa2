/* Stand-in for the application server's base class of run-time components; getService answers with the
   services of this process (here the administration service and, when was.repository.root is set, the
   configuration repository). */
package com.ibm.ws.runtime.component;

import com.ibm.ws.management.service.Admin;
import com.ibm.ws.management.service.ConfigChangeListener;
import com.ibm.ws.runtime.service.Repository;

import java.util.ArrayList;
import java.util.List;

public abstract class ComponentImpl {
    private static final Admin ADMIN = new Admin() {
        private final List listeners = new ArrayList();

        public synchronized void addConfigChangeListener(ConfigChangeListener listener) {
            listeners.add(listener);
        }

        public synchronized void removeConfigChangeListener(ConfigChangeListener listener) {
            listeners.remove(listener);
        }
    };

    public void initialize() {
    }

    public void start() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    /** Returns the process's service of the given type, or null when it has none. */
    public Object getService(Class type) {
        if (type == Admin.class)
            return ADMIN;
        if (type == Repository.class)
            return LocalRepository.get();
        return null;
    }
}
