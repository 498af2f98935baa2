/* Stand-in for the Eclipse TPTP (Hyades) Common Base Event model: the situation of an event, by its
   category name such as "StartSituation" or "ReportSituation". */
package org.eclipse.hyades.logging.events.cbe;

public interface Situation {
    String getCategoryName();

    void setCategoryName(String categoryName);
}
