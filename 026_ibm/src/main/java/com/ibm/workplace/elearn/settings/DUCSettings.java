/*
 * Read-only view of download settings; SERVICE_NAME holds the interface's own fully qualified
 * name.
 */
package com.ibm.workplace.elearn.settings;

/**
 * Settings for DUC downloads
 */
public interface DUCSettings {

    public static final String SERVICE_NAME = "com.ibm.workplace.elearn.settings.DUCSettings";

    public boolean isDUCEnabled();
    public String getDUCDownloadLocation();
    public String getDUCVersion();
}
