/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;

/** Knows the skins and which one is used. */
public interface ISkinManager {
    ISkin getDefaultSkin();
}
