/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.resource;

/** The resource loaders of a facade, by name. */
public interface IResourceLoaderManager {
    void setResourceLoader(String name, ResourceLoader loader);

    ResourceLoader getResourceLoader(String name);
}
