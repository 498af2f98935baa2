/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: situation implementation. */
package org.eclipse.hyades.logging.events.cbe.impl;

import org.eclipse.hyades.logging.events.cbe.Situation;

public class SituationImpl implements Situation {
    private String categoryName;

    public String getCategoryName() { return categoryName; }

    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
}
