package com.ibm.wkplc.presence.configuration.jmx;

/**
 * Management interface of PresenceJMXManager; the MBean only broadcasts alerts.
 */
public interface PresenceJMXManagerMBean {
}
