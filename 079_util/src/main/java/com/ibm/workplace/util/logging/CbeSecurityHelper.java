package com.ibm.workplace.util.logging;

/**
 * Provides information about a security event that is compliant with the Common Base Event
 * specification. If you use this helper in conjunction with a LogMgr logger, it will use the
 * CBE facilities of CEI to produce log messages.
 *
 * @see com.ibm.workplace.util.logging.LogMgr#error(com.ibm.workplace.util.logging.CbeHelper)
 * @see com.ibm.workplace.util.logging.LogMgr#warn(com.ibm.workplace.util.logging.CbeHelper)
 * @see com.ibm.workplace.util.logging.LogMgr#info(com.ibm.workplace.util.logging.CbeHelper)
 * @see com.ibm.workplace.util.logging.LogMgr#traceEvent(com.ibm.workplace.util.logging.CbeHelper)
 * @see com.ibm.workplace.util.logging.LogMgr#traceEntryExit(com.ibm.workplace.util.logging.CbeHelper)
 *
 */
public class CbeSecurityHelper extends CbeHelper {

    
    /**
     * Creates a new helper and sets the situation type to Security.
     */
    public CbeSecurityHelper() {
        super();
        // Calls the base setter directly because this class's own setSituationType ignores its
        // argument. Calling it unqualified here would leave the situation type unset.
        super.setSituationType("Security");
    }
    
    /**
     * Creates a new helper for the specified class. Sets the situation type to Security.
     * @param c the class reporting a security related event.
     */
    public CbeSecurityHelper(Class c) {
        super(c);
        // Must go through super for the same reason as the no-argument constructor.
        super.setSituationType("Security");
    }
    
    /**
     * Creates a new helper for the specified class and package name. Sets the situation type to Security.
     * @param c the class reporting a security related event.
     * @param pkg the package name reporting a security related event.
     */
    public CbeSecurityHelper(Class c, String pkg) {
        super(c, pkg);
        // Must go through super; the override below discards any value.
        super.setSituationType("Security");
    }
    
    /**
     * Replaces the base method to always set the situation type to Security.
     * @param situationType is ignored. Security is always used.
     */
    public void setSituationType(String situationType) {
        //
        // No-op since situation type must always be security. 
        //
    }
}
