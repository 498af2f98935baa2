/*
 * Builds a new JrasLogMgr on every call, passing the package name as both logger name and
 * component name. Both of its init methods do nothing.
 */
package com.ibm.workplace.util.logging;

public class JrasLogMgrFactory
	extends LogMgrFactoryBase
{
    
    public LogMgr getLogMgr(String packageName, ClassLoader cl) throws LogException {
        return new JrasLogMgr(packageName, packageName, cl);
    }
    
    public LogMgr getLogMgr(String packageName) {
        return new JrasLogMgr(packageName, packageName);
    }
    
    public void init() throws LogException {
    }
    
    public void init(ClassLoader cl) throws LogException {
    }
}
