package com.ibm.workplace.wcm.domain.report.hints;

import com.ibm.workplace.wcm.data.report.Report;

/**
 * This class specifies objects containing report hints. In some cases, there may be no need for this specification. It is offered for the instance where report hinting specialization is
 * required. Therefore, the report generator is aware of the form specifications and the contents.
 */
public class ReportHints {

    /** The items hints specification */
    private ItemHints m_itemsHints = null;
    
    /** The header hints specification */
    private HeaderHints m_headerHints = null;
    
    /** The summary hints specification */
    private SummaryHints m_summaryHints = null;
    
    /** The status hints specification */
    private StatusHints m_statusHints = null;
    
    /** The parameter hints specification */
    private ParameterHints m_parameterHints = null;

    /**
     * Sets the items hints.
     * 
     * @param itemsHints
     *                items hints
     */
    public void setItemsHints(ItemHints itemsHints) {
        // Passing null here makes the next getItemsHints call build the default again.
        m_itemsHints = itemsHints;
    }

    /**
     * gets the items hints. If undefine, a default set will be created.
     * 
     * @param report
     *                the report
     * @return items hints object.
     */
    public ItemHints getItemsHints(Report report) {
        // The report is only read on the first call. Later calls return the cached hints, even for
        // a different report.
        if (m_itemsHints == null) {
            m_itemsHints = ItemHints.getConfiguredItemsHints(report);
        }
        return m_itemsHints;
    }

    /**
     * Sets the header hints.
     * 
     * @param headerHints
     *                header hints
     */
    public void setHeaderHints(HeaderHints headerHints) {
        m_headerHints = headerHints;
    }

    /**
     * Gets the header hints. If undefine, a default set will be created.
     * 
     * @param report
     *                the report
     * @return header hints object.
     */
    public HeaderHints getHeaderHints(Report report) {
        if (m_headerHints == null) {
            // The default is a single instance shared by all ReportHints objects, so changing its
            // keys affects every one of them.
            m_headerHints = HeaderHints.getConfiguredHeaderHints(report);
        }
        return m_headerHints;
    }

    /**
     * Sets the summary hints.
     * 
     * @param summaryHints
     *                summary hints
     */
    public void setSummaryHints(SummaryHints summaryHints) {
        m_summaryHints = summaryHints;
    }

    /**
     * gets the summary hints. If undefine, a default set will be created.
     * 
     * @param report
     *                the report
     * @return summary hints object.
     */
    public SummaryHints getSummaryHints(Report report) {
        if (m_summaryHints == null) {
            m_summaryHints = SummaryHints.getConfiguredSummaryHints(report);
        }
        return m_summaryHints;
    }

    /**
     * Sets the status hints.
     * 
     * @param statusHints
     *                status hints
     */
    public void setStatusHints(StatusHints statusHints) {
        m_statusHints = statusHints;
    }

    /**
     * gets the status hints. If undefine, a default set will be created.
     * 
     * @param report
     *                the report
     * @return status hints object.
     */
    public StatusHints getStatusHints(Report report) {
        if (m_statusHints == null) {
            // This is a shared default, like the header hints, and it holds no data keys.
            m_statusHints = StatusHints.getConfiguredStatusHints(report);
        }
        return m_statusHints;
    }

    /**
     * Sets the parameter hints.
     * 
     * @param parameterHints
     *                The parameter hints
     */
    public void setParameterHints(ParameterHints parameterHints) {
        m_parameterHints = parameterHints;

    }

    /**
     * gets the parameter hints. If undefine, a default set will be created.
     * 
     * @param report
     *                the report
     * @return parameter hints object.
     */
    public ParameterHints getParameterHints(Report report) {
        if (m_parameterHints == null) {
            // Despite its header-like name, this calls the parameter factory. The result is shared
            // across callers.
            m_parameterHints = ParameterHints.getConfiguredHeaderHints(report);
        }
        return m_parameterHints;
    }

}
