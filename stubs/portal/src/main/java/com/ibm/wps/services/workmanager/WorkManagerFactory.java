/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.services.workmanager;

public class WorkManagerFactory {
    /** The portal's work manager runs inside the portal server only: null outside it. */
    public static WorkManager getWorkManager() {
        return null;
    }
}
