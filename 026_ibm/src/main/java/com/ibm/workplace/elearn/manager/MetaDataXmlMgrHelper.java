package com.ibm.workplace.elearn.manager;

/**
 * Loads and caches the class whose name is used as the service name.
 */
class MetaDataXmlMgrHelper
{
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class is turned into an unchecked error, with the original exception kept
            // as the cause. This lets static field initializers call the method without handling a
            // checked exception.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }

    static Class metaDataXmlMgrClass;
}
