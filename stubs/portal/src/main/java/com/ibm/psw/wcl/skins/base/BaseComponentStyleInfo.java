/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.skins.base;

import com.ibm.psw.wcl.core.skin.AStyleInfo;

/** The style of a component of the base skin. */
public class BaseComponentStyleInfo extends AStyleInfo {
}
