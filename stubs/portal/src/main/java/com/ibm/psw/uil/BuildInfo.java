/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.uil;

/** The build of the widget library. */
public class BuildInfo {
    public static String getCopyright() {
        return "";
    }
}
