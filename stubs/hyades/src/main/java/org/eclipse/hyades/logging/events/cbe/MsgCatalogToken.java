/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: one substitution value of a message. */
package org.eclipse.hyades.logging.events.cbe;

public interface MsgCatalogToken {
    String getValue();

    void setValue(String value);
}
