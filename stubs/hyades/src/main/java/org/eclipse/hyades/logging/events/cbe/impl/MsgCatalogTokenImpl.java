/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: message token implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.MsgCatalogToken;

public class MsgCatalogTokenImpl implements MsgCatalogToken {
    private String value;

    public String getValue() { return value; }

    public void setValue(String value) { this.value = value; }
}
