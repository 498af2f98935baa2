package com.ibm.workplace.elearn.manager;

/**
 * Loads and caches the class whose name is used as the service name.
 */
class ObjectiveMgrHelper
{
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class is turned into an unchecked error, with the cause kept, so that the
            // SERVICE_NAME initializer can call this method.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }

    /**
     * This cache stays null until ObjectiveMgr.SERVICE_NAME is initialized.
     */
    static Class objectiveMgrClass;
}
