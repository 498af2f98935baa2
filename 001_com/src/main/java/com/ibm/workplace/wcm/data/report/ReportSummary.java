package com.ibm.workplace.wcm.data.report;

import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class holds data of type field/value in a Map.
 * the contents of the Map can be set by user. Some keys
 * are defaulted for the users but could be overridden.
 *
 */
public class ReportSummary extends ReportComponent
{
  /**A Map used to store the summary data information*/
  private Map m_summaryItems = new HashMap();

  /**Map used to store translatable labels that need increment counters */
  private Map m_translatableLabelCounters = new HashMap(); 
  
  /**
   * Report Summary attributes
   */
  public static final String COUNTER_TOTAL_ITEMS_PROCESSED_SUCCESSFULLY = "COUNTER_TOTAL_ITEMS_PROCESSED_SUCCESSFULLY";

  public static final String COUNTER_TOTAL_ITEMS_FAILED = "COUNTER_TOTAL_ITEMS_FAILED";

  public static final String COUNTER_TOTAL_ITEMS_TO_PROCESS = "COUNTER_TOTAL_ITEMS_TO_PROCESS";

  public static final String COUNTER_TOTAL_ITEMS_PROCESSED = "COUNTER_TOTAL_ITEMS_PROCESSED";

  public static final String LAST_UPDATED = "LAST_UPDATED";

  /**
   * Used by persistent constructor
   * @param persistencyConstructorArgument
   */
  protected ReportSummary(PersistencyConstructorArgument persistencyConstructorArgument)
  {
    super(persistencyConstructorArgument);
  }
  
  public ReportSummary(final Report report)
  {
    super(report);
    // The processed counter starts as the String "0", because getTotalItemsCount casts to String.
    setTotalItemsCount("0");
    setChanged();
  }

  /**
   * Set a value to be stored in the Map for a specified key.
   * @param key identifies value as a summary item
   * @param value the value to store
   */
  public void setSummaryItem(String key, Object value)
  {
    // Every single put also refreshes LAST_UPDATED and calls setChanged(true).
    m_summaryItems.put(key, value);
    
    updateLastUpdatedTimestamp();
  }

  /**
   * Set summary item information
   * @param summaryItems key/pair value to store as summary items
   */
  public void setSummaryItems(Map summaryItems)
  {
    // The bulk put does not refresh LAST_UPDATED and may overwrite it, or the counters, with any
    // type.
    m_summaryItems.putAll(summaryItems);
    setChanged();
  }

  /**
   * Update the information of date/time value associated with whenever some changes
   * to a summary item happen 
   * @param categoryChanged if the ReportComponent category has changed
   */
  protected void updateLastUpdatedTimestamp(boolean categoryChanged)
  {
    // Kept as a date message so it is formatted per locale when displayed.
    m_summaryItems.put(LAST_UPDATED, new ReportItemMessage(new Date(System.currentTimeMillis())));
  	setChanged(categoryChanged);
  }
  
  /**
   * Update the information of date/time value associated with whenever some changes
   * to a summary item happen, ie when a counter changes.
   */
  public void updateLastUpdatedTimestamp()
  {
    // The public form always passes true as the category-changed flag.
    updateLastUpdatedTimestamp(true);
  }

  /**
   * Fetch the value for a specific key
   * @param key Summary item's key
   * @return summaryItem	Summary Item
   */
  public Object getSummaryItem(String key)
  {
    Object summaryItem = null;
  	
    summaryItem = m_summaryItems.get(key);
    
    return summaryItem;
  }

  /**
   * Remove a specific summary item
   * @param key Summary items key
   */
  public void removeSummaryItem(String key)
  {
    m_summaryItems.remove(key);
    setChanged();
  }
  
  /**
   * Set Total number of items being processed
   *@param count String total number of items processed
   */
  public void setTotalItemsCount(String count)
  {
  	// Stored as text under COUNTER_TOTAL_ITEMS_PROCESSED, e.g. "42".
  	setSummaryItem(COUNTER_TOTAL_ITEMS_PROCESSED, count);	
  }
  
  /**
   * Get Total number of items being processed
   * @return String the number of total items processed
   */
  public String getTotalItemsCount()
  {
  	// Throws ClassCastException if a non-String was stored under this key.
  	String totalCount = (String)getSummaryItem(COUNTER_TOTAL_ITEMS_PROCESSED);
  	return totalCount; 
  }
  
  /**
   * Set Translatable labels with counters
   * @param reportItemMessage
   * @param value
   */
  public void updateTranslatableCounter(ReportItemMessage reportItemMessage, Integer value)
  {
  	// Replaces rather than adds to the count. Keys compare only by message key, so same-key
  	// messages from different bundles share one counter.
  	m_translatableLabelCounters.put(reportItemMessage, value);
  	setChanged();
  	// Calls setChanged(true) again after the plain setChanged() above.
  	updateLastUpdatedTimestamp();
  }
  
  /**
   * Get a map of translatable counters 
   * @return Map Localized summary items, ie Success count:, Failed count: etc
   */
  public Map getTranslatableCounters()
  {
  	// Read-only view that reflects later updates.
  	return Collections.unmodifiableMap(m_translatableLabelCounters);
  }
  
  /**
   * Returns a string representation of this objet
   * @return String
   */
  public String toString()
  {
    int objSize = m_summaryItems.size();
    StringBuilder sbResults = new StringBuilder(objSize * 25 * 20).append("\n");

    for (Iterator it = m_summaryItems.keySet().iterator(); it.hasNext(); )
    {
      String key = (String)it.next();
      sbResults.append("KEY=").append(key)
               .append("|VALUE=")
               .append(m_summaryItems.get(key))
               .append('\n');
    }
    return sbResults.toString();
  }
}
