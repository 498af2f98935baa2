package com.ibm.workplace.wcm.domain.report.hints;

import com.ibm.workplace.wcm.data.report.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the hints required to iterate through the status data from the report object.
 */
public class StatusHints extends BaseHints {

    /** The default status rendering hints */
    static StatusHints m_defaultStatusHints = null;

    /**
     * Handles initializing the default status hints.
     * 
     * @param report
     *                the report.
     * @return the configured status hints.
     */
    public static StatusHints getConfiguredStatusHints(Report report) {
        /* Specify the status hinting */
        if (m_defaultStatusHints == null) {
            // The list is left empty, so status rendering gets no data keys by default; the
            // capacity of 6 is only an initial size.
            List statuskeys = new ArrayList(6);
            // One instance, cached and shared by every caller.
            m_defaultStatusHints = new StatusHints();
            m_defaultStatusHints.setOrderedDataKeys(statuskeys);
        }

        return m_defaultStatusHints;
    }

}
