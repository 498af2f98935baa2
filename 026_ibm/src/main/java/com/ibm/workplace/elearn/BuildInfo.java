/*
 * Loads the application version, revision, build date and build time once, in the static
 * initializer, from a buildinfo.properties resource looked up relative to this class's package,
 * and serves them through static getters. Each value starts as UNKNOWN, and if the resource is
 * missing or fails to load, all four are reset to UNKNOWN and the error is logged.
 */
package com.ibm.workplace.elearn;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BuildInfo {

    public static final String UNKNOWN = "unknown";

    private static String appVersion = UNKNOWN;

    private static String appRevision = UNKNOWN;

    private static String buildDate = UNKNOWN;

    private static String buildTime = UNKNOWN;

    private static final Logger LOGGER = Logger.getLogger(BuildInfo.class.getName());

    static {
        try {
            InputStream is = BuildInfo.class.getResourceAsStream("buildinfo.properties");
            if (is == null) {
                // A missing resource becomes an IOException so the catch block handles it the same
                // way as a failed load.
                throw new IOException();
            }

            Properties prop = new Properties();
            prop.load(is);
            // A key absent from the file leaves that field null, not UNKNOWN, because getProperty
            // returns null for it.
            appRevision = prop.getProperty("apprevision");
            appVersion = prop.getProperty("appversion");
            buildDate = prop.getProperty("builddate");
            buildTime = prop.getProperty("buildtime");
            is.close();
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, e.getMessage(), e);
            appRevision = appVersion = buildDate = buildTime = UNKNOWN;
        }
    }

    public static String getAppRevision() {
        return appRevision;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getBuildDate() {
        return buildDate;
    }

    public static String getBuildTime() {
        return buildTime;
    }
}
