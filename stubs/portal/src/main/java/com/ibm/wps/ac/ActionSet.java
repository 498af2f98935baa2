/* Stand-in for the portal server's internal API (no public artifact): called members only. */
package com.ibm.wps.ac;

public interface ActionSet {
    boolean implies(Action action);

    boolean implies(ActionSet actionSet);

    String getName();

    String serialize() throws NumberFormatException;

    boolean isEmpty();
}
