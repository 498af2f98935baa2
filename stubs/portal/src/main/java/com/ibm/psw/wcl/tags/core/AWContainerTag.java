/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.tags.core;

import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.WContainer;

/** A tag of a component that holds the components of the tags inside it. */
public abstract class AWContainerTag extends AWComponentTag {
    public abstract void add(WComponent component);

    protected void setWContainerAttributes(WContainer container) {
        setWComponentAttributes(container);
    }
}
