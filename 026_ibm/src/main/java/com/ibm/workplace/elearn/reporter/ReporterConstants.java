/*
 * Declares the fully qualified reporter resources name as a shared constant.
 */
package com.ibm.workplace.elearn.reporter;

public interface ReporterConstants {

    public static final String REPORTER_RESOURCES =
        "com.ibm.workplace.elearn.reporter.ReporterResources";
}
