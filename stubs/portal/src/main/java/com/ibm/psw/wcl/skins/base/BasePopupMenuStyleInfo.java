/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.skins.base;

/** The style of a popup menu of the base skin. */
public class BasePopupMenuStyleInfo extends BaseComponentStyleInfo {
}
