/*
 * Global alarm built with an interval in seconds. Each time it fires, it passes the object id of
 * the given virtual portal context to TaskManager.keepAlive.
 */
package com.selmevio.syndication.business;

import com.ibm.workplace.wcm.services.vp.VirtualPortalContext;
import com.ibm.workplace.wcm.services.workmanager.GlobalWcmAlarm;

/**
 * Task which is called periodically and calls TaskManager.keepAlive
 *
 */
public class KeepAliveTask extends GlobalWcmAlarm {
    private static final long serialVersionUID = 1L;

    static final int DEFAULT_KEEPALIVE_INTERVAL = 30;
    static final String KEEPALIVE_INTERVAL_ATTR = "syndication.keepAliveInterval";

    public KeepAliveTask(int seconds) {
        super(seconds);
    }

    public void firedImpl(VirtualPortalContext context) {
        TaskManager.keepAlive(context.getObjectID());
    }
}
