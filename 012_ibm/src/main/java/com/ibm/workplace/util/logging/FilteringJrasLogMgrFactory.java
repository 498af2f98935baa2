/*
 * Hands out a new FilteringJrasLogMgr on each call, using the package name as both logger and
 * component name; both init methods do nothing.
 */
package com.ibm.workplace.util.logging;

public class FilteringJrasLogMgrFactory extends LogMgrFactoryBase
{
    public FilteringJrasLogMgrFactory() {}

    public LogMgr getLogMgr(
        String packageName, ClassLoader cl )
        throws LogException
    {
        return new FilteringJrasLogMgr( packageName, packageName, cl );
    }

    public LogMgr getLogMgr(
        String packageName  )
    {
      return new FilteringJrasLogMgr( packageName, packageName );
    }

    public void init() throws LogException
    {}

    public void init(ClassLoader cl) throws LogException
    {}
}
