/* Stand-in for the portal server's widget library extensions and services (no public artifact): called members only. */
package com.ibm.wps.psw.core;

/** Constants of the portal's widgets. */
public class WpsWclConstants {
}
