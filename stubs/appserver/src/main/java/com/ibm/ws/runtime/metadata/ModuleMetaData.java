/* Stand-in for the application server's metadata of a deployed module. */
package com.ibm.ws.runtime.metadata;

public interface ModuleMetaData {
    String getName();
}
