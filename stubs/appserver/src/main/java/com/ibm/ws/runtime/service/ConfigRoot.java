/* Stand-in for the root of the application server's configuration documents (cell, node, server scopes). */
package com.ibm.ws.runtime.service;

import org.eclipse.emf.ecore.resource.Resource;

public interface ConfigRoot {
    int CELL = 0;
    int NODE = 1;
    int SERVER = 2;

    /** Returns the loaded configuration document of the scope, e.g. getResource(CELL, "admin-authz.xml"). */
    Resource getResource(int scope, String name) throws Exception;
}
