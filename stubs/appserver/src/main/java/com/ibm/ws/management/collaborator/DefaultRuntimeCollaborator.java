/* Stand-in for the application server's run-time collaborator, which exposes a component as an MBean. */
package com.ibm.ws.management.collaborator;

public class DefaultRuntimeCollaborator {
    private final Object target;
    private final String id;

    public DefaultRuntimeCollaborator(Object target, String id) {
        this.target = target;
        this.id = id;
    }

    public Object getTarget() {
        return target;
    }

    public String getId() {
        return id;
    }
}
