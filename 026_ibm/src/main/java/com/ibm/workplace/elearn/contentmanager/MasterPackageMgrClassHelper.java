/*
 * Loads a class by name and caches it in a static field so the MasterPackageMgr service name can
 * be resolved; a missing class is raised as NoClassDefFoundError.
 */
package com.ibm.workplace.elearn.contentmanager;

class MasterPackageMgrClassHelper
{
    static Class loadClass(String pClassName)
    {
        try
        {
            return (Class.forName(pClassName));
        }
        catch (ClassNotFoundException lEx)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(lEx);
        }
    }
    
	static Class masterPackageMgrClass;
}
