package com.ibm.workplace.util.logging;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * Maps the situation types the loggers are given ("Start", "Connect.Availability=AVAILABLE",
 * "Report.TRACE.TRACKING", "Security...") to the situation categories of a Common Base Event.
 * The part before the first '.' names the category. Security situations are reported as
 * ReportSituation, and an unknown type as OtherSituation.
 */
public class Situation
{
    private static final String SUFFIX = "Situation";

    private static final String[] CATEGORIES = {
        "Available", "Configure", "Connect", "Create", "Dependency", "Destroy",
        "Feature", "Report", "Request", "Start", "Stop", "Other"
    };

    private Situation()
    {
    }

    /**
     * Sets the situation of the event for the given type.
     *
     * @param factory the factory to create the situation with; null takes the default one
     * @return the category name set, e.g. "ConnectSituation"
     */
    public static String getSituation(EventFactory factory, CommonBaseEvent event, String situationType)
    {
        if (factory == null)
            factory = EventFactory.eINSTANCE;
        String categoryName = getCategory(situationType) + SUFFIX;
        org.eclipse.hyades.logging.events.cbe.Situation situation = factory.createSituation();
        situation.setCategoryName(categoryName);
        event.setSituation(situation);
        return categoryName;
    }

    static String getCategory(String situationType)
    {
        if (situationType == null)
            return "Other";
        int dot = situationType.indexOf('.');
        String category = (dot < 0) ? situationType : situationType.substring(0, dot);
        for (int i = 0; i < CATEGORIES.length; i++)
        {
            if (CATEGORIES[i].equals(category))
                return category;
        }
        if (situationType.indexOf("Security") > -1)
            return "Report";
        return "Other";
    }
}
