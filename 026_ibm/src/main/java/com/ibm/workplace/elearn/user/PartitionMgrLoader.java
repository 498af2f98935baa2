/*
 * Holds the cached Class object and the name-based lookup that PartitionMgr uses to compute its
 * service name.
 */
package com.ibm.workplace.elearn.user;

class PartitionMgrLoader
{
  static Class partitionMgrClass;
  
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
