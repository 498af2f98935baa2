/* Stand-in for the Eclipse TPTP (Hyades) logging globally unique id: 32 hexadecimal digits of a random UUID. */
package org.eclipse.hyades.logging.core;

import java.util.UUID;

public class Guid {
    private final String value;

    public Guid() {
        value = "A" + UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    public String toString() {
        return value;
    }
}
