package com.ibm.workplace.wcm.domain.report.hints;

import com.ibm.workplace.wcm.data.report.Report;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the hints required to iterate through the paramters from the report object.
 */
public class ParameterHints extends BaseHints {

    /** The default parameter rendering hints */
    private static ParameterHints m_defaultParameterHints = null;

    /**
     * Handles initializing the default parameter hints.
     * 
     * @param report
     *                the report.
     * @return the configured parameter hints.
     */
    public static ParameterHints getConfiguredHeaderHints(Report report) {
        /* Specify the parameter hinting */
        if (m_defaultParameterHints == null) {
            // Two columns, parameter name before value; the capacity of 5 is only an initial size.
            List headerkeys = new ArrayList(5);
            headerkeys.add("PARAM_COLUMN_NAME");
            headerkeys.add("PARAM_COLUMN_VALUE");

            // Created once and shared by every caller; the report argument is never read.
            m_defaultParameterHints = new ParameterHints();
            m_defaultParameterHints.setOrderedDataKeys(headerkeys);
        }

        return m_defaultParameterHints;
    }

}
