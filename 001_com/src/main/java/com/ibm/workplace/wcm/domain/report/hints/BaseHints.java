package com.ibm.workplace.wcm.domain.report.hints;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Base hints to specify how to process data for rendering a report.
 */
public class BaseHints {

    /** The keys identify the ordered data in the data container that we wish to iterate */
    protected List m_dataKeys = new ArrayList();

    /** The keys identify the ordered selected data in the data container that we wish to iterate */
    protected List m_listKeys = new ArrayList();

    /** The tag id prefix */
    private String m_prefixID = "";

    /** The summary text label */
    private String m_summaryText = null;

    /**
     * Gets the ordered keys.
     * 
     * @return the m_dataKeys
     */
    public List getOrderedDataKeys() {
        // Returns the stored list itself, not a copy. Changes made by a caller show up in these
        // hints and in any other holder of the same list.
        return m_dataKeys;
    }

    /**
     * Sets the ordered data keys.
     * 
     * @param dataKeys
     *                The keys identify the ordered data in the data container that we wish to iterate.
     */
    public void setOrderedDataKeys(List dataKeys) {
        // Keeps the caller's reference as given; passing null makes getOrderedDataKeys return
        // null.
        m_dataKeys = dataKeys;
    }

    /**
     * Sets the ordered list keys.
     * 
     * @param listKeys
     *                The keys identify the ordered data in the data container that we wish to iterate.
     */
    public void setOrderedListKeys(List listKeys) {
        m_listKeys = listKeys;
    }

    /**
     * Gets the ordered list keys.
     * 
     * @return the m_listKeys The ordered list of keys
     */
    public List getOrderedListKeys() {
        // Starts as an empty list. Of the subclasses here, only ItemHints fills it.
        return m_listKeys;
    }

    /**
     * @return the BaseHints object.
     */
    public BaseHints getHints() {
        // Returns this instance unchanged, so a subclass comes back typed as BaseHints.
        return this;
    }

    /**
     * Sets this hints prefix ID. This has some specific meanings for some hints.
     * 
     * @param prefixID
     *                the prefix id.
     */
    public void setPrefixID(String prefixID) {
        m_prefixID = prefixID;
    }

    /**
     * Gets the tag ID prefix specified.
     * 
     * @return this hint's tag prefix ID or an empty string if none is specified.
     */
    public String getPrefixID() {
        // This is an empty string unless setPrefixID was called, and null if null was set.
        return m_prefixID;
    }

    /**
     * Sets this summary text value. Replaces the default summary text that is usually used.
     * 
     * @param summaryText
     *                the summary text.
     */
    public void setSummaryText(String summaryText) {
        m_summaryText = summaryText;
    }

    /**
     * Gets the summary text if specified. Otherwise, returns null and the default text is used.
     * 
     * @return the summary text.
     */
    public String getSummaryText() {
        return m_summaryText;
    }

}
