/* Stand-in for the root of the application server's configuration documents (cell, node, server scopes). */
package com.ibm.ws.runtime.service;

import org.eclipse.emf.ecore.resource.Resource;

public interface ConfigRoot {
    /* the scopes in which the callers look for a server's documents (resources.xml at 0, 3 and 4) */
    int CELL = 0;
    int NODE = 3;
    int SERVER = 4;

    /** Returns the loaded configuration document of the scope, e.g. getResource(CELL, "admin-authz.xml"). */
    Resource getResource(int scope, String name) throws Exception;
}
