/*
 * Loads classes by name for ScoBasicStructureModule's SERVICE_NAME, turning a missing class into
 * NoClassDefFoundError with the cause attached.
 */
package com.ibm.workplace.elearn.module;

class ScoBasicStructureModuleHelper
{

    static Class cachedClass;
    ScoBasicStructureModuleHelper()
    {
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
