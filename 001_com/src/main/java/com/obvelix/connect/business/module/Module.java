package com.obvelix.connect.business.module;

/**
 * The core module definition
 *         
 */
public interface Module
{
    /**
     * Initialisation method.
     *
     * @throws ModuleInitException if unable to initialise module.
     */
    void init()
        throws ModuleInitException;

    /**
     * Destroy method
     */
    void destroy();

    /**
     * Returns information about the module.
     * @return A pointer to this information.
     */
    ModuleInfo getInfo();

}
