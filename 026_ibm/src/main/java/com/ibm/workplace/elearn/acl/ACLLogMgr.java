/*
 * Hands out one shared logger, built once when the class loads and keyed to the ACL class, which
 * is looked up by name.
 */
package com.ibm.workplace.elearn.acl;

import com.ibm.workplace.util.logging.Log;
import com.ibm.workplace.util.logging.LogMgr;

/*
 * Log Manager for the access control library (ACL)
 *
 */

public class ACLLogMgr
{
    static Class aclClass;
    /**
     * aclClass is still null while this initializer runs, so the lookup always happens here and
     * its result is cached in aclClass.
     */
    private static LogMgr _logger = Log.get(aclClass == null
            ? (aclClass = loadClass("com.ibm.workplace.elearn.acl.ACL"))
            : aclClass);
    
    private ACLLogMgr() {
    }

    public static final LogMgr get() {
        return _logger;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error with the original cause attached, so the
            // class fails to initialize.
            throw (NoClassDefFoundError) new NoClassDefFoundError()
                    .initCause(e);
        }
    }
}
