/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.components.menu;

import com.ibm.psw.wcl.tags.core.AWComponentTag;
import com.ibm.psw.wcl.tags.core.ICommandListenerComponentTag;

/** The tag of a popup menu; subclasses make the menu. */
public abstract class WPopupMenuTag extends AWComponentTag implements ICommandListenerComponentTag {
}
