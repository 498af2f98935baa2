/* Stand-in for the portal server's widget library WCL (no public artifact): called members only. */
package com.ibm.psw.wcl.core.skin;

/** The CSS properties of a link style class. */
public class HyperlinkStyleDescriptor extends StyleDescriptor {
    public HyperlinkStyleDescriptor(String name) {
        super(name);
    }
}
