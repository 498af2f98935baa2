/* Stand-in for the application server's MBean factory: it keeps the activated run-time collaborators by MBean name. */
package com.ibm.websphere.management;

import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.management.collaborator.DefaultRuntimeCollaborator;

import java.util.HashMap;
import java.util.Map;

import javax.management.JMException;
import javax.management.ObjectName;

public class MBeanFactory {
    private final Map activated = new HashMap();

    public synchronized ObjectName activateMBean(String type, DefaultRuntimeCollaborator collaborator, String id)
            throws AdminException {
        try {
            ObjectName name = new ObjectName("WebSphere:type=" + type + ",name=" + id);
            if (activated.containsKey(name))
                throw new AdminException("MBean already active: " + name);
            // Kept only in this map, unlike the application server, which registers the MBean with
            // its MBean server.
            activated.put(name, collaborator);
            return name;
        } catch (JMException e) {
            throw new AdminException(e.toString());
        }
    }

    public synchronized Object getMBean(ObjectName name) {
        return activated.get(name);
    }
}
