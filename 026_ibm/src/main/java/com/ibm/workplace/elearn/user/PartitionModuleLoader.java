/*
 * Holds the cached Class object and the name-based lookup that PartitionModule uses to compute its
 * service name.
 */
package com.ibm.workplace.elearn.user;

class PartitionModuleLoader
{
  static Class partitionModuleClass;
  
  static Class classForName(String pClassName)
  {
    try
    {
      return Class.forName(pClassName);
    }
    catch (ClassNotFoundException e)
    {
      throw ((NoClassDefFoundError)new NoClassDefFoundError().initCause(e));
    }
  }
}
