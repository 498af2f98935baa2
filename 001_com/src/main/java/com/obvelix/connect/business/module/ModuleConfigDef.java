package com.obvelix.connect.business.module;

/**
 * This interface defines string constants that are
 * common to all module configurations 
 *
 */
public interface ModuleConfigDef
{
    /** The module class name */
    String CONFIG_CLASS = "class";

    /** Is remote access allowed? */
    String CONFIG_REMOTE_ACCESS = "RemoteAccess";

    /** Autoload a module when Connect starts? */
    String CONFIG_AUTO_LOAD = "AutoLoad";
    
    /** Is the module required for Connect to function? */
    String CONFIG_REQUIRED = "Required";
    
    /** Does the module need a session to run? */
    String CONFIG_SESSION_REQUIRED = "SessionRequired";
}
