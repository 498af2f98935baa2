package com.ibm.workplace.wcm.domain.report.hints;

import com.ibm.workplace.wcm.data.report.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the hints required to iterate through the header data from the report object.
 */
public class HeaderHints extends BaseHints {

    /** The default header rendering hints */
    private static HeaderHints m_defaultHeaderHints = null;

    /**
     * Handles initializing the default header hints.
     * 
     * @param report
     *                the report.
     * @return the configured header hints.
     */
    public static HeaderHints getConfiguredHeaderHints(Report report) {
        /* Specify the header hinting */
        if (m_defaultHeaderHints == null) {
            // The capacity is only an initial size; the list grows to hold all eight keys. Their
            // order here is the order in which the header is iterated.
            List headerkeys = new ArrayList(5);
            headerkeys.add("HEADER_TASK_NAME_KEY");
            headerkeys.add("HEADER_TASK_PARAMS_KEY");
            headerkeys.add("HEADER_TASK_USER_KEY");
            headerkeys.add("HEADER_TASK_SERVER_KEY");
            headerkeys.add("HEADER_TASK_LIBRARY_KEY");
            headerkeys.add("REPORT_CREATION_TIMESTAMP");
            headerkeys.add("TASK_STATUS");
            headerkeys.add("REPORT_CLOSURE_TIMESTAMP");

            // Built once and cached statically, so every report shares this instance and the
            // report argument is never read.
            m_defaultHeaderHints = new HeaderHints();
            m_defaultHeaderHints.setOrderedDataKeys(headerkeys);
        }

        return m_defaultHeaderHints;
    }

}
